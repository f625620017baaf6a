/*
 * Holds a single style resource ID as a fixed, reassignable int.
 */
package app.context;

public abstract class StyleIds {
    public static int styleOne = 2131951914;
}
