package app.context;

import com.google.android.material.snackbar.Snackbar;

import b7.l_2;

public interface SnackbarHost {

    interface SnackbarHostOwner {
        SnackbarHost getHost();
    }

    Snackbar show(int message, boolean longDuration, boolean setAnchor, l_2 action);

    Snackbar showError(Throwable error, int message, boolean longDuration, boolean setAnchor, l_2 action);

    abstract class SnackbarDefaults {
        /**
         * Default-argument bridge. Each set mask bit replaces an omitted argument with its default
         * before delegating. A non-null last argument is rejected.
         */
        public static Snackbar show(SnackbarHost snackbarHost,
                                    int message,
                                    boolean longDuration,
                                    boolean setAnchor,
                                    l_2 action,
                                    int mask,
                                    Object unused) {
            if (unused != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: show");
            }

            // Bit 1 gives message 0, bit 2 a long duration and bit 4 an anchor. Action has no
            // default and passes through. For example, mask 6 keeps message and forces both flags
            // true.
            if ((mask & 1) != 0) {
                message = 0;
            }
            if ((mask & 2) != 0) {
                longDuration = true;
            }
            if ((mask & 4) != 0) {
                setAnchor = true;
            }

            return snackbarHost.show(message, longDuration, setAnchor, action);
        }

        public static Snackbar showError(SnackbarHost snackbarHost,
                                    Throwable error,
                                         int message,
                                         boolean longDuration,
                                         boolean setAnchor,
                                         l_2 action,
                                         int mask,
                                         Object unused) {
            if (unused != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showError");
            }

            // Here bit 1 belongs to error, which has no default, so the bits shift: 2 message, 4
            // duration, 8 anchor, 16 null action. For example, mask 24 sets the anchor and drops
            // the action.
            if ((mask & 2) != 0) {
                message = 0;
            }
            if ((mask & 4) != 0) {
                longDuration = true;
            }
            if ((mask & 8) != 0) {
                setAnchor = true;
            }
            if ((mask & 16) != 0) {
                action = null;
            }

            return snackbarHost.showError(error, message, longDuration, setAnchor, action);
        }
    }
}
