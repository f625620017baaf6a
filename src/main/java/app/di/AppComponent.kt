package app.di

import androidx.activity.ComponentActivity
import app.FragmentComponent
import app.context.SnackbarPresenter

/** The activity's component: the app-wide services, the activity's saved-state delegate and snackbar host. */
class AppComponent(activity: ComponentActivity) : FragmentComponent, app.AppComponent by app.AppComponent.Companion.from(activity.application) {
    val stateSaver = stateDelegateFactory.create(activity)
    val router get() = backupManager
    val host = SnackbarPresenter(activity)
    val preferences get() = fallbackHost
    val messenger get() = updateManager
    val analytics get() = consentHandler
    val subscription get() = premiumHelperWrapper

    override fun getSnackbarHost() = host
}
