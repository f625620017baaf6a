package app.lots;

import android.content.res.ColorStateList;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Carries a nullable tint and a stroke width beside the base holder info. The width is stored
 * unchecked.
 */
public final class CellStyle extends RecyclerView.ItemAnimator.ItemHolderInfo {
    private ColorStateList tint;
    private int strokeWidth;

    @Nullable
    public final ColorStateList getTint() {
        return tint;
    }

    public final int getStrokeWidth() {
        return strokeWidth;
    }

    public final void setTint(@Nullable ColorStateList colorStateList) {
        tint = colorStateList;
    }

    public final void setStrokeWidth(int width) {
        strokeWidth = width;
    }
}
