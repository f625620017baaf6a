/*
 * Offers three on/off generator options in a Material alert dialog and, on OK, hands the chosen
 * values to a listener found on the parent fragment or activity. The flags live in
 * savedState-delegated properties. Each switch row is bound to one of them by property reference,
 * so the switch and the field stay in step, and onPositiveClick reads them back.
 */
package app.generator.params

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.R
import app.databinding.DialogParamsBinding
import app.savedstate.savedState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.SwitchItemBinding
import kotlin.reflect.KMutableProperty0

/**
 * The no-argument primary constructor lets the fragment framework re-create the dialog; the
 * secondary one only seeds the three flags.
 */
class ParamsDialog() : DialogFragment() {

    interface Host {

        val listener: ParamsListener?
    }

    interface ParamsListener {

        fun onParamsSet(noRepeat: Boolean, quantity: Boolean, delay: Boolean)
    }

    private var noRepeat: Boolean by savedState()
    private var quantity: Boolean by savedState()
    private var delay: Boolean by savedState()

    constructor(hasNoRepeat: Boolean, hasQuantity: Boolean, hasDelay: Boolean) : this() {
        noRepeat = hasNoRepeat
        quantity = hasQuantity
        delay = hasDelay
    }

    // The host is the parent fragment, or the activity when there is none
    private fun findHost(): ParamsListener? {
        // The cast throws if the chosen host does not implement Host; a null listener turns OK
        // into a no-op.
        return ((parentFragment ?: activity) as Host).listener
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        findHost()?.onParamsSet(noRepeat, quantity, delay)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogParamsBinding.inflate(layoutInflater)
        binding.paramsNoRepeat.bind(R.string.params_no_repeat, ::noRepeat)
        binding.paramsQuantity.bind(R.string.params_quantity, ::quantity)
        binding.paramsDelay.bind(R.string.params_delay, ::delay)
        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .setTitle(R.string.params_title)
            .setPositiveButton(R.string.ok, ::onPositiveClick)
            .create()
    }
}

/** Shows [textRes] on the row and keeps [value] equal to the switch (CheckBoxBinder). */
fun SwitchItemBinding.bind(textRes: Int, value: KMutableProperty0<Boolean>) = CheckBoxBinder.bind(this, textRes, value)
