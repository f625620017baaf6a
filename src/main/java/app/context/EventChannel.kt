package app.context

/** The receiving side of an event channel: collect suspends and hands each event to [collector]. */
interface EventChannel<T> {
    suspend fun collect(collector: suspend (T) -> Unit)
}

/** The sending side: accept returns whether the value was taken. FilteredCollector calls onRejected when it was not. */
interface MutableEventChannel<T> : EventChannel<T> {
    fun accept(value: T): Boolean
}
