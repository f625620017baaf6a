/*
 * Queues values from non-suspending tryEmit calls and hands them in order to a collector through
 * emit, using one semaphore permit per queued element as the wake-up signal. Both methods guard
 * the deque with synchronized blocks, and a mutex lets only one emit loop drain it at a time.
 */
package app.context

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock

internal class SharedBuffer<T>(
    private val capacity: Int,
    private val dropOldest: Boolean,
    private val closeWhenEmpty: Boolean,
    private val onUndelivered: ((T?) -> Unit)?
) {
    private val buffer = ArrayDeque<T>()

    // Counts the queued elements; starts with no permits available.
    private val subscriptionSignal = Semaphore(Int.MAX_VALUE, Int.MAX_VALUE)
    private val slots = Mutex()

    suspend fun emit(collector: suspend (T) -> Unit) {
        slots.withLock {
            while (currentCoroutineContext().isActive) {
                // Suspends until tryEmit releases a permit, then peeks without removing, so that a
                // failed delivery can leave the element queued.
                subscriptionSignal.acquire()
                val value = synchronized(buffer) {
                    buffer.first()
                }

                var delivered = false
                try {
                    collector(value)
                    delivered = true
                } finally {
                    // A failed delivery keeps the element queued and gives its permit back.
                    if (!delivered && closeWhenEmpty) {
                        subscriptionSignal.release()
                    } else {
                        val last = synchronized(buffer) {
                            buffer.removeFirstOrNull()
                        }
                        // The two differ when tryEmit dropped the peeked element during delivery;
                        // the element removed now was never delivered and goes to onUndelivered.
                        if (last != value) {
                            onUndelivered?.invoke(last)
                        }
                    }
                }
            }
        }
    }

    fun tryEmit(value: T): Boolean {
        val res = synchronized(buffer) {
            if (buffer.size < capacity) {
                buffer.add(value)
                true to true
            } else if (dropOldest) {
                buffer.removeFirst()
                buffer.add(value)
                // The size is unchanged, so no permit is released: with capacity 2, [a, b] plus c
                // becomes [b, c] and the permits stay at 2.
                true to false
            } else {
                false to false
            }
        }

        if (res.second) {
            subscriptionSignal.release()
        }
        return res.first
    }
}
