/*
 * Builds an optional TextItem labelled GDPR for a component, with an optional icon. Its action
 * gathers consent again through that component. It returns null when showBanner is false, so
 * callers must handle a missing item.
 */
package app.ads;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;
import app.settings.TextItem;
import app.context.ContextUtilsKt;

public final class GdprBannerFactory {
    public static final GdprBannerFactory INSTANCE = new GdprBannerFactory();

    /**
     * Bit 2 of the mask drops the drawable argument: mask 2 passes null, mask 0 passes num
     * through.
     */
    public static TextItem createGdprBanner$default(GdprBannerFactory gdprBannerFactory, ComponentCallbacks callbacks, boolean z, Integer num, int i, Object obj) {
        if ((i & 2) != 0) {
            num = null;
        }
        return gdprBannerFactory.createGdprBanner(callbacks, z, num);
    }

    private GdprBannerFactory() {
    }

    public final TextItem createGdprBanner(ComponentCallbacks callbacks, boolean showBanner, Integer drawable) {
        Drawable drawable2;
        TextItem textItem;
        // A null component fails here, before any context lookup.
        Intrinsics.checkNotNullParameter(callbacks, "<this>");
        Context context = ContextUtilsKt.getContext(callbacks);
        if (showBanner) {
            // A null drawable id yields an item with no icon rather than a failure.
            if (drawable != null) {
                drawable2 = ContextUtilsKt.getDrawableCompat(context, drawable.intValue());
            } else {
                drawable2 = null;
            }
            // The action holds the same callbacks, so the ConsentHost requirement is checked only
            // when the action runs.
            textItem = new TextItem("GDPR", null, drawable2, false, null, new GdprBannerDismissAction(callbacks), 26, null);
        } else {
            textItem = null;
        }
        return textItem;
    }
}
