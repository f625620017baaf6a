/*
 * Computes the straight-line distance between two integer points, rounded to the nearest integer.
 */
package app.animation;

import kotlin.math.MathKt;

public abstract class RevealMath {
    public static final int distance(int startX, int startY, int endX, int endY) {
        return computeDistance(startX, startY, endX, endY);
    }

    private static final int computeDistance(int startX, int startY, int endX, int endY) {
        int xDiff = endX - startX;
        int yDiff = endY - startY;
        // The squared sum is computed in int before widening. From (0,0) to (3,4) it gives
        // 9+16=25, whose square root is 5.
        return MathKt.roundToInt((float) Math.sqrt((float) ((xDiff * xDiff) + (yDiff * yDiff))));
    }
}
