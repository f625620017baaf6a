package app.context;

public interface SuspendableGate {
   boolean isEnabled();

   /**
    * In SuspendableGateImpl, this suspends only while the gate is enabled and otherwise returns at
    * once.
    */
   Object await(s6.d_2 $completion);

   void enable();
}
