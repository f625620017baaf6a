package app.palette

import androidx.activity.ComponentActivity
import app.AppComponent

/**
 * Ties the activity to the process-wide services before its views are made; making them applies
 * the stored theme mode.
 */
fun ComponentActivity.bind() {
    AppComponent.Companion.from(application)
}
