package app.lots;

import android.content.res.ColorStateList;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Carries a cell's nullable background colour and its mark's visibility beside the base holder info.
 */
public final class CellStyle extends RecyclerView.ItemAnimator.ItemHolderInfo {
    private ColorStateList bgColor;
    private int markVisibility;

    @Nullable
    public final ColorStateList getBgColor() {
        return bgColor;
    }

    public final int getMarkVisibility() {
        return markVisibility;
    }

    public final void setBgColor(@Nullable ColorStateList colorStateList) {
        bgColor = colorStateList;
    }

    public final void setMarkVisibility(int visibility) {
        markVisibility = visibility;
    }
}
