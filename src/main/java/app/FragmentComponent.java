package app;

import androidx.fragment.app.Fragment;

import app.context.ActivityAppResolver;
import app.context.SnackbarHost;

/** The app-wide services plus the snackbar host of the screen's activity. */
public interface FragmentComponent extends AppComponent {
    SnackbarHost getSnackbarHost();

    final class Companion {
        private Companion() {
        }

        /** The component of the activity that hosts the fragment (MainActivity provides it). */
        public static FragmentComponent from(Fragment fragment) {
            return (FragmentComponent) new ActivityAppResolver().resolveFromFragment(fragment);
        }
    }
}
