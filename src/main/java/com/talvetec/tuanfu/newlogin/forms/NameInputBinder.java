/*
 * Enables and styles a button from whether a name input's text passes an InputValidator, in the
 * same way as InputBinder but for ClearEditNameText. Its validator types are its own and are not
 * interchangeable with InputBinder's. Each method disables the button at once. Then, on every text
 * change, it passes the full text length to the validator and sets the button's background and
 * enabled state from the answer.
 */
package com.talvetec.tuanfu.newlogin.forms;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvetec.common.util.Logger;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.newlogin.view.ClearEditNameText;

public class NameInputBinder {
   public static NameInputBinder create() {
      return new NameInputBinder();
   }

   public void bindClearEditNameText(final ClearEditNameText input, final TextView button, final NameInputBinder.InputValidator validator) {
      // Disabled before the watcher is attached, so the button stays off until the first edit.
      button.setEnabled(false);
      input.addTextWatcher(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Unlike InputBinder.bindButtonState, dashes and blanks are counted, so " Li " has
            // length 4.
            count = text.length();
            Logger.print("count=" + count);
            button.setBackgroundResource(validator.isValid(text, start, before, count) ? R.drawable.shape_main : R.drawable.shape_gray_deep);
            button.setEnabled(validator.isValid(text, start, before, count));
         }

         @Override
         public void afterTextChanged(Editable editable) {
         }
      });
   }

   public void bindColoredInput(EditText input, final View indicator, final TextView button, final NameInputBinder.InputValidator validator) {
      final Context context = input.getContext();
      button.setEnabled(false);
      input.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
            count = text.length();
            View line = indicator;
            Resources resources = context.getResources();
            int colorRes;
            // The indicator line takes color_ff6500 while any text is present and the divider
            // color when empty, regardless of validity.
            if (count != 0) {
               colorRes = R.color.color_ff6500;
            } else {
               colorRes = R.color.divider_E3E3E3;
            }

            line.setBackgroundColor(resources.getColor(colorRes));
            button.setBackgroundResource(validator.isValid(text, start, before, count) ? R.drawable.shape_main : R.drawable.shape_gray_deep);
            button.setEnabled(validator.isValid(text, start, before, count));
         }

         @Override
         public void afterTextChanged(Editable editable) {
         }
      });
   }

   public static class MinLengthValidator implements NameInputBinder.InputValidator {
      private int minLength = 0;

      public MinLengthValidator(int minLength) {
         this.minLength = minLength;
      }

      @Override
      public boolean isValid(CharSequence text, int start, int before, int length) {
         // Only the length is checked: with minLength 2, a one-character name fails and two
         // characters pass.
         return length >= this.minLength;
      }
   }

   public interface InputValidator {
      boolean isValid(CharSequence text, int start, int before, int length);
   }
}
