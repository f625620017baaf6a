/*
 * Checked exception that carries only a message, with no cause or extra state.
 */
package app.ads;

public final class ConsentException extends Exception {
    public ConsentException(String message) {
        super(message);
    }
}
