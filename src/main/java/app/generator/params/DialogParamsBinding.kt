package app.generator.params

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.R
import app.databinding.SwitchItemBinding
import kotlin.reflect.KMutableProperty0

/** Binds the parameters dialog (layout dialog_params): one switch row a parameter. */
class DialogParamsBinding private constructor(private val rootView: View) : ViewBinding {
    val paramsNoRepeat = SwitchItemBinding.bind(rootView.findViewById(R.id.params_no_repeat))
    val paramsQuantity = SwitchItemBinding.bind(rootView.findViewById(R.id.params_quantity))
    val paramsDelay = SwitchItemBinding.bind(rootView.findViewById(R.id.params_delay))

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = DialogParamsBinding(inflater.inflate(R.layout.dialog_params, null))
    }
}

/** Shows [textRes] on the row and keeps [value] equal to the switch (CheckBoxBinder). */
fun SwitchItemBinding.bind(textRes: Int, value: KMutableProperty0<Boolean>) = CheckBoxBinder.bind(this, textRes, value)
