/*
 * Collects view ids in mutable static fields: seven literals, with one value skipped between
 * VIEW_4 and VIEW_5, and four read from the app's R class.
 */
package app.ads;

public abstract class ViewIds {
    public static int VIEW_1 = 2131296339;
    public static int VIEW_2 = 2131296340;
    public static int VIEW_3 = 2131296341;
    public static int VIEW_4 = 2131296342;
    public static int VIEW_5 = 2131296344;
    public static int VIEW_6 = 2131296345;
    public static int VIEW_7 = 2131296346;

    /**
     * These four follow app.R at class initialization instead of fixed literals.
     */
    public static int ICON = app.R.id.house_ad_icon;

    public static int TITLE = app.R.id.house_ad_title;

    public static int DESC = app.R.id.house_ad_desc;

    public static int REFRESH = app.R.id.house_ad_refresh;
}
