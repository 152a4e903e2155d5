/*
 * Ties a button's enabled state and background to whether an input's text passes an
 * InputValidator. Each bind method disables the button at once. Then, on every text change, it
 * computes a length, asks the validator, and sets the main or gray background together with
 * enabled or disabled. The variants differ in the input type and in how length is measured, and
 * bindColoredInput also tints an indicator view.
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
import com.talvetec.tuanfu.newlogin.view.ClearEditText;

public class InputBinder {
   public static InputBinder create() {
      return new InputBinder();
   }

   public void bindButtonState(final ClearEditText input, final TextView button, final InputBinder.InputValidator validator) {
      // The button stays disabled until the first text change, even if the input already holds
      // valid text.
      button.setEnabled(false);
      input.addTextWatcher(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Dashes and surrounding blanks do not count towards the length
            count = text.toString().replace("-", "").trim().length();
            Logger.print("count=" + count);
            // For " 138-0013 " the length passed on is 7: removing dashes gives " 1380013 " and
            // trimming gives "1380013". The validator is called twice with the same arguments, so
            // it must give the same answer both times.
            button.setBackgroundResource(validator.isValid(text, start, before, count) ? R.drawable.shape_main : R.drawable.shape_gray_deep);
            button.setEnabled(validator.isValid(text, start, before, count));
         }

         @Override
         public void afterTextChanged(Editable editable) {
         }
      });
   }

   public void bindColoredInput(EditText input, final View indicator, final TextView button, final InputBinder.InputValidator validator) {
      final Context context = input.getContext();
      button.setEnabled(false);
      input.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
            // The full text length replaces the TextWatcher's count of changed characters; nothing
            // is trimmed here.
            count = text.length();
            View line = indicator;
            Resources resources = context.getResources();
            int colorRes;
            // The indicator shows whether anything is typed, independent of whether the validator
            // accepts it.
            if (count != 0) {
               colorRes = R.color.colorPrimary;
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

   public void bindInputState(EditText input, final TextView button, final InputBinder.InputValidator validator) {
      input.getContext();
      button.setEnabled(false);
      input.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
            count = text.length();
            button.setBackgroundResource(validator.isValid(text, start, before, count) ? R.drawable.shape_main : R.drawable.shape_gray_deep);
            button.setEnabled(validator.isValid(text, start, before, count));
         }

         @Override
         public void afterTextChanged(Editable editable) {
         }
      });
   }

   /**
    * Accepts when length is at least minLength. With minLength 6, five characters fail and six
    * pass; a minLength of 0 accepts even an empty input.
    */
   public static class MinLengthValidator implements InputBinder.InputValidator {
      private int minLength = 0;

      public MinLengthValidator(int minLength) {
         this.minLength = minLength;
      }

      @Override
      public boolean isValid(CharSequence text, int start, int before, int length) {
         return length >= this.minLength;
      }
   }

   /**
    * length is the value each bind method computed, not the raw TextWatcher count; start and
    * before are passed through unchanged.
    */
   public interface InputValidator {
      boolean isValid(CharSequence text, int start, int before, int length);
   }
}
