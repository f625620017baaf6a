/*
 * View ID constants kept as public static, non-final ints: twenty-four fixed literals, followed by
 * initialPadding and initialMargins, which are read from app.R.id when the class initializes.
 */
package app.context;

public abstract class ViewIds {
    /**
     * As literals, these values stay as written whatever app.R holds. They also skip values; for
     * example, 2131296526 is absent.
     */
    public static int viewIdOne = 2131296517;
    
    public static int viewIdTwo = 2131296518;
    
    public static int viewIdThree = 2131296519;
    
    public static int viewIdFour = 2131296520;
    
    public static int viewIdFive = 2131296521;
    
    public static int viewIdSix = 2131296522;
    
    public static int viewIdSeven = 2131296523;
    
    public static int viewIdEight = 2131296524;
    
    public static int viewIdNine = 2131296525;
    
    public static int viewIdTen = 2131296527;
    
    public static int viewIdEleven = 2131296528;
    
    public static int viewIdTwelve = 2131296529;

    public static int viewIdThirteen = 2131296530;

    public static int viewIdFourteen = 2131296531;

    public static int viewIdFifteen = 2131296532;

    public static int viewIdSixteen = 2131296533;

    public static int viewIdSeventeen = 2131296665;

    public static int viewIdEighteen = 2131296666;

    public static int viewIdNineteen = 2131296717;

    public static int viewIdTwenty = 2131296718;

    public static int viewIdTwentyOne = 2131296719;

    public static int viewIdTwentyTwo = 2131296720;

    public static int viewIdTwentyThree = 2131296808;

    public static int viewIdTwentyFour = 2131296809;

    /**
     * These two are copied from app.R.id when the class initializes, so they start out matching
     * the generated IDs.
     */
    public static int initialPadding = app.R.id.initial_padding;

    public static int initialMargins = app.R.id.initial_margins;
}
