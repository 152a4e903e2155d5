/*
 * Shows a one-field text dialog for entering a category name, optionally prefilled from an
 * existing entry. Both overloads follow the same steps and differ only in where the prefill comes
 * from: a Datum gives getRootCate and a SubCate gives getCateName. The dialogView passed in must
 * contain an EditText with id edit_name. The method returns nothing, so the caller's listeners
 * must get the entered text from dialogView.
 */
package com.talvetec.tuanfu.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productgroupresp.Datum;
import com.talvetec.tuanfu.data.response.productgroupresp.SubCate;

public class EditDialogUtils {
    public static void showEditDialog(Context context, Datum datum, View dialogView, String title, String editHint,
                                      DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        final EditText editText = dialogView.findViewById(R.id.edit_name);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setHint(editHint);
        // A null datum leaves the field empty, showing only the hint.
        if (datum != null) {
            editText.setText(datum.getRootCate());
        }
        builder.setView(dialogView);
        builder.setPositiveButton("确定", okListener);
        builder.setNegativeButton("取消", cancelListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The positive button is fetched only after show(), because AlertDialog creates its
        // buttons when shown and getButton returns null before that.
        Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // The button starts disabled even when the field is prefilled, so an existing name must be
        // edited before it can be confirmed.
        okButton.setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only while the text is non-empty after a change; clearing
                // the field disables confirm again.
                if (s.length() > 0) {
                    okButton.setEnabled(true);
                } else {
                    okButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void showEditDialog(Context context, SubCate subCate, View dialogView, String title, String editHint,
                                      DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        final EditText editText = dialogView.findViewById(R.id.edit_name);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setHint(editHint);
        // Same prefill rule as the Datum overload: a null subCate leaves the field empty.
        if (subCate !=null){
            editText.setText(subCate.getCateName());
        }
        builder.setView(dialogView);
        builder.setPositiveButton("确定", okListener);
        builder.setNegativeButton("取消", cancelListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        // As above, the button exists only once the dialog is shown; the watcher below keeps it
        // disabled until the field holds text.
        Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okButton.setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    okButton.setEnabled(true);
                } else {
                    okButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
