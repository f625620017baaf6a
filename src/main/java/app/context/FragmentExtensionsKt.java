package app.context;

import android.content.ComponentCallbacks;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import c7.i0_2;
import c7.s_2;
import app.state.j0_2;
import app.coroutine.r_2;
import p6.m_2;

public abstract class FragmentExtensionsKt {

    /**
     * Adds the fragment under tag. now chooses transaction.i() over h() to finish.
     */
    public static void addFragment(Fragment fragment, FragmentManager fm, String tag, boolean now) {
        s_2.e(fragment, "<this>");
        s_2.e(fm, "fm");
        FragmentTransaction transaction = fm.beginTransaction();
        s_2.d(transaction, "beginTransaction()");
        transaction.d(fragment, tag);
        if (now) {
            transaction.i();
            return;
        }
        transaction.h();
    }

    public static boolean addFragmentIfAbsent(Fragment fragment, FragmentManager fm, String tag, boolean now) {
        s_2.e(fragment, "<this>");
        s_2.e(fm, "fm");
        s_2.e(tag, "tag");

        // Returns false and leaves fm untouched when a fragment with this tag is already found.
        if (fm.findFragmentByTag(tag) == null) {
            addFragment(fragment, fm, tag, now);
            return true;
        }

        return false;
    }

    public static boolean addFragmentIfAbsent(ComponentCallbacks context, Fragment workflow, String tag, boolean now) {
        s_2.e(workflow, "workflow");
        s_2.e(tag, "tag");

        return addFragmentIfAbsent(workflow, ContextUtilsKt.getFragmentManager(context), tag, now);
    }

    /**
     * Bit 2 derives the tag from the workflow's class and throws IllegalArgumentException if that
     * yields null. Bit 4 forces now to true. Context has no default.
     */
    public static boolean addFragmentIfAbsent(ComponentCallbacks context, Fragment workflow, String tag, boolean now, int mask, Object unused) {

        if ((mask & 2) != 0) {
            tag = i0_2.b(workflow.getClass()).a();
            if (tag == null) throw new IllegalArgumentException("Required value was null.".toString());
        }
        if ((mask & 4) != 0) now = true;

        return addFragmentIfAbsent(context, workflow, tag, now);
    }

    /**
     * Finds the fragment whose id equals the context's getValue2().
     */
    public static Fragment findFragmentById(app.context.AppCallbacks context) {
        s_2.e(context, "<this>");

        return ContextUtilsKt.getFragmentManager(context).findFragmentById(context.getValue2());
    }

    /**
     * Recurses into every fragment's child manager to collect descendants.
     */
    public static List getAllFragments(FragmentManager fragmentManager) {
        s_2.e(fragmentManager, "<this>");

        Collection fragments = fragmentManager.getFragments();
        s_2.d(fragments, "getFragments(...)");

        // getFragments is read twice. The first list feeds the returned value and the second
        // drives the recursion.
        Iterable fragments2 = fragmentManager.getFragments();
        s_2.d(fragments2, "getFragments(...)");

        ArrayList result = new ArrayList();
        for (Fragment fragment : (Iterable<Fragment>) fragments2) {
            FragmentManager manager;
            Object managerResult;
            try {
                r_2.a_2 companion = r_2.r;
                manager = fragment.getChildFragmentManager();
                s_2.d(manager, "getChildFragmentManager(...)");
                managerResult = r_2.b(manager);
            } catch (Throwable th) {
                r_2.a_2 companion = r_2.r;
                managerResult = r_2.b(o6.s_2.a(th));
            }
            boolean isFailure = r_2.g(managerResult);
            if (isFailure) {
                managerResult = null;
            }
            manager = (FragmentManager) managerResult;
            List result2 = null;
            if (manager != null) {
                result2 = getAllFragments(manager);
            }
            if (result2 == null) {
                result2 = m_2.h();
            }
            m_2.r(result, (Iterable) result2);
        }
        return m_2.P(fragments, result);
    }

    public static j0_2 getLifecycleScope(Fragment fragment) {
        s_2.e(fragment, "<this>");

        return androidx.lifecycle.t_2.a(getViewModelStore(fragment));
    }

    public static androidx.lifecycle.m_2 getViewModelStore(Fragment fragment) {
        s_2.e(fragment, "<this>");

        return fragment.p0().Q();
    }

    public static boolean showDialog(ComponentCallbacks context, DialogFragment dialog, boolean time, String tag) {
        s_2.e(dialog, "dialog");
        s_2.e(tag, "tag");

        FragmentManager fm = ContextUtilsKt.getFragmentManager(context);
        // time is passed on as suppress in showDialogIfAbsent.
        return showDialogIfAbsent(dialog, fm, time, tag);
    }

    /**
     * Bit 2 makes time false. Bit 4 derives the tag from the dialog's class and throws if that
     * yields null.
     */
    public static boolean showDialog(ComponentCallbacks context, final DialogFragment dialog, boolean time, String tag, int mask, Object unused) {
        if ((mask & 2) != 0) time = false;
        if ((mask & 4) != 0) {
            tag = i0_2.b(dialog.getClass()).a();
            if (tag == null) throw new IllegalArgumentException("Required value was null.".toString());
        }

        return showDialog(context, dialog, time, tag);
    }

    public static boolean showDialogIfAbsent(DialogFragment dialog, FragmentManager fm, boolean suppress, String tag) {
        s_2.e(dialog, "<this>");
        s_2.e(fm, "fm");
        s_2.e(tag, "tag");

        // An existing fragment with this tag means the dialog is not shown, and false is returned.
        if (fm.findFragmentByTag(tag) != null) return false;
        try {
            dialog.v2(fm, tag);
            return true;
        } catch (IllegalStateException e) {
            // With suppress true, an IllegalStateException from v2 becomes a false return.
            // Otherwise it propagates.
            if (!suppress) throw e;
        }
        return false;
    }

    public static void removeFragment(Fragment fragment, boolean time, int mask, Object unused) {
        // Bit 1 makes time true.
        if ((mask & 1) != 0) time = true;

        removeFragment(fragment, time);
    }

    public static void removeFragment(Fragment fragment, boolean now) {
        s_2.e(fragment, "<this>");
        // Removal goes through the parent manager. now chooses transaction.i() over h().
        FragmentManager fm = fragment.getParentFragmentManager();
        s_2.d(fm, "getParentFragmentManager(...)");
        FragmentTransaction transaction = fm.beginTransaction();
        s_2.d(transaction, "beginTransaction()");
        transaction.n(fragment);
        if (now) {
            transaction.i();
            return;
        }
        transaction.h();
    }
}
