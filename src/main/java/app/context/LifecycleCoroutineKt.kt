/*
 * Connects Android lifecycles to coroutines and callbacks. The collect helpers launch in the
 * lifecycle's coroutine scope and restart collection each time the minimum state is reached again.
 * The launch helpers wait once for a state and then run to completion. The run helpers either act
 * right away if resumed or register a one-shot destroy observer. The LifecycleOwner and Fragment
 * overloads pass their work on to the Lifecycle versions.
 */
@file:JvmName("LifecycleCoroutineKt")

package app.context

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStateAtLeast
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

public fun <T> EventChannel<T>.collectWithLifecycle(
  lifecycle: Lifecycle,
  minState: State,
  consumer: suspend (T) -> Unit
): Job {
  return lifecycle.coroutineScope.launch {
    // repeatOnLifecycle cancels the collect when the state falls below minState and starts a fresh
    // one each time it rises again, so the returned Job completes only once the lifecycle is
    // destroyed.
    lifecycle.repeatOnLifecycle(minState) {
      this@collectWithLifecycle.collect {
        consumer(it)
      }
    }
  }
}

public fun <T> EventChannel<T>.collectWithLifecycleOwner(
  lifecycleOwner: LifecycleOwner,
  minState: State = State.STARTED,
  consumer: suspend (T) -> Unit
): Job {
  return collectWithLifecycle(lifecycleOwner.lifecycle, minState, consumer)
}

public fun Lifecycle.lifecycleEvents(): Flow<Lifecycle.Event> {
  return callbackFlow<Lifecycle.Event> {
    val observer: LifecycleEventObserver = LifecycleEventObserver { _, event ->
      trySend(event)
    }
    // A newly added observer is first sent the events that bring it up to the current state, so
    // collectors also see earlier transitions such as ON_CREATE.
    addObserver(observer)
    awaitClose {
      removeObserver(observer)
    }
  }
}

/**
 * 第二参数为true时，子 Fragment 中存在 DialogFragment 则不运行
 */
public fun Fragment?.runOnResumedFragment(recursive: Boolean = false, action: (Fragment) -> Unit): Unit {
  this.runWhenResumed {
    var show = true
    if(recursive) {
      // Only direct children are inspected, and an empty list leaves show true.
      it.childFragmentManager.fragments.takeIf {
        it.isNotEmpty()
      }?.apply {
        for(item in this) {
          if(item is DialogFragment) {
            show = false
            break
          }
        }
      }
    }
    if (show) action.invoke(it)
  }
}

public fun <T : LifecycleOwner> T?.runWhenResumed(action: (T) -> Unit): Unit {
  this?.takeIf {
        // The state is checked once, at call time: a null receiver or one below RESUMED skips
        // action and does not defer it.
        it.lifecycle.currentState.isAtLeast(State.RESUMED)
      }?.apply(action)
}

public fun Lifecycle.runOnDestroy(action: () -> Unit): Unit {
  this.addObserver(object: DefaultLifecycleObserver {
       override fun onDestroy(owner: LifecycleOwner) {
        action.invoke()
        // Removing itself makes the action one-shot. An observer added to an already destroyed
        // lifecycle gets no onDestroy, so action would not run.
        removeObserver(this)
      }
  })
}

public fun LifecycleOwner.runOnDestroy(action: () -> Unit): Unit {
  this.lifecycle.runOnDestroy(action)
}

public fun Fragment.runOnViewDestroy(action: () -> Unit): Unit {
  // viewLifecycleOwner throws when the fragment has no view, so call this only while the view
  // exists.
  this.viewLifecycleOwner.runOnDestroy(action)
}

public fun Lifecycle.launchWhenCreated(context: CoroutineContext, block: suspend () -> Unit): Job {
  return launchWhenInState(State.CREATED, context, block)
}

public fun LifecycleOwner.launchWhenCreated(context: CoroutineContext = EmptyCoroutineContext,
    block: suspend () -> Unit): Job {
  return lifecycle.launchWhenCreated(context, block)
}

public fun Lifecycle.launchWhenResumed(context: CoroutineContext, block: suspend () -> Unit): Job {
  return launchWhenInState(State.RESUMED, context, block)
}

public fun LifecycleOwner.launchWhenResumed(context: CoroutineContext, block: suspend () -> Unit): Job {
  return lifecycle.launchWhenResumed(context, block)
}

public fun Lifecycle.launchWhenStarted(context: CoroutineContext = EmptyCoroutineContext,
    block: suspend () -> Unit): Job {
  return launchWhenInState(State.STARTED, context, block)
}

public fun LifecycleOwner.launchWhenStarted(context: CoroutineContext = EmptyCoroutineContext,
    block: suspend () -> Unit): Job {
  return lifecycle.launchWhenStarted(context, block)
}

public fun Lifecycle.launchWhenInState(
  state: State, context: CoroutineContext, block: suspend () -> Unit
): Job {
  return coroutineScope.launch(context = context) {
    // Suspends until the lifecycle reaches the target state; throws if it is already destroyed
    this@launchWhenInState.withStateAtLeast(state) {}
    // block runs after the wait, outside the state guard, so it keeps going if the lifecycle later
    // drops below state and is cancelled only with the lifecycle scope.
    block()
  }
}
