/*
 * API failure for a response body that is missing or cannot be parsed.
 */
package app.api;

public final class ResponseParseException extends ApiException {
    public ResponseParseException(String message) {
        super(message);
    }
}
