/*
 * Dialog that asks for one line of text and hands non-empty input to a listener. productStyle
 * picks the title and hint. ButterKnife binds the views in onCreate after setContentView, so the
 * view fields are null until the dialog is first created. Confirm validates, dismisses, then calls
 * back; cancel only dismisses.
 */
package com.talvetec.tuanfu.newlogin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.utils.TextUtils;
import com.talvetec.circle.util.ToastUtil;
import com.talvetec.tuanfu.R;

public class AddTagDialog extends Dialog {
    @BindView(R.id.et)
    EditText et;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Optional; when it is null, confirm still dismisses but the text goes nowhere.
     */
    private OnTagConfirmListener listener;

    private boolean productStyle;

    public void setListener(OnTagConfirmListener listener) {
        this.listener = listener;
    }

    public AddTagDialog( Context context, boolean productStyle) {
        // Uses the DarkDialog theme for every instance.
        super(context, R.style.DarkDialog);
        this.productStyle = productStyle;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_tag);
        // Must come after setContentView, because the binding searches the dialog's decor view.
        ButterKnife.bind(this);

        if (productStyle){
            textTitle.setText("自定义产品风格：");
            et.setHint("请输入文字");
        }else {
            textTitle.setText("自定义品名");
            et.setHint("品名建议7个字以内");
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et.getText().toString();
                // Empty input shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.show(getContext(), "输入不能为空");
                    return;
                }
                // Dismisses before the callback; the listener receives the text untrimmed.
                dismiss();
                if (listener != null) {
                    listener.onConfirm(s);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * Receives the confirmed text; it is called at most once per confirm tap.
     */
    public interface OnTagConfirmListener {
        void onConfirm(String str);
    }
}
