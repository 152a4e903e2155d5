/*
 * Shows a dialog pinned to the bottom of the screen that lists service rows, revealing each row
 * only when its matching argument flag is true. onCreate copies the four flags out of the fragment
 * arguments. onCreateView then sets up the window, inflates and binds the layout, and reveals the
 * rows whose flags are set. The bindings are released in onDestroyView, and tapping edit_bottom
 * dismisses the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvetec.tuanfu.R;

public class ProductServiceFragment extends DialogFragment {
    /**
     * Argument keys the caller puts in the Bundle; a missing key reads as false.
     */
    public static final String ARG_IS_PROTECTED = "is_protected";
    public static final String ARG_IS_SPOT = "is_spot";
    public static final String ARG_IS_FUTURE = "is_future";
    public static final String ARG_IS_IN48 = "is_in48";
    Unbinder unbinder;
    /**
     * Filled in onCreate, which runs before onCreateView reads them.
     */
    boolean protectedFlag;
    boolean spotFlag;
    boolean futureFlag;
    boolean in48Flag;

    int styleIndex;
    @BindView(R.id.protect_layout)

    LinearLayout protectLayout;
    @BindView(R.id.spot_layout)

    LinearLayout spotLayout;
    @BindView(R.id.future_layout)

    LinearLayout futureLayout;
    @BindView(R.id.in48_layout)

    LinearLayout in48Layout;
    @BindView(R.id.edit_bottom)
    TextView editBottom;

    public ProductServiceFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has effect only before the dialog is created, which is why it is called here.
        setStyle(STYLE_NORMAL, R.style.BottomDialog);

        // getArguments() is null unless the fragment was given a Bundle, so creating this dialog
        // without arguments fails here.
        protectedFlag = getArguments().getBoolean(ARG_IS_PROTECTED, false);
        spotFlag = getArguments().getBoolean(ARG_IS_SPOT, false);
        futureFlag = getArguments().getBoolean(ARG_IS_FUTURE, false);
        in48Flag = getArguments().getBoolean(ARG_IS_IN48, false);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog full width with height fitting its content, and the transparent
        // background lets the layout's own background and corners show.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //去掉dialog的标题，需要在setContentView()之前
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity plus full width anchors the dialog to the bottom edge of the screen.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

       View view = inflater.inflate(R.layout.base_service, container);
        unbinder = ButterKnife.bind(this, view);
        // Rows are only ever made visible here, so a false flag leaves a row at whatever
        // visibility the layout declares.
        if (protectedFlag) {
            protectLayout.setVisibility(View.VISIBLE);
        }
        if (spotFlag) {
            spotLayout.setVisibility(View.VISIBLE);
        }
        if (futureFlag) {
            futureLayout.setVisibility(View.VISIBLE);
        }
        if (in48Flag) {
            in48Layout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so nothing may touch them once the view is
        // destroyed.
        unbinder.unbind();
    }


    @OnClick({R.id.edit_bottom})
    public void onViewClicked() {
        dismiss();
    }
}
