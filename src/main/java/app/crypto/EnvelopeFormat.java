package app.crypto;

import app.diagnostics.SecureStore;

/**
 * The layout SecureStore seals data in: its 4-byte header, then the IV and the GCM ciphertext.
 */
public final class EnvelopeFormat {
    /** True when the data starts with the sealed-data header. */
    public static boolean isEncrypted(byte[] data) {
        byte[] header = SecureStore.HEADER;
        // Null data, or data shorter than the header, counts as not sealed. This also keeps the
        // loop in bounds.
        if (data == null || data.length < header.length) {
            return false;
        }
        // Only the header bytes are compared.
        for (int i = 0; i < header.length; i++) {
            if (data[i] != header[i]) {
                return false;
            }
        }
        return true;
    }
}
