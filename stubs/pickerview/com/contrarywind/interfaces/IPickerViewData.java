// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no Maven repository serves:
// an item that tells the picker the text to show for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
