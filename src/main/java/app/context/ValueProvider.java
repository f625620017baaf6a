/*
 * Supplies one untyped value on demand, taking no arguments.
 */
package app.context;

public interface ValueProvider {
    Object provide();
}
