package app.context

import androidx.fragment.app.Fragment

interface GateProvider {
    /** Callers get only the await side of the gate; disable() is declared on ReleasableGate. */
    val gate: SuspendableGate
}

interface SuspendableGate {
    val isEnabled: Boolean

    /** In SuspendableGateImpl, this suspends only while the gate is enabled and otherwise returns at once. */
    suspend fun await()

    fun enable()
}

/** The screen's gate: released once its view is live, as [postponeUntilLive] does. */
fun Fragment.createGate(): SuspendableGate = postponeUntilLive()
