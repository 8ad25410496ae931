package app.api;

/**
 * Carries the HTTP status, or null when no response arrived.
 */
public final class HttpException extends ApiException {

    public final Integer code;
    public HttpException(String message, Integer code) {
        super(message);
        this.code = code;
    }
}
