package app.context;

public interface GateProvider {
   /**
    * Callers get only the await side of the gate; disable() is declared on ReleasableGate.
    */
   SuspendableGate getGate();
}
