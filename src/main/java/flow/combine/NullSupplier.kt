/*
 * Singleton function object that returns null, typed Nothing?, on every call.
 */
package flow.combine

internal object NullSupplier: ()->Nothing? {
    override fun invoke() = null
}
