package app;

/** The lots screen's string resources under the names its Java classes use. */
public final class R_string {
    public static final int FAB_CLOSE_DESC = R.string.fab_close_desc;
    public static final int FAB_OPEN_DESC = R.string.fab_open_desc;
    public static final int LOTS_HINT = R.string.lots_hint;
    public static final int lot_empty = R.string.lot_empty;
    public static final int lot_hidden = R.string.lot_hidden;
    public static final int lot_marked = R.string.lot_marked;

    private R_string() {
    }
}
