/*
 * Builds circular reveal and hide animators for a view, plus a timing-only animator.
 * createRevealAnimatorFromTrigger converts another view's center into the target view's
 * coordinates and passes that point to createRevealAnimator. createRevealAnimator sizes the circle
 * from that point and attaches a listener that sets the view's visibility. Both reveal methods
 * expect their views to be laid out already and report through throwIfDebug when they are not.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewAnimationUtils;

import kotlin.comparisons.ComparisonsKt;
import app.context.ContextUtilsKt;
import app.context.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CircularRevealAnimator {
    public static final CircularRevealAnimator INSTANCE = new CircularRevealAnimator();
    /** Kotlin-style callers reach the instance as the companion. */
    public static final CircularRevealAnimator Companion = INSTANCE;

    private CircularRevealAnimator() {}

    public final Animator createRevealAnimator(View view, int centerX, int centerY, boolean reveal) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A missing layout does not return early here, so the animator is still built from
        // whatever width and height the view reports.
        if (!view.isLaidOut()) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            ContextUtilsKt.throwIfDebug(context, new Exception("View should be laid out. Consider using Visibility.INVISIBLE"));
        }
        // Radius that covers the farthest corner of the view from the center
        float radius = ComparisonsKt.maxOf(RevealMath.distance(centerX, centerY, 0, 0), new int[]{
                RevealMath.distance(centerX, centerY, 0, view.getHeight()),
                RevealMath.distance(centerX, centerY, view.getWidth(), 0),
                RevealMath.distance(centerX, centerY, view.getWidth(), view.getHeight())});
        // Revealing grows the circle from 0 to the radius, and hiding shrinks it from the radius
        // to 0. For a 300×400 view centered at (0,0), the corner distances are 0, 400, 300 and
        // 500, so the radius is 500.
        Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, reveal ? 0.0f : radius, !reveal ? 0.0f : radius);
        Intrinsics.checkNotNull(animator);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Visibility 0 is VISIBLE and 4 is INVISIBLE. A hidden view keeps its place in the
                // layout, so a later reveal can still read its size.
                view.setVisibility(reveal ? 0 : 4);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                // The view is made visible first, so a hidden view can be drawn while a reveal
                // grows.
                view.setVisibility(0);
            }
        });
        Intrinsics.checkNotNullExpressionValue(animator, "apply(...)");
        return animator;
    }

    public final Animator createRevealAnimatorFromTrigger(View view, View trigger, boolean reveal) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        if (!trigger.isLaidOut()) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            ContextUtilsKt.throwIfDebug(context, new Exception("Trigger should be laid out"));
        }
        int[] location = new int[2];
        // Fills location with the trigger's offset inside view. Halving the trigger's size with
        // integer division gives its center. A trigger at (40,100) that is 48×48 centers the
        // reveal at (64,124).
        ViewExtensionsKt.getLocationRelativeTo(trigger, view, location);
        int x = location[0];
        return createRevealAnimator(view, x + (trigger.getWidth() / 2), location[1] + (trigger.getHeight() / 2), reveal);
    }

    public final Animator createDurationAnimator(int duration) {
        // A single-value ValueAnimator drives no property and gets no listener here, so it only
        // spans the given milliseconds.
        ValueAnimator durationAnimator = ValueAnimator.ofInt(0).setDuration(duration);
        Intrinsics.checkNotNullExpressionValue(durationAnimator, "setDuration(...)");
        return durationAnimator;
    }
}
