/*
 * Combines two, three or five flows into one flow of transformed values. Each variant puts its
 * flows into an array, in argument order, and passes it to combineValues along with a supplier
 * that returns null. It then casts each entry of the values array back to its flow's type by
 * position, calls transform and emits the result. Every collect call starts a new combineValues
 * run, so the combination restarts for each collector.
 */
package flow.combine

import flow.internal.combineValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun <T1, T2, R> Flow<T1>.combinePair(
    flow: Flow<T2>,
    transform: suspend (T1, T2)->R
): Flow<R> {
    return combineCollect(this, flow, transform)
}

/**
 * Transform is crossinline because it is called inside the anonymous object's collect, not in the
 * caller's body.
 */
internal inline fun <T1, T2, T3, R> combine3(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    crossinline transform: suspend (T1, T2, T3) -> R
): Flow<R> = object:Flow<R>{
    override suspend fun collect(collector: FlowCollector<R>){
        combineValues(
            collector,
            arrayOf(
                flow1,
                flow2,
                flow3
            ), nullSupplier()) {values ->
            collector.emit(transform(
                values[0] as T1,
                values[1] as T2,
                values[2] as T3
            ))
        }
    }
}

internal inline fun <T1, T2, T3, T4, T5, R> combine5(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    crossinline transform: suspend (T1, T2, T3, T4, T5) -> R
): Flow<R> = object:Flow<R>{
    override suspend fun collect(collector: FlowCollector<R>){
        combineValues(
            collector,
            arrayOf(
                flow1,
                flow2,
                flow3,
                flow4,
                flow5
            ), nullSupplier()) {values ->
            collector.emit(transform(
                values[0] as T1,
                values[1] as T2,
                values[2] as T3,
                values[3] as T4,
                values[4] as T5
            ))
        }
    }
}

/**
 * Not inline, so transform stays a regular suspend lambda; combinePair forwards here.
 */
fun <T1, T2, R> combineCollect(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    transform: suspend (T1, T2)->R
) = object : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        combineValues(
            collector,
            arrayOf(
                flow1,
                flow2,
            ), nullSupplier()) {values ->
            collector.emit(transform(values[0] as T1, values[1] as T2))
        }
    }
}

/**
 * Returns the shared NullSupplier object rather than making a new lambda on each call.
 */
private fun nullSupplier(): ()->Nothing? = NullSupplier
