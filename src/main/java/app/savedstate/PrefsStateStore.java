/*
 * Keeps byte arrays in SharedPreferences as Base64 strings, each under a key made of a fixed
 * prefix, the writing process's pid and a state id. save writes under the pid it is given, while
 * load and remove find the key by id alone, whatever pid it carries. clearExcept deletes the
 * entries whose pid is not in a given set. Every write goes through apply, so it is asynchronous.
 */
package app.savedstate;

import android.content.SharedPreferences;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

final class PrefsStateStore {
    public static final Companion Companion = new Companion(null);
    private final SharedPreferences prefs;

    public PrefsStateStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Matches a saved-state key that ends with the id right after its pid prefix, so it finds the
     * key whatever pid it was saved under. Returns the first match, or null.
     */
    private final String findKey(String stateId) {
        // Example: pid 1234 and id abc give the key ending in state[pid1234]:abc, which ends with
        // ]:abc.
        Iterable keys = prefs.getAll().keySet();
        for (Object element : keys) {
            String it = (String) element;
            if (isSavedStateKey(it) && StringsKt.endsWith(it, "]:" + stateId, false)) {
                return (String) element;
            }
        }
        return null;
    }

    private final boolean isSavedStateKey(String key) {
        return StringsKt.startsWith(key, "tech.dravalia.common.state.SavedStateDelegate.state", false);
    }

    // Every stored state key starts with the id of the process that wrote it.
    private final String keyForPid(int pid) {
        return "tech.dravalia.common.state.SavedStateDelegate.state[pid" + pid + "]:";
    }

    public final void remove(String stateId) {
        String it = findKey(stateId);
        if (it == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(it);
        // Does nothing when no key matches the id.
        editor.apply();
    }

    public final byte[] load(String stateId) {
        String it = findKey(stateId);
        if (it == null) {
            return null;
        }
        String encoded = prefs.getString(it, null);
        // Null when no key matches or the key holds no string; flag 0 is Base64.DEFAULT, the same
        // flag save encodes with.
        return encoded != null ? Base64.decode(encoded, 0) : null;
    }

    public final void save(String stateId, byte[] bytes, int ownerPid) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(keyForPid(ownerPid) + stateId, Base64.encodeToString(bytes, 0));
        editor.apply();
    }

    // Removes stored states whose owning process is not among the given ones.
    public final void clearExcept(Collection processIds) {
        // Copies the key set into a list before any entry is edited.
        Iterable keys = CollectionsKt.toList(prefs.getAll().keySet());
        Collection stateKeys = new ArrayList();
        for (Object element : keys) {
            String it = (String) element;
            if (isSavedStateKey(it)) {
                stateKeys.add(element);
            }
        }
        Iterable pids = processIds;
        // Each prefix ends with ]: so pid 1 does not keep a key saved under pid 12.
        Collection activePrefixes = new ArrayList(CollectionsKt.collectionSizeOrDefault(pids, 10));
        for (Object item : pids) {
            int pid = ((Number) item).intValue();
            activePrefixes.add(keyForPid(pid));
        }
        SharedPreferences.Editor editor = prefs.edit();
        keyLoop:
        for (Object element : stateKeys) {
            String key = (String) element;
            // With no active prefixes, every state key is removed.
            if (!activePrefixes.isEmpty()) {
                Iterator iterator = activePrefixes.iterator();
                while (iterator.hasNext()) {
                    String prefix = (String) iterator.next();
                    if (StringsKt.startsWith(key, prefix, false)) {
                        continue keyLoop;
                    }
                }
            }
            // Reached only when no prefix matched; for example, pids {100, 200} remove a key saved
            // under pid 300.
            editor.remove(key);
        }
        editor.apply();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
