/*
 * Shows a bottom-anchored dialog whose layout holds fixed service text, with three headings
 * restyled through StyledTextUtil. The layout is inflated and bound in onCreateView, and the
 * window is sized and the headings filled in onStart. Bindings are released in onDestroyView, and
 * the close button dismisses the dialog.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvetec.common.util.StyledTextUtil;
import com.talvetec.tuanfu.R;

public class ProductServiceFragment2 extends DialogFragment {
    Unbinder unbinder;

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.title1)
    TextView tvTitle1;
    @BindView(R.id.title2)
    TextView tvTitle2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede dialog creation for the bottom-dialog style to apply.
        setStyle(STYLE_NORMAL, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width with content height and a transparent background, matching the other bottom
        // dialog.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Set in onStart, which runs after onCreateView has bound the fields, so the headings are
        // reapplied each time the dialog starts.
        tvTitle.setText(StyledTextUtil.createFillStrokeText("支持担保交易"));
        tvTitle1.setText(StyledTextUtil.createFillStrokeText("7天内提出申请"));
        tvTitle2.setText(StyledTextUtil.createFillStrokeText("资格条件"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        View view = inflater.inflate(R.layout.product_service_layout, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three title fields, so onStart must not run again without a new view.
        unbinder.unbind();
    }


    @OnClick(R.id.bt_close)
    public void onCloseClicked() {
        dismiss();
    }

}
