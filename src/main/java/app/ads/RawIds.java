/*
 * Holds a single raw resource id in a mutable static field.
 */
package app.ads;

public abstract class RawIds {
    public static int RAW_CONFIG = 2131099682;
}
