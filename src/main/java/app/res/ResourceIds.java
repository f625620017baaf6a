/*
 * Holds three mutable static integer resource IDs.
 */
package app.res;

public abstract class ResourceIds {
    public static int firstResId = 2131296472;
    public static int secondResId = 2131296781;
    public static int thirdResId = 2131296863;
}
