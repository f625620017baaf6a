package app.context

import com.google.android.material.snackbar.Snackbar

/** Shows snackbars for a screen; SnackbarPresenter is the app's one. */
interface SnackbarHost {

    interface SnackbarHostOwner {
        fun getHost(): SnackbarHost
    }

    /** Owners reached as `snackbarHost` are the same owners. */
    interface Owner : SnackbarHostOwner {
        val snackbarHost: SnackbarHost get() = getHost()
    }

    fun show(
        delayMillis: Int = 0,
        isError: Boolean = true,
        adjustForFab: Boolean = true,
        action: Snackbar.() -> Unit,
    ): Snackbar

    fun showError(
        throwable: Throwable?,
        delayMillis: Int = 0,
        isError: Boolean = true,
        adjustForFab: Boolean = true,
        additionalMessageConfiguration: (Snackbar.() -> Unit)? = null,
    ): Snackbar
}
