/*
 * Checked IOException subtype with an optional message and nothing more.
 */
package app.player2;

import java.io.IOException;

public final class SourceIOException extends IOException {
    public SourceIOException() {}

    public SourceIOException(String message) {
        super(message);
    }
}
