/*
 * Unchecked exception that carries only a message, from either constructor.
 */
package app.logging;

public final class AppException extends RuntimeException {
    public AppException(String string) {
        super(string);
    }

    public AppException(String string, int n) {
        super(string);
    }
}
