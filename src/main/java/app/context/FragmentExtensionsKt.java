/*
 * Helpers for adding, finding, removing and showing fragments and dialogs. Context-based overloads
 * get their FragmentManager through ContextUtilsKt.getFragmentManager and delegate to the
 * manager-based versions, so the tag lookup lives in one place. Overloads that take a mask and an
 * unused Object fill in values for omitted parameters from bits of the mask before they delegate.
 * getAllFragments walks the fragment tree recursively. The lifecycle helpers tie work to the
 * fragment's view lifecycle rather than the fragment's own.
 */
package app.context;

import android.content.ComponentCallbacks;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.Lifecycle;
import kotlin.collections.CollectionsKt;

public abstract class FragmentExtensionsKt {

    /**
     * Adds the fragment under tag. now chooses commitNow() over commit() to finish.
     */
    public static void addFragment(Fragment fragment, FragmentManager fm, String tag, boolean now) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(fm, "fm");
        FragmentTransaction transaction = fm.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        transaction.add(fragment, tag);
        if (now) {
            transaction.commitNow();
            return;
        }
        transaction.commit();
    }

    /**
     * The tag is a uniqueness key. This returns true only after adding; when any fragment already
     * sits under that tag in fm, it returns false and starts no transaction.
     */
    public static boolean addFragmentIfAbsent(Fragment fragment, FragmentManager fm, String tag, boolean now) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(tag, "tag");

        if (fm.findFragmentByTag(tag) == null) {
            addFragment(fragment, fm, tag, now);
            return true;
        }

        return false;
    }

    public static boolean addFragmentIfAbsent(ComponentCallbacks context, Fragment workflow, String tag, boolean now) {
        Intrinsics.checkNotNullParameter(workflow, "workflow");
        Intrinsics.checkNotNullParameter(tag, "tag");

        // The manager comes from ContextUtilsKt.getFragmentManager; context itself is not
        // null-checked here.
        return addFragmentIfAbsent(workflow, ContextUtilsKt.getFragmentManager(context), tag, now);
    }

    /**
     * Bit 2 replaces tag with the Kotlin simple name of workflow's class, and bit 4 forces now to
     * true; other bits and unused are ignored. Example: mask 6 with a LoginFragment adds it under
     * tag "LoginFragment" using commitNow(). Anonymous classes have no simple name, which throws.
     */
    public static boolean addFragmentIfAbsent(ComponentCallbacks context, Fragment workflow, String tag, boolean now, int mask, Object unused) {

        if ((mask & 2) != 0) {
            tag = Reflection.getOrCreateKotlinClass(workflow.getClass()).getSimpleName();
            if (tag == null) throw new IllegalArgumentException("Required value was null.".toString());
        }
        if ((mask & 4) != 0) now = true;

        return addFragmentIfAbsent(context, workflow, tag, now);
    }

    /**
     * Finds the fragment whose id equals the context's getValue().
     */
    public static Fragment findFragmentById(app.context.AppCallbacks context) {
        Intrinsics.checkNotNullParameter(context, "<this>");

        // FragmentManager.findFragmentById returns null when no fragment has that id, so callers
        // must handle null.
        return ContextUtilsKt.getFragmentManager(context).findFragmentById(context.getValue());
    }

    /**
     * Returns the manager's own fragments first, then each one's descendants in turn, flattened.
     * Example: top-level A with child B and grandchild C, plus top-level D, gives [A, D, B, C].
     */
    public static List getAllFragments(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");

        Collection fragments = fragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");

        Iterable fragments2 = fragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments2, "getFragments(...)");

        ArrayList result = new ArrayList();
        for (Fragment fragment : (Iterable<Fragment>) fragments2) {
            FragmentManager manager;
            Object managerResult;
            // When getChildFragmentManager throws, the catch turns that into null, so the fragment
            // simply contributes no descendants.
            try {
                manager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
                managerResult = manager;
            } catch (Throwable th) {
                managerResult = null;
            }
            manager = (FragmentManager) managerResult;
            List result2 = null;
            if (manager != null) {
                result2 = getAllFragments(manager);
            }
            if (result2 == null) {
                result2 = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll(result, (Iterable) result2);
        }
        return CollectionsKt.plus(fragments, result);
    }

    public static LifecycleCoroutineScope getLifecycleScope(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");

        // The scope follows the view lifecycle, so its coroutines are cancelled when the view is
        // destroyed. getViewLifecycleOwner throws while the fragment has no view.
        return androidx.lifecycle.LifecycleKt.getCoroutineScope(getViewLifecycle(fragment));
    }

    public static Lifecycle getViewLifecycle(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");

        return fragment.getViewLifecycleOwner().getLifecycle();
    }

    public static boolean showDialog(ComponentCallbacks context, DialogFragment dialog, boolean suppress, String tag) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(tag, "tag");

        FragmentManager fm = ContextUtilsKt.getFragmentManager(context);
        return showDialogIfAbsent(dialog, fm, suppress, tag);
    }

    /**
     * Bit 2 makes suppress false. Bit 4 derives the tag from the dialog's class and throws if that
     * yields null.
     */
    public static boolean showDialog(ComponentCallbacks context, final DialogFragment dialog, boolean suppress, String tag, int mask, Object unused) {
        if ((mask & 2) != 0) suppress = false;
        if ((mask & 4) != 0) {
            tag = Reflection.getOrCreateKotlinClass(dialog.getClass()).getSimpleName();
            if (tag == null) throw new IllegalArgumentException("Required value was null.".toString());
        }

        return showDialog(context, dialog, suppress, tag);
    }

    public static boolean showDialogIfAbsent(DialogFragment dialog, FragmentManager fm, boolean suppress, String tag) {
        Intrinsics.checkNotNullParameter(dialog, "<this>");
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(tag, "tag");

        // An existing fragment of any type under tag blocks the show and returns false without
        // touching dialog.
        if (fm.findFragmentByTag(tag) != null) return false;
        try {
            dialog.show(fm, tag);
            return true;
        } catch (IllegalStateException e) {
            // With suppress true, an IllegalStateException from show becomes a false return.
            // Otherwise it propagates.
            if (!suppress) throw e;
        }
        return false;
    }

    public static void removeFragment(Fragment fragment, boolean now, int mask, Object unused) {
        // Bit 1 makes now true.
        if ((mask & 1) != 0) now = true;

        removeFragment(fragment, now);
    }

    /**
     * getParentFragmentManager throws for a fragment that is not associated with a manager, so
     * this only works on an added fragment.
     */
    public static void removeFragment(Fragment fragment, boolean now) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // Removal goes through the parent manager. now chooses commitNow() over commit().
        FragmentManager fm = fragment.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "getParentFragmentManager(...)");
        FragmentTransaction transaction = fm.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
        transaction.remove(fragment);
        if (now) {
            transaction.commitNow();
            return;
        }
        transaction.commit();
    }
}
