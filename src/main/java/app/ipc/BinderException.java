/*
 * Unchecked exception that carries only a message and no cause.
 */
package app.ipc;

import org.jspecify.annotations.NullMarked;

@NullMarked
public final class BinderException extends RuntimeException {
    public BinderException(final String message) {
        super(message);
    }
}
