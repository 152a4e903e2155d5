/*
 * Compound input field that works like ClearEditNameText, with these differences. Its watcher
 * removes CJK ideographs from the input. For edit type 3 the eye icon is shown at construction and
 * kept visible whether or not there is text. Non-empty text gives a colorPrimary underline, and no
 * focus is requested. getTextView returns the SeparatorEditText itself, so callers can use its own
 * methods.
 */
package com.talvetec.tuanfu.newlogin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.tuanfu.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClearEditText extends FrameLayout {

    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @BindView(R.id.iv_eye)
    ImageView ivEye;

    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.et)
    SeparatorEditText et;

    @BindView(R.id.line)
    View line;

    private int editType = 1;

    private String hint = "";

    private int textLength;

    private boolean passwordVisible = false;


    public ClearEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        editType = ta.getInteger(1, 1);
        hint = ta.getString(0);
        ta.recycle();

        LayoutInflater.from(context).inflate(R.layout.view_clear_edittext, this, true);
        ButterKnife.bind(this);

        et.setEditType(editType);
        et.setHint(hint);


        // Matches a single character in U+4E00–U+9FA5, the common CJK ideograph range. It is set
        // before the watcher is added, so the watcher never sees a null pattern.
        chinesePattern = Pattern.compile("[\u4E00-\u9FA5]");

        if (editType == 3) {
            ivEye.setVisibility(VISIBLE);

        }

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // If any ideograph is present, every ideograph is removed. setText re-enters
                // this watcher, which then updates the state for the new text; a single
                // character is cleared directly.
                matcher = chinesePattern.matcher(s.toString());
                // Worked case: "ab中c" has length 4, so setText("abc") runs and the nested pass
                // records textLength 3. A lone "中" is cleared in place, leaving length 0.
                if (matcher.find()) {
                    if (s.length() > 1) {
                        et.setText(matcher.replaceAll(""));
                        return;
                    } else {
                        s.clear();
                    }
                }

                // Reached only for text without ideographs, so the cached length matches what is
                // displayed.
                textLength = s.length();
                if (textLength == 0) {

                    line.setBackgroundColor(context.getResources().getColor(R.color.divider_E3E3E3));
                    ivClear.setVisibility(GONE);
                    if (editType == 3) {
                        ivEye.setVisibility(VISIBLE);
                    }
                } else {
                    line.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    ivClear.setVisibility(VISIBLE);
                    if (editType == 3) {
                        ivEye.setVisibility(VISIBLE);
                    }

                }

            }
        });


        ivEye.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (passwordVisible) {
                    ivEye.setImageResource(R.drawable.bu_icon_eyes_hui);
                    et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et.setSelection(textLength);
                    passwordVisible = false;
                } else {
                    ivEye.setImageResource(R.drawable.bu_icon_eyes_clicked);
                    et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et.setSelection(textLength);
                    passwordVisible = true;
                }
            }
        });
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text passes through the watcher, which hides the clear button.
                et.setText("");
            }
        });
    }

    public String getContent() {
        // Type 2 returns the inner field's own content; every other type returns the displayed
        // text.
        if (editType == 2) {
            String content = et.getContent();
            return content;
        }
        return et.getText().toString();
    }

    public void addTextWatcher(TextWatcher watcher) {
        et.addTextChangedListener(watcher);
    }

    /**
     * Both fields are assigned in the constructor before any text event. matcher is overwritten on
     * each change.
     */
    private Pattern chinesePattern;
    private Matcher matcher;


    public SeparatorEditText getTextView() {
        return et;
    }
}
