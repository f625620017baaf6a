package app.context;

public interface ValueFilter extends SuspendBlock {
   /**
    * Returns whether the value was taken. FilteredCollector calls onRejected when it was not.
    */
   boolean accept(Object value);
}
