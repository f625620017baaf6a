package app.di

import androidx.activity.ComponentActivity
import app.FragmentComponent
import app.context.SnackbarPresenter

/** The activity's component: the app-wide services, the activity's saved-state delegate and snackbar host. */
class AppComponent(activity: ComponentActivity) : FragmentComponent, app.AppComponent by app.AppComponent.Companion.from(activity.application) {
    val stateSaver = stateDelegateFactory.create(activity)
    val host = SnackbarPresenter(activity)

    override fun getSnackbarHost() = host
}
