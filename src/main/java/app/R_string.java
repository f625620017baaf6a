package app;

/** String resources under the names the Java classes use. */
public final class R_string {
    public static final int FAB_CLOSE_DESC = R.string.fab_close_desc;
    public static final int FAB_OPEN_DESC = R.string.fab_open_desc;
    public static final int LOTS_HINT = R.string.lots_hint;
    public static final int lot_empty = R.string.lot_empty;
    public static final int lot_hidden = R.string.lot_hidden;
    public static final int lot_marked = R.string.lot_marked;
    public static final int dice_quantity_hint = R.string.dice_quantity_hint;
    public static final int offerLists = R.string.offer_lists;
    public static final int offerSessions = R.string.offer_sessions;

    private R_string() {
    }
}
