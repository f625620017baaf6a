/*
 * Holds one layout resource id in a mutable static field.
 */
package app.ads;

public abstract class BannerLayoutIds {
    public static int DEFAULT_BANNER_LAYOUT = 2131492894;
}
