package app;

/** The lots screen's id resources under the names its Java classes use. */
public final class ViewIds {
    public static final int LOTS_ITEM = R.id.lots_vibrate;
    public static final int card = R.id.card;
    public static final int mark = R.id.mark;

    private ViewIds() {
    }
}
