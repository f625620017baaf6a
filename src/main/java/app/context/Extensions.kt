@file:JvmName("Extensions")

package app.context

// Kotlin forms (extensions, defaults, generics) of the Java facades in this package.

@Suppress("UNCHECKED_CAST")
fun <T> createChannel(
    capacity: Int = Int.MAX_VALUE,
    keepNewest: Boolean = false,
    extremelyCareful: Boolean = false,
    onBufferOverflow: ((T?) -> Unit)? = null,
    onUndeliveredElement: ((T) -> Unit)? = null
): MutableEventChannel<T> = ChannelKt.createChannel(
    capacity, keepNewest, extremelyCareful, onBufferOverflow, onUndeliveredElement as ((Any?) -> Unit)?
) as MutableEventChannel<T>

fun <T> MutableEventChannel<T>.send(value: T) = ChannelKt.send(this, value)

fun MutableEventChannel<Unit>.sendUnit() = ChannelKt.sendUnit(this)

/** Swallows a value. */
fun Any?.consume() = consume(this)

fun com.google.android.material.snackbar.Snackbar.translateWithInsets(baseView: android.view.View) =
    SnackbarKt.translateWithInsets(this, baseView)

/**
 * Swipe-to-dismiss on a snackbar's view (SwipeDismissKt, both sides): [dismiss] runs once it is swiped
 * away; unless [swipe], [show] runs when a touch ends without dismissing, which restarts the snackbar's timeout.
 */
fun android.view.View.swipeToDismissRelative(swipe: Boolean, dismiss: (android.view.View) -> Unit, show: () -> Unit) =
    SwipeDismissKt.setupSwipeToDismiss(this, true, true, if (swipe) null else { active: Boolean -> if (!active) show() }, dismiss)
