/*
 * A ComposeException subtype that carries only a message string.
 */
package app.error;

import app.ui.compose2.ComposeException;

public final class AppException extends ComposeException {
    public AppException(String message) {
        super(message);
    }
}
