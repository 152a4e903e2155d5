/*
 * Lets a button's click through only when a set of required inputs are all non-empty, and marks
 * each input's label with a warning or normal text color. guardClick runs allFilled on every
 * click. The first failed click also calls bindWatchers, and from then on labels are recolored
 * live as the user types. Each required entry pairs a label, as the key, with the input it
 * describes, as the value.
 */
package com.talvetec.tuanfu.newlogin.forms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.talvetec.circle.util.ToastUtil;
import com.talvetec.tuanfu.App;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FormValidator {
   private List<Entry<TextView, TextView>> requiredFields = new ArrayList();
   private List<Entry<TextView, TextView>> optionalFields = new ArrayList();
   /**
    * Set on the first failed click and never cleared, so text watchers are attached only once
    * however many times validation fails.
    */
   boolean bound = false;

   public static FormValidator create() {
      return new FormValidator();
   }

   public FormValidator requireField(TextView label, TextView field) {
      this.requiredFields.add(new Entry(label, field));
      return this;
   }

   public FormValidator addOptionalField(TextView label, TextView field) {
      this.optionalFields.add(new Entry(label, field));
      return this;
   }

   /**
    * The given listener runs only when every required input has text at the moment of the click;
    * otherwise a toast is shown instead.
    */
   public void guardClick(TextView button, final View.OnClickListener listener) {
      button.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View clicked) {
            if (FormValidator.this.allFilled()) {
               listener.onClick(clicked);
            } else {
               ToastUtil.show(App.getInstance(), "请填写必填信息");
               FormValidator.this.bindWatchers();
            }

         }
      });
   }

   // Once bound, labels turn red while their field is empty
   private void bindWatchers() {
      if (!this.bound) {
         this.bound = true;
         Iterator iterator = this.requiredFields.iterator();

         while(iterator.hasNext()) {
            final Entry entry = (Entry)iterator.next();
            final TextView label = (TextView)entry.getKey();
            ((TextView)entry.getValue()).addTextChangedListener(new TextWatcher() {
               @Override
               public void onTextChanged(CharSequence text, int start, int before, int count) {
                  if (text.length() == 0) {
                     // Uses the same warning and normal colors as allFilled, so live feedback
                     // matches what a click shows.
                     label.setTextColor(-50638);
                  } else {
                     label.setTextColor(-13421773);
                  }

               }

               @Override
               public void beforeTextChanged(CharSequence text, int start, int count, int after) {
               }

               @Override
               public void afterTextChanged(Editable editable) {
               }
            });
         }
      }

   }

   private boolean allFilled() {
      // Every entry is visited instead of stopping at the first empty one, so all missing inputs
      // are marked in one pass; with no required inputs the result is true.
      boolean filled = true;
      Iterator iterator = this.requiredFields.iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         TextView label = (TextView)entry.getKey();
         // Only zero-length text fails; spaces alone count as filled.
         if (((TextView)entry.getValue()).getText().toString().isEmpty()) {
            filled = false;
            label.setTextColor(-50638);
         } else {
            label.setTextColor(-13421773);
         }
      }

      return filled;
   }
}
