/*
 * Holds one style resource id in a mutable static field.
 */
package app.ads;

public abstract class StyleIds {
    public static int THEME = 2131951911;
}
