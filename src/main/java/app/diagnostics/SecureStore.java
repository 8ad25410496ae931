/*
 * Encrypts, decrypts and MACs local data under a two-level key scheme. An AES-256 AndroidKeyStore
 * key, named from a hash of the storage path, seals a 64-byte random keyring stored in keys.v1
 * under the no-backup directory; loadKeyMaterial reads or creates that keyring once and caches it.
 * encrypt and decrypt use its upper 32 bytes as an AES-GCM key, computeHmac the lower 32 for
 * HMAC-SHA256. The instance methods wrap any other failure in SecureStoreException.
 */
package app.diagnostics;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.util.AtomicFile;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.crypto.EnvelopeFormat;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

public final class SecureStore {
    public static final EnvelopeFormat format = new EnvelopeFormat();
    /**
     * Envelope prefix written before every IV and also bound into each GCM tag as associated data.
     */
    public static final byte[] HEADER = {68, 83, 69, 49};
    public static final LinkedHashMap cache = new LinkedHashMap();
    public final File dir;
    public final String keyAlias;
    /**
     * Holds the 64-byte keyring after the first successful load; set and read inside the
     * synchronized loadKeyMaterial.
     */
    public byte[] keyMaterial;

    public SecureStore(Context context) throws IOException, NoSuchAlgorithmException {
        this.dir = new File(context.getNoBackupFilesDir(), "data-protection");
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        String canonicalPath = this.dir.getCanonicalPath();
        byte[] bytes = canonicalPath.getBytes(Charsets.UTF_8);
        byte[] hash = digest.digest(bytes);
        // The key alias is built from the first 12 bytes of the storage path hash
        Iterable prefix = CollectionsKt.emptyList();
        // SHA-256 yields 32 bytes, so this branch runs and keeps the first 12, which format as 24
        // hex characters.
        if (12 < hash.length) {
            ArrayList list = new ArrayList(12);
            prefix = list;
            for (int i = 0; i < hash.length; i++) {
                byte b = hash[i];
                list.add(Byte.valueOf(b));
                if (list.size() == 12) {
                    break;
                }
            }
        } else if (hash.length != 0) {
            if (hash.length != 1) {
                ArrayList allBytes = new ArrayList(hash.length);
                for (byte b2 : hash) {
                    allBytes.add(Byte.valueOf(b2));
                }
                prefix = allBytes;
            } else {
                prefix = CollectionsKt.listOf(hash[0]);
            }
        }
        // Each byte prints as two lowercase hex digits, negative bytes included, because %02x
        // formats a Byte as unsigned; limit -1 disables truncation.
        this.keyAlias = "dramaswipe.local.".concat(CollectionsKt.joinToString(prefix, "", "", "", -1, "...", b -> String.format("%02x", b)));
    }

    // Layout of protected data: 4-byte header, 12-byte IV, then the GCM ciphertext
    public static byte[] decryptWithKey(byte[] data, SecretKey key, String purpose) {
        try {
            // 32 bytes is the smallest valid envelope: 4 header, 12 IV and a 16-byte tag over
            // empty plaintext.
            if (!EnvelopeFormat.isEncrypted(data) || data.length < 32) {
                throw new IllegalArgumentException("Invalid protected data");
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 2 is DECRYPT_MODE; the IV is bytes 4 to 16 and the tag is 128 bits.
            cipher.init(2, key, new GCMParameterSpec(128, ArraysKt.copyOfRange(data, 4, 16)));
            // Header and purpose must match what encryptWithKey fed, in the same order, or doFinal
            // fails tag verification, so data sealed for one purpose cannot be opened under
            // another.
            cipher.updateAAD(HEADER);
            byte[] bytes = purpose.getBytes(Charsets.UTF_8);
            cipher.updateAAD(bytes);
            byte[] plain = cipher.doFinal(data, 16, data.length - 16);
            return plain;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Output is header, the cipher-chosen IV, then ciphertext with tag; a 64-byte keyring becomes
     * 4 + 12 + 64 + 16 = 96 bytes.
     */
    public static byte[] encryptWithKey(byte[] data, SecretKey key, String purpose) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is ENCRYPT_MODE; without parameters the provider picks a fresh random IV,
            // which must be 12 bytes for the layout.
            cipher.init(1, key);
            if (cipher.getIV().length != 12) {
                throw new IllegalStateException("Check failed.");
            }
            byte[] header = HEADER;
            cipher.updateAAD(header);
            byte[] bytes = purpose.getBytes(Charsets.UTF_8);
            cipher.updateAAD(bytes);
            byte[] iv = cipher.getIV();
            // copyOf pads the header with zeros to 16 bytes, then the IV overwrites bytes 4 to 16.
            byte[] prefix = Arrays.copyOf(header, iv.length + 4);
            System.arraycopy(iv, 0, prefix, 4, iv.length);
            byte[] sealed = cipher.doFinal(data);
            byte[] result = Arrays.copyOf(prefix, prefix.length + sealed.length);
            System.arraycopy(sealed, 0, result, prefix.length, sealed.length);
            return result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final byte[] decrypt(String purpose, byte[] ciphertext) {
        try {
            // Passing false makes a missing key file an error rather than a reason to create one.
            byte[] keyMaterial = loadKeyMaterial(false);
            // Bytes 32..64 of the key material are the AES key
            return decryptWithKey(ciphertext, new SecretKeySpec(ArraysKt.copyOfRange(keyMaterial, 32, 64), "AES"), purpose);
        } catch (SecureStoreException e) {
            throw e;
        } catch (Exception e) {
            throw new SecureStoreException(e);
        }
    }

    public final byte[] encrypt(String purpose, byte[] plaintext) {
        try {
            // Only encryption may create the keyring, so the first encrypt on a fresh install
            // generates it.
            byte[] keyMaterial = loadKeyMaterial(true);
            return encryptWithKey(plaintext, new SecretKeySpec(ArraysKt.copyOfRange(keyMaterial, 32, 64), "AES"), purpose);
        } catch (SecureStoreException e) {
            throw e;
        } catch (Exception e) {
            throw new SecureStoreException(e);
        }
    }

    /**
     * Outcomes: a cached keyring is returned; a key file with its keystore key is decrypted; a
     * file without the key throws; no file creates a new keyring only when create is true and the
     * alias is still free, otherwise throws.
     */
    public final synchronized byte[] loadKeyMaterial(boolean create) {
        byte[] stored;
        byte[] keys;
        try {
            byte[] cached = this.keyMaterial;
            if (cached != null) {
                return cached;
            }
            AtomicFile atomicFile = new AtomicFile(new File(this.dir, "keys.v1"));
            try {
                FileInputStream input = atomicFile.openRead();
                try {
                    stored = ByteStreamsKt.readBytes(input);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(input, th);
                    throw th;
                }
                CloseableKt.closeFinally(input, null);
            } catch (FileNotFoundException e) {
                // A missing file alone counts as no keyring yet; other read errors are wrapped and
                // thrown.
                stored = null;
            }
            FileOutputStream output = null;
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Key key = keyStore.getKey(this.keyAlias, null);
            SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;
            if (stored != null) {
                if (secretKey == null) {
                    throw new IllegalStateException("Installation key is unavailable");
                }
                keys = decryptWithKey(stored, secretKey, "keyring");
            } else {
                if (!create || secretKey != null) {
                    throw new IllegalStateException("Installation data keys are unavailable");
                }
                if (!this.dir.isDirectory() && !this.dir.mkdirs()) {
                    throw new IllegalStateException("Cannot create protected storage");
                }
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                // Purposes 3 means encrypt and decrypt; randomized encryption makes the keystore
                // accept only IVs it picks, matching encryptWithKey, which passes none.
                keyGenerator.init(new KeyGenParameterSpec.Builder(this.keyAlias, 3).setKeySize(256).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(true).build());
                SecretKey generatedKey = keyGenerator.generateKey();
                byte[] freshKeys = new byte[64];
                new SecureRandom().nextBytes(freshKeys);
                try {
                    // Sealed under purpose "keyring", the same label the read path uses;
                    // startWrite and finishWrite replace keys.v1 atomically.
                    byte[] sealedKeys = encryptWithKey(freshKeys, generatedKey, "keyring");
                    output = atomicFile.startWrite();
                    output.write(sealedKeys);
                    atomicFile.finishWrite(output);
                    keys = freshKeys;
                } catch (Exception e) {
                    try {
                        if (output != null) {
                            atomicFile.failWrite(output);
                        }
                        // Drop the new keystore entry when no key file was left behind
                        if (!atomicFile.getBaseFile().isFile() && !new File(atomicFile.getBaseFile().getPath() + ".bak").isFile()) {
                            try {
                                keyStore.deleteEntry(this.keyAlias);
                            } catch (Exception suppressed) {
                                e.addSuppressed(suppressed);
                            }
                        }
                        throw e;
                    } catch (SecureStoreException storeError) {
                        throw storeError;
                    } catch (Exception failure) {
                        throw new SecureStoreException(failure);
                    }
                }
            }
            // Also rejects a decrypted file of the wrong size, since the 0..32 and 32..64 slices
            // need exactly 64 bytes.
            if (keys.length != 64) {
                throw new IllegalStateException("Invalid installation data keys");
            }
            this.keyMaterial = keys;
            return keys;
        } catch (SecureStoreException e) {
            throw e;
        } catch (Exception e) {
            throw new SecureStoreException(e);
        }
    }

    public final String computeHmac(String bucket, String value) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] keyMaterial = loadKeyMaterial(false);
            // The first 32 bytes of the key material are the HMAC key
            mac.init(new SecretKeySpec(ArraysKt.copyOfRange(keyMaterial, 0, 32), "HmacSHA256"));
            Charset charset = Charsets.UTF_8;
            byte[] bucketBytes = bucket.getBytes(charset);
            mac.update(bucketBytes);
            // A zero byte separates bucket from value, so bucket "ab" with value "c" and bucket
            // "a" with value "bc" give different MACs.
            mac.update((byte) 0);
            byte[] valueBytes = value.getBytes(charset);
            byte[] digestBytes = mac.doFinal(valueBytes);
            // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING: the 32-byte digest becomes 43
            // characters with no padding or newline.
            String encoded = Base64.encodeToString(digestBytes, 11);
            return encoded;
        } catch (SecureStoreException e) {
            throw e;
        } catch (Exception e) {
            throw new SecureStoreException(e);
        }
    }

    /**
     * Throws the given throwable as-is, checked exceptions included, through an unchecked generic
     * cast; the return type only lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
