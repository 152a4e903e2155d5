/*
 * An EditText that can act as plain input, a password field, or a digit field that shows a dash
 * after the third and seventh digit. setEditType picks the mode. Phone mode installs a watcher
 * that inserts or removes the dash as the length passes each separator position, and that caps the
 * length. getContent strips the dashes again and setContent adds them, both relying on the same
 * position list.
 */
package com.talvetec.tuanfu.newlogin.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;

public class SeparatorEditText extends EditText {

    private static final String SEPARATOR = "-";

    /**
     * Indexes in the displayed text where a dash sits; position 8 already counts the dash at 3.
     */
    private ArrayList<Integer> separatorPositions = new ArrayList<>();

    /**
     * Length seen at the previous change, used to tell typing from deleting.
     */
    private int lastLength = 0;

    // 1: plain, 2: phone number with separators, 3: password
    private int editType = 1;

    private String separator;

    private int maxLength;

    public SeparatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditType(int editType) {
        this.editType = editType;

        if (editType == 2) {
            setupFormat();
        }else if (editType==3) {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void setupFormat() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        separator = SEPARATOR;
        separatorPositions.add(3);
        separatorPositions.add(8);
        // Eleven digits plus one character per separator, here 13.
        maxLength = separatorPositions.size() + 11;
        setMaxWidth(maxLength);
        addTextChangedListener(new SeparatorTextWatcher());
    }

    public String getContent() {
        String content = getText().toString().trim();
        // Without a separator (plain or password mode), only the trimmed text is returned.
        return separator == null ? content : content.replace(separator, "");
    }

    public void setContent(String content) {
        if (editType == 2) {
            String formatted = content;
            // Separators are inserted in ascending position order, so later positions already
            // include earlier dashes. For example, 12345678901 becomes 123-45678901, then
            // 123-4567-8901; shorter input gets only the dashes it reaches.
            for (int i = 0; i < separatorPositions.size(); i++) {
                if (formatted.length() > separatorPositions.get(i)) {
                    formatted = formatted.substring(0, separatorPositions.get(i)) + separator
                            + formatted.substring(separatorPositions.get(i));
                }
            }
            content = formatted;
        }
        setText(content);
    }

    private class SeparatorTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (s.length() > maxLength) {
                    //减去最后输入的字符
                    s = s.toString().substring(0, s.length() - 1);
                    //将超出的字符删除
                    setText(s.toString());
                } else {
                    if (lastLength == 0) {
                        lastLength = s.length();
                    }

                    // A length of 4 or 9 means the last character sits where a dash belongs.
                    // Growing from 3 to 4 turns 1234 into 123-4, while deleting from 123-4 to 123-
                    // also removes the dangling dash.
                    if (separatorPositions.contains(s.length() - 1)) {
                        if (s.length() < lastLength) {
                            //减去最后输入的字符
                           s = s.toString().substring(0, s.length() - 1);
                            setText(s.toString());
                        } else if (s.length() > lastLength) {
                            //加上系统自动添加的分割字符串
                            s = s.toString().substring(0, s.length() - 1)
                                    + separator + s.toString().substring(s.length() - 1);
                            setText(s.toString());
                        }
                    }
                }
                //定位光标的位置
                setSelection(s.length());
                lastLength = s.length();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }



}
