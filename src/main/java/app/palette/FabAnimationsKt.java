/*
 * Extension helpers for a floating action button. Two of them build circular reveal animators
 * between the button and a result view, and one wires its click handling. A click starts the
 * button's icon animation and runs the generate callback at once. It also hides the keyboard 300
 * ms later from the clicked view.
 */
package app.palette;

import android.animation.Animator;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.animation.CircularRevealAnimator;

import app.context.ViewExtensionsKt;

import kotlin.jvm.functions.Function0;

public abstract class FabAnimationsKt {
    public static final Animator createShowAnimator(FloatingActionButton floatingActionButton, View resultView) {
        Intrinsics.checkNotNullParameter(floatingActionButton, "<this>");
        Intrinsics.checkNotNullParameter(resultView, "resultView");
        // Show and hide differ only in the last flag given to createRevealAnimatorFromTrigger;
        // both pass the button as the trigger and resultView as the target.
        return CircularRevealAnimator.INSTANCE.createRevealAnimatorFromTrigger(resultView, floatingActionButton, false);
    }

    public static final Animator createHideAnimator(FloatingActionButton floatingActionButton, View resultView) {
        Intrinsics.checkNotNullParameter(floatingActionButton, "<this>");
        Intrinsics.checkNotNullParameter(resultView, "resultView");
        return CircularRevealAnimator.INSTANCE.createRevealAnimatorFromTrigger(resultView, floatingActionButton, true);
    }

    public static final void setOnTriggerClick(final FloatingActionButton floatingActionButton, final Function0 onGenerate) {
        Intrinsics.checkNotNullParameter(floatingActionButton, "<this>");
        Intrinsics.checkNotNullParameter(onGenerate, "onGenerate");
        // Replaces any click listener already set on the button.
        floatingActionButton.setOnClickListener(view -> onTriggerClicked(floatingActionButton, onGenerate, view));
    }

    private static final void finishClick(View view) {
        ViewExtensionsKt.hideKeyboard(view);
    }

    private static final void onTriggerClicked(FloatingActionButton floatingActionButton, Function0 onGenerate, final View view) {
        Intrinsics.checkNotNullParameter(floatingActionButton, "$this_onTriggerClick");
        Intrinsics.checkNotNullParameter(onGenerate, "$onGenerate");
        // Start the icon animation, preferring an animated vector drawable.
        Drawable drawable = floatingActionButton.getDrawable();
        // AnimatedVectorDrawable is itself Animatable, so the else branch only serves other
        // Animatable drawables; a drawable that is neither leaves the icon still.
        AnimatedVectorDrawable animatedDrawable = drawable instanceof AnimatedVectorDrawable ? (AnimatedVectorDrawable) drawable : null;
        if (animatedDrawable != null) {
            animatedDrawable.start();
        } else {
            Drawable drawable2 = floatingActionButton.getDrawable();
            Animatable animatable = drawable2 instanceof Animatable ? (Animatable) drawable2 : null;
            if (animatable != null) {
                animatable.start();
            }
        }
        // Posted rather than run now, so onGenerate below has already been invoked by the time the
        // keyboard is hidden; the view is the clicked one, the button itself.
        view.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                FabAnimationsKt.finishClick(view);
            }
        }, 300L);
        onGenerate.invoke();
    }
}
