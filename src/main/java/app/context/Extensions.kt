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

/** The same as [MutableEventChannel.send], with the channel first. */
@JvmName("sendTo")
fun <T> send(channel: MutableEventChannel<T>, value: T) = ChannelKt.send(channel, value)

fun android.content.ComponentCallbacks.showDialog(
    dialog: androidx.fragment.app.DialogFragment,
    immediate: Boolean = false,
    tag: String = dialog::class.java.simpleName,
) = FragmentExtensionsKt.showDialog(this, dialog, immediate, tag)

/** The same as [showDialog], with the caller first. */
fun showDialog(context: android.content.ComponentCallbacks, dialog: androidx.fragment.app.DialogFragment, immediate: Boolean) =
    context.showDialog(dialog, immediate)

fun android.content.ComponentCallbacks.addFragment(
    fragment: androidx.fragment.app.Fragment,
    tag: String = fragment::class.java.simpleName,
    now: Boolean = false,
) = FragmentExtensionsKt.addFragment(fragment, getFragmentManager(), tag, now)

/** A headless fragment done with its work takes itself out. */
fun androidx.fragment.app.Fragment.removeSelf() = FragmentExtensionsKt.removeFragment(this, false)

fun android.app.Activity.startActivityOrChooser(intent: android.content.Intent?) = IntentKt.startActivityOrChooser(this, intent)

// Kotlin forms of the PrefDelegates family.
@Suppress("UNCHECKED_CAST")
fun android.content.SharedPreferences.longPref(
    key: String,
    migrateInvalidDefault: Boolean = false,
    defValueProvider: () -> Long = { 0L },
): kotlin.properties.ReadWriteProperty<Any?, Long> =
    PrefDelegates.longPref(this, key, migrateInvalidDefault, defValueProvider) as kotlin.properties.ReadWriteProperty<Any?, Long>

@Suppress("UNCHECKED_CAST")
fun android.content.SharedPreferences.intPref(
    key: String,
    migrateInvalidDefault: Boolean = false,
    defValueProvider: () -> Int = { 0 },
): kotlin.properties.ReadWriteProperty<Any?, Int> =
    PrefDelegates.intPref(this, key, migrateInvalidDefault, defValueProvider) as kotlin.properties.ReadWriteProperty<Any?, Int>

@Suppress("UNCHECKED_CAST")
fun android.content.SharedPreferences.booleanPref(
    key: String,
    migrateInvalidDefault: Boolean = false,
    defValueProvider: () -> Boolean,
): kotlin.properties.ReadWriteProperty<Any?, Boolean> =
    PrefDelegates.booleanPref(this, key, migrateInvalidDefault, defValueProvider) as kotlin.properties.ReadWriteProperty<Any?, Boolean>

@Suppress("UNCHECKED_CAST")
fun <T> kotlin.properties.ReadWriteProperty<Any?, T>.toMutableProperty(): kotlinx.coroutines.flow.MutableStateFlow<T> =
    DelegatesKt.toMutableProperty(this) as kotlinx.coroutines.flow.MutableStateFlow<T>

/** Calls [listener] with each new value that differs from the one before (DelegatesKt.observeChanges). */
@Suppress("UNCHECKED_CAST")
fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.observeChanges(listener: (T) -> Unit): kotlinx.coroutines.flow.MutableStateFlow<T> =
    DelegatesKt.observeChanges(this, listener) as kotlinx.coroutines.flow.MutableStateFlow<T>

/** [applyInsetsListener] of the system bars, with the view as receiver and the insets as `it`. */
fun android.view.View.applyInsetsListener(listener: android.view.View.(androidx.core.graphics.Insets) -> Unit) =
    applyInsetsListener(androidx.core.view.WindowInsetsCompat.Type.systemBars()) { view, insets -> view.listener(insets) }

/** [setInsetsListenerWithSpacing] with the view as receiver. */
fun <V : android.view.View> V.onInsets(listener: V.(androidx.core.view.WindowInsetsCompat) -> androidx.core.view.WindowInsetsCompat) =
    setInsetsListenerWithSpacing { _, insets -> listener(insets) }

/** A menu item's click, at most once in half a second (DebouncedClickListener). */
fun android.view.MenuItem.onThrottledClick(action: android.view.MenuItem.() -> Unit) = setMenuItemClickAction(action = action)

/** The same as [collectWithLifecycleOwner], with the channel first. */
fun <T> collectWithLifecycleOwner(
    channel: EventChannel<T>,
    lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    consumer: suspend (T) -> Unit,
) = channel.collectWithLifecycleOwner(lifecycleOwner, consumer = consumer)

/** Copies [content] with the app's label; a toast says it worked, an error message that it did not. */
fun android.content.Context.copyToClipboard(content: String) =
    ClipboardKt.`copyToClipboard$default`(this, content, null, null, null, 14, null)

/** Dismisses the snackbar when [lifecycle] is destroyed (SnackbarKt). */
fun com.google.android.material.snackbar.Snackbar.dismissOnLifecycleEvent(lifecycle: androidx.lifecycle.Lifecycle) =
    SnackbarKt.dismissOnLifecycleEvent(this, lifecycle)

/** [onBack] answers a back press while [lifecycleOwner] is alive; false passes it on (BackPressKt). */
fun android.content.ComponentCallbacks.addBackPressCallback(lifecycleOwner: androidx.lifecycle.LifecycleOwner, onBack: () -> Boolean) =
    BackPressKt.addBackPressCallback(this, lifecycleOwner, onBack)

fun android.content.ComponentCallbacks.finishOrPopBack() = BackPressKt.finishOrPopBack(this)

/** A guideline moves to the top inset; another view takes it as top margin. */
fun android.view.View.applyTopInset(top: Int) =
    if (this is androidx.constraintlayout.widget.Guideline) setGuidelineBegin(top) else applyMarginOffsets(top = top)

/** A guideline moves to the bottom inset; another view takes it as bottom margin. */
fun android.view.View.applyBottomInset(bottom: Int) =
    if (this is androidx.constraintlayout.widget.Guideline) setGuidelineEnd(bottom) else applyMarginOffsets(bottom = bottom)

/** The same as [sendUnit], with the channel first. */
@JvmName("sendUnitTo")
fun sendUnit(channel: MutableEventChannel<in Unit>) = ChannelKt.sendUnit(channel)

/** The same as [addBackPressCallback], with the component first. */
@JvmName("addBackPressCallbackOf")
fun addBackPressCallback(component: android.content.ComponentCallbacks, lifecycleOwner: androidx.lifecycle.LifecycleOwner, onBack: () -> Boolean) =
    component.addBackPressCallback(lifecycleOwner, onBack)

/** Flips a stored flag. */
fun kotlinx.coroutines.flow.MutableStateFlow<Boolean>.toggle() = DelegatesKt.toggle(this)

/** EdgeToEdge.setupEdgeToEdge with every default: the content view as root and the built-in styles. */
fun androidx.activity.ComponentActivity.setupEdgeToEdge() =
    EdgeToEdge.`setupEdgeToEdge$default`(EdgeToEdge.INSTANCE, this, 0, false, false, false, null, null, null, null, 255, null)

fun AppCallbacks.findFragmentById(): androidx.fragment.app.Fragment? = FragmentExtensionsKt.findFragmentById(this)
