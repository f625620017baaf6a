/*
 * Extends SuspendableGate with a disable operation.
 */
package app.context;

public interface ReleasableGate extends SuspendableGate {
   void disable();
}
