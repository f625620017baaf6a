package app.context;

/** An application that holds its app-wide component. */
public interface AppComponentHolder {
   Object getComponent();
}
