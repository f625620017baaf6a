/*
 * Lists ten drawable resource ids in mutable static fields. The values are consecutive, so each
 * DRAWABLE_n is one above the one before it.
 */
package app.ads;

public abstract class DrawableIds {
    public static int DRAWABLE_1 = 2131230843;
    public static int DRAWABLE_2 = 2131230844;
    public static int DRAWABLE_3 = 2131230845;
    public static int DRAWABLE_4 = 2131230846;
    public static int DRAWABLE_5 = 2131230847;
    public static int DRAWABLE_6 = 2131230848;
    public static int DRAWABLE_7 = 2131230849;
    public static int DRAWABLE_8 = 2131230850;
    public static int DRAWABLE_9 = 2131230851;
    public static int DRAWABLE_10 = 2131230852;
}
