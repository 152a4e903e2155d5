package com.talvetec.stub.server;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.NumberPicker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part: on a device a NumberPicker tells its listener when a drag changes its value
 * (linked wheels follow); Robolectric's NumberPicker shadow only keeps the listener. As on a
 * device: the picker gets it.
 */
@Implements(NumberPicker.class)
public class ShadowPickerListener extends ShadowNumberPicker {
    @RealObject
    private NumberPicker picker;

    @Implementation
    @Override
    protected void setOnValueChangedListener(NumberPicker.OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener);
        reflector(PickerReflector.class, picker).setOnValueChangedListener(listener);
    }

    @ForType(NumberPicker.class)
    interface PickerReflector {
        @Direct
        void setOnValueChangedListener(NumberPicker.OnValueChangeListener listener);
    }
}
