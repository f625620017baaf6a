/*
 * Moves an activity's saved-instance bundle to disk when it grows too large, and puts it back on
 * restore. onSaveInstanceState measures the bundle as parcel bytes. Above the limit, it stores
 * those bytes through PrefsStateStore under this delegate's id and pid and leaves only the id in
 * the bundle. onRestoreInstanceState reads that id, loads and deletes the stored bytes and merges
 * them back into the bundle; on a fresh start it instead deletes entries left by processes no
 * longer running. The store is created lazily on first use.
 */
package app.savedstate;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.context.ContextUtilsKt;
import app.context.StringIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StateDelegate {
    public static final Companion Companion = new Companion(null);
    private final ComponentActivity activity;
    private final int maxBundleBytes;
    private final String savedStateId;
    /**
     * Built on the first getStore call, so no preferences are touched until state is saved or
     * restored or the activity starts.
     */
    private final Lazy store;

    public StateDelegate(ComponentActivity activity, SharedPreferences prefs, int maxBundleBytes, String savedStateId) {
        this.activity = activity;
        this.maxBundleBytes = maxBundleBytes;
        this.savedStateId = savedStateId;
        this.store = LazyKt.lazy(new StoreInitializer(prefs));
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                // Drops the state this instance wrote to disk.
                StateDelegate.this.getStore().remove(StateDelegate.this.savedStateId);
            }
        });
    }

    // Defaults: a 51200 byte limit and a random state id.
    public StateDelegate(ComponentActivity activity, SharedPreferences prefs, int maxBundleBytes, String savedStateId, int mask, DefaultConstructorMarker marker) {
        // The 4 bit selects the default limit and the 8 bit the default id; a random id gives each
        // instance its own disk entry.
        this(activity, prefs, (mask & 4) != 0 ? 51200 : maxBundleBytes, (mask & 8) != 0 ? newSavedStateId() : savedStateId);
    }

    private static final String newSavedStateId() {
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    private final PrefsStateStore getStore() {
        return (PrefsStateStore) this.store.getValue();
    }

    public final void onSaveInstanceState(Bundle outState) {
        byte[] it = BundleParcelsKt.bundleToBytes(outState);
        // Example: a 60000 byte bundle exceeds 51200 and is logged as 58 kb.
        boolean tooLarge = it.length > this.maxBundleBytes;
        if (tooLarge) {
            Log.d("SavedStateDelegate", "Bundle size is " + (it.length / 1024) + " kb, saving to disk");
            // Cleared before the write, so if the write runs out of memory the bundle goes out
            // empty and only a toast is shown.
            outState.clear();
            try {
                getStore().save(this.savedStateId, it, Process.myPid());
                outState.putString("tech.dravalia.common.state.SavedStateDelegate.savedStateId", this.savedStateId);
            } catch (OutOfMemoryError e) {
                Context applicationContext = this.activity.getApplicationContext();
                ContextUtilsKt.toast(applicationContext, StringIds.outOfMemory, true);
            }
        }
    }

    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // A null savedInstanceState means there is no earlier instance to restore, so this
            // branch only prunes entries.
            Object activityManager = ContextCompat.getSystemService(this.activity, ActivityManager.class);
            if (activityManager == null) {
                throw new IllegalStateException("Required value was null.");
            }
            List<ActivityManager.RunningAppProcessInfo> ownedProcesses = ((ActivityManager) activityManager).getRunningAppProcesses();
            Iterable processes = ownedProcesses == null ? CollectionsKt.emptyList() : ownedProcesses;
            Collection pids = new ArrayList(CollectionsKt.collectionSizeOrDefault(processes, 10));
            for (Object item : processes) {
                pids.add(Integer.valueOf(((ActivityManager.RunningAppProcessInfo) item).pid));
            }
            // The current pid is added in case the running-process list omits it or is null.
            Set activePids = SetsKt.plus(CollectionsKt.toSet(pids), Process.myPid());
            getStore().clearExcept(activePids);
            return;
        }
        String stateId = savedInstanceState.getString("tech.dravalia.common.state.SavedStateDelegate.savedStateId");
        if (stateId == null) {
            return;
        }
        byte[] rawBundle = getStore().load(stateId);
        // Removed right after loading, so each stored bundle is restored at most once.
        getStore().remove(stateId);
        Bundle restored = rawBundle != null ? BundleParcelsKt.bytesToBundle(rawBundle) : null;
        if (restored == null) {
            return;
        }
        savedInstanceState.putAll(restored);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
