/*
 * Keeps a switch item's checkbox in step with a Boolean property: the box starts from the
 * property's value, and each click writes the new checked state back.
 */
package app.generator.params;

import android.view.View;

import app.databinding.SwitchItemBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KMutableProperty0;

public abstract class CheckBoxBinder {

    public static final void bind(SwitchItemBinding binding, int textRes, KMutableProperty0 value) {
        bindCheckBox(binding, textRes, value);
    }

    private static final void bindCheckBox(SwitchItemBinding binding, int textRes, KMutableProperty0 value) {
        // The state is set before the listener is attached. setChecked does not fire an
        // OnClickListener, so binding never writes back to the property.
        binding.checkBox.setChecked(getValue(value));
        binding.checkBox.setOnClickListener(view -> onCheckBoxClick(binding, value, view));
        binding.checkBox.setText(textRes);
    }

    private static final boolean getValue(KMutableProperty0 value) {
        // The property must hold a non-null Boolean, because a null would fail on unboxing.
        return (Boolean) value.get();
    }

    private static final void setValue(KMutableProperty0 value, boolean checked) {
        value.set(checked);
    }

    private static final void onCheckBoxClick(SwitchItemBinding binding, KMutableProperty0 valueDelegate,
            View view) {
        Intrinsics.checkNotNullParameter(binding, "$this_bind");
        Intrinsics.checkNotNullParameter(valueDelegate, "$value$delegate");
        setValue(valueDelegate, binding.checkBox.isChecked());
    }
}
