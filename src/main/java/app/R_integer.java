package app;

/** The lots screen's integer resources under the names its Java classes use. */
public final class R_integer {
    public static final int COLUMN_COUNT = R.integer.lots_columns;

    private R_integer() {
    }
}
