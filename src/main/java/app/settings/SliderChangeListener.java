/*
 * Slider listener that passes each value change, its fromUser flag and the TextView given at
 * construction to SliderBinder.updateTextSize.
 */
package app.settings;

import android.widget.TextView;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

public final class SliderChangeListener implements BaseOnChangeListener<Slider> {

    public final TextView textView;

    public SliderChangeListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        AdapterDelegates.SliderBinder.updateTextSize(this.textView, slider, value, fromUser);
    }
}
