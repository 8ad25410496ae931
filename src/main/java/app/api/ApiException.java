/*
 * Abstract checked base for the API's failures, holding just a message.
 */
package app.api;

public abstract class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
