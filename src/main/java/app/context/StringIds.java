/*
 * String resource IDs: four fixed literals, plus outOfMemory copied from app.R.string.
 */
package app.context;

public abstract class StringIds {
    public static int stringOne = 2131886328;

    public static int stringTwo = 2131886559;

    public static int stringThree = 2131886570;

    public static int stringFour = 2131886575;

    public static int outOfMemory = app.R.string.out_of_memory;
}
