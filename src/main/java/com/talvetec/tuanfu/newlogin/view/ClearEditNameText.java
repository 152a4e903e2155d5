/*
 * Compound input field that inflates view_clear_edittext into itself and reads the hint and edit
 * type from the ClearEditText styleable. A TextWatcher keeps the clear button, the underline
 * colour and, for type 3, the eye icon in step with the text length, and caches that length. The
 * eye toggles between hidden and visible password display and uses the cached length to put the
 * cursor at the end. getContent returns et.getContent() for type 2 and the raw text otherwise.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.tuanfu.R;

public class ClearEditNameText extends FrameLayout {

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

    /**
     * 1 by default. Type 3 drives eye-icon visibility, type 2 changes what getContent returns, and
     * the value is also passed to the inner field.
     */
    private int editType = 1;

    private String hint = "";

    /**
     * Updated only in afterTextChanged; the eye handler uses it as the cursor position.
     */
    private int textLength;

    private boolean passwordVisible = false;


    public ClearEditNameText(final Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        // Index 1 is the edit type (default 1) and index 0 is the hint, which is null when the
        // attribute is absent.
        editType = ta.getInteger(1, 1);
        hint = ta.getString(0);
        ta.recycle();

        LayoutInflater.from(context).inflate(R.layout.view_clear_edittext, this, true);
        ButterKnife.bind(this);

        et.setEditType(editType);
        et.setHint(hint);
        // Takes focus as soon as the view is constructed.
        et.requestFocus();

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Text that is exactly one space is cleared. The clear re-enters this watcher,
                // which then sees empty text and hides the controls.
                if (s.toString().equals(" ")) {
                    s.clear();
                    s.append("");
                }
                textLength = s.length();
                // Empty text: grey underline and a hidden clear button, plus a hidden eye for type
                // 3. Non-empty text shows both controls and an orange underline.
                if (textLength == 0) {

                    line.setBackgroundColor(context.getResources().getColor(R.color.divider_E3E3E3));
                    ivClear.setVisibility(GONE);
                    if (editType == 3) {
                        ivEye.setVisibility(GONE);
                    }
                } else {
                    line.setBackgroundColor(context.getResources().getColor(R.color.color_ff6500));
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

                // Each tap flips the state: visible switches back to masked with the grey icon,
                // and hidden switches to plain text with the highlighted icon.
                if (passwordVisible) {
                    ivEye.setImageResource(R.drawable.bu_icon_eyes_hui);
                    et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Keeps the cursor at the end of the text after the transformation changes.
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
                // Setting empty text goes through the watcher, which hides the clear button and
                // resets the underline.
                et.setText("");
            }
        });
    }

    public String getContent() {
        // Type 2 returns the inner field's own getContent result instead of the displayed text.
        if (editType == 2) {
            String content = et.getContent();
            return content;
        }
        return et.getText().toString();
    }

    public void addTextWatcher(TextWatcher watcher) {
        et.addTextChangedListener(watcher);
    }

    public EditText getTextView() {
        return et;
    }
    public void setText(String nickName) {
        et.setText(nickName);
    }
}
