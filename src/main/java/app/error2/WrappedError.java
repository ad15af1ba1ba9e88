/*
 * Error carrying a message, with the given Exception kept in its own public cause field.
 */
package app.error2;

public final class WrappedError extends Error {

    public final Exception cause;

    public WrappedError(String message, Exception cause) {
        super(message);
        this.cause = cause;
    }
}
