/*
 * Shows a PairSelectDialog of options; when one is picked, the item's key is written into the
 * TextView and its value is handed to the consumer.
 */
package com.talvetec.tuanfu.newlogin.forms;

import android.content.Context;
import android.widget.TextView;

import com.talvetec.tuanfu.chat.huawei.ValueConsumer;
import com.talvetec.tuanfu.newlogin.mode.OptionItem;
import com.talvetec.tuanfu.newlogin.view.PairSelectDialog;

public class OptionPicker {
   public static void showOptions(String title, OptionItem[] options, final TextView view, final ValueConsumer<Integer> consumer, Context context) {
      (new PairSelectDialog(context, title, options, item -> applySelection(view, consumer, item))).show();
   }

   private static void applySelection(TextView view, ValueConsumer consumer, OptionItem item) {
      // The key must be a CharSequence and the value an Integer, or these casts throw
      // ClassCastException.
      view.setText((CharSequence)item.getKey());
      consumer.accept((Integer)item.getValue());
   }
}
