package app;

/** Id resources under the names the Java classes use. */
public final class ViewIds {
    public static final int LOTS_ITEM = R.id.lots_vibrate;
    public static final int card = R.id.card;
    public static final int mark = R.id.mark;
    public static final int menu_sound = R.id.menu_sound;

    private ViewIds() {
    }
}
