package app;

/** Integer resources under the names the Java classes use. */
public final class R_integer {
    public static final int COLUMN_COUNT = R.integer.lots_columns;
    public static final int dice_columns = R.integer.dice_columns;

    private R_integer() {
    }
}
