// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no Maven repository serves:
// up to three linked wheels (the second and third follow the first); submit reports the indexes.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private NumberPicker wheel1, wheel2, wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String submitText, String cancelText,
                             String title, int submitColor, int cancelColor, int contentSize) {
        super(context, submitText, cancelText, title, submitColor, cancelColor, contentSize);
        this.listener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels.removeAllViews();
        wheel1 = addWheel("options1");
        fill(wheel1, texts(options1Items));
        wheel2 = options2Items == null ? null : addWheel("options2");
        wheel3 = options3Items == null ? null : addWheel("options3");
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshLinked(newVal, 0);
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshLinked(wheel1.getValue(), newVal);
                }
            });
        }
        refreshLinked(0, 0);
    }

    private void refreshLinked(int option1, int option2) {
        if (wheel2 != null) {
            List<T> second = option1 < options2Items.size() ? options2Items.get(option1) : null;
            fill(wheel2, texts(second));
            wheel2.setValue(Math.min(option2, wheel2.getMaxValue()));
        }
        if (wheel3 != null) {
            List<List<T>> thirdGroup = option1 < options3Items.size() ? options3Items.get(option1) : null;
            List<T> third = thirdGroup != null && option2 < thirdGroup.size() ? thirdGroup.get(option2) : null;
            fill(wheel3, texts(third));
        }
    }

    private String[] texts(List<T> items) {
        if (items == null) {
            return new String[0];
        }
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            T item = items.get(i);
            values[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return values;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // Returns without storing anything when setPicker has not run yet, so a selection made
        // before setPicker is lost and setPicker starts every wheel at index 0. Android-PickerView
        // instead stores the indexes in its options and applies them again when setPicker is
        // called.
        if (wheel1 == null) {
            return;
        }
        wheel1.setValue(Math.min(option1, wheel1.getMaxValue()));
        refreshLinked(wheel1.getValue(), option2);
        if (wheel3 != null) {
            wheel3.setValue(Math.min(option3, wheel3.getMaxValue()));
        }
    }

    @Override
    protected void returnData(View submit) {
        if (listener != null && wheel1 != null) {
            listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                    wheel3 == null ? 0 : wheel3.getValue(), submit);
        }
    }
}
