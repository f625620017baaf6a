package app;

/** The lots screen's layout resources under the names its Java classes use. */
public final class R_layout {
    public static final int item_lot_cell = R.layout.item_lot_cell;

    private R_layout() {
    }
}
