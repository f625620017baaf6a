package app;

/** The die faces a result shows, 1 to 6. */
public final class ResultIcons {
    public static final int RESULT_1 = R.drawable.ic_die_1;
    public static final int RESULT_2 = R.drawable.ic_die_2;
    public static final int RESULT_3 = R.drawable.ic_die_3;
    public static final int RESULT_4 = R.drawable.ic_die_4;
    public static final int RESULT_5 = R.drawable.ic_die_5;
    public static final int RESULT_6 = R.drawable.ic_die_6;

    private ResultIcons() {
    }
}
