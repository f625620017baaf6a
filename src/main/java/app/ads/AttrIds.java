/*
 * Holds a one-entry attribute id array and a mutable index that starts at 0.
 */
package app.ads;

public abstract class AttrIds {
    public static int[] STYLEABLE_ATTRS = {2130968616};
    public static int ATTR_INDEX;
}
