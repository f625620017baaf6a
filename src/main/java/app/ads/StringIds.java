/*
 * Lists twenty string resource ids in mutable static fields. The values run consecutively, so
 * STRING_n equals STRING_1 plus n minus 1; for example, STRING_20 is 2131886107 + 19 = 2131886126.
 */
package app.ads;

public abstract class StringIds {
    public static int STRING_1 = 2131886107;
    public static int STRING_2 = 2131886108;
    public static int STRING_3 = 2131886109;
    public static int STRING_4 = 2131886110;
    public static int STRING_5 = 2131886111;
    public static int STRING_6 = 2131886112;
    public static int STRING_7 = 2131886113;
    public static int STRING_8 = 2131886114;
    public static int STRING_9 = 2131886115;
    public static int STRING_10 = 2131886116;
    public static int STRING_11 = 2131886117;
    public static int STRING_12 = 2131886118;
    public static int STRING_13 = 2131886119;
    public static int STRING_14 = 2131886120;
    public static int STRING_15 = 2131886121;
    public static int STRING_16 = 2131886122;
    public static int STRING_17 = 2131886123;
    public static int STRING_18 = 2131886124;
    public static int STRING_19 = 2131886125;
    public static int STRING_20 = 2131886126;
}
