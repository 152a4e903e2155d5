/*
 * Builds a plain Dialog with an iOS-like layout and up to three text buttons, and every
 * constructor does this eagerly: applyStyle calls createDialog to inflate the view, cache its text
 * views and register itself for their clicks, then changes which button row is shown for the
 * style. Because the views already exist, setters write to them directly and can run any time
 * after construction. show hides an empty message and displays the dialog only from a live
 * Activity. Taps reach onClick, which forwards to the matching ButtonClickListener or, if none is
 * set, just dismisses.
 */
package com.talvetec.tuanfu.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvetec.tuanfu.R;

/**
 * IOS风格的Dialog
 */
public class IosDialog implements View.OnClickListener {
    private Context context;
    private ButtonClickListener rightListener;
    private ButtonClickListener leftListener;
    private ButtonClickListener middleListener;
    private Dialog dialog;
    private TextView messageView;
    private TextView titleView;
    private TextView rightButton;
    private TextView leftButton;
    private TextView middleButton;
    private String messageText;
    private String titleText;
    /**
     * One of the STYLE_ constants, read once in applyStyle; any other value, STYLE_DEFAULT
     * included, leaves the inflated layout's visibility as it is.
     */
    private int style;

    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_LEFT = 2;
    public static final int STYLE_THREE = 3;


    public IosDialog(Context context, int style) {
        this.context = context;
        this.style = style;
        // Left empty rather than null, so show() hides the message view unless setMessage later
        // supplies text.
        titleText = "";
        messageText = "";
        applyStyle();
    }


    public IosDialog(Context context, String title) {
        this.context = context;
        this.style = STYLE_DEFAULT;
        titleText = title;
        messageText = "";
        applyStyle();
    }

    public IosDialog(Context context, String title, String message) {
        this.context = context;
        this.style = STYLE_DEFAULT;
        titleText = title;
        messageText = message;
        applyStyle();
    }

    public IosDialog(Context context, int style, String title) {
        this.context = context;
        this.style = style;
        titleText = title;
        messageText = "";
        applyStyle();
    }

    public IosDialog(Context context, int style, String title, String message) {
        this.context = context;
        this.style = style;
        titleText = title;
        messageText = message;
        applyStyle();
    }

    /**
     * Only the view changes; titleText is read once in createDialog and keeps its constructor
     * value.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageText = message;
        messageView.setText(message);
    }

    /**
     * Pass a resolved color value: TextView.setTextColor reads the int as ARGB.
     */
    public void setTitleColor(int resId) {
        titleView.setTextColor(resId);
    }

    public void setMessageColor(int resId) {
        messageView.setTextColor(resId);
    }

    public void setCancelable(boolean flag) {
        if (null != dialog) {
            dialog.setCancelable(flag);
        }
    }

    /**
     * Show the alert dialog
     */
    public void show() {
        if (null != dialog) {
            // Visibility follows the current message, given at construction or through
            // setMessage.
            if (TextUtils.isEmpty(messageText))
                messageView.setVisibility(View.GONE);
            else
                messageView.setVisibility(View.VISIBLE);

            // With a non-Activity context, or an Activity that is finishing, show() does nothing.
            if (context instanceof Activity && !((Activity) context).isFinishing())
                dialog.show();
        }
    }

    /**
     * Dismiss the alert dialog
     */
    public void dismiss() {
        if (null != dialog)
            dialog.dismiss();
    }

    /**
     * Writes to whichever view applyStyle left in leftButton: text_left under STYLE_LEFT,
     * text_button_line_3 otherwise.
     */
    public void setLeftText(String text) {
        leftButton.setText(text);
    }

    public void setLeftButton(String text, ButtonClickListener listener) {
        leftButton.setText(text);
        leftListener = listener;
    }


    public void setLeftListener(ButtonClickListener listener) {
        leftListener = listener;
    }

    public void setMiddleButton(String text, ButtonClickListener listener) {
        middleButton.setText(text);
        middleListener = listener;
    }


    public void setRightText(String text) {
        rightButton.setText(text);
    }

    public void setRightButton(String text, ButtonClickListener listener) {
        rightButton.setText(text);
        rightListener = listener;
    }

    public void setRightListener(ButtonClickListener listener) {
        rightListener = listener;
    }

    private void applyStyle() {
        createDialog();
        switch (style) {
            case STYLE_LEFT:
                // Replaces the line-3 view cached in createDialog, so from here on the left
                // setters write to text_left; onClick sends both ids to the same left listener.
                leftButton = (TextView) dialog.findViewById(R.id.text_left);
                leftButton.setOnClickListener(this);
                dialog.findViewById(R.id.layout_left).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.layout_three_button).setVisibility(View.GONE);
                break;
            case STYLE_THREE:
                dialog.findViewById(R.id.layout_left).setVisibility(View.GONE);
                dialog.findViewById(R.id.layout_three_button).setVisibility(View.VISIBLE);
                // Only the three-button arrangement gives the right button a grey background.
                rightButton.setBackgroundColor(context.getResources().getColor(R.color.gray_background));
                break;
        }
    }

    private void createDialog() {
        // The content view is attached first, then each view the setters use is looked up once and
        // cached.
        dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ios,
                null);
        dialog.setContentView(view);
        titleView = (TextView) view.findViewById(R.id.text_title);
        messageView = (TextView) view.findViewById(R.id.text_message);
        rightButton = (TextView) view.findViewById(R.id.text_right);
        middleButton = (TextView) view.findViewById(R.id.text_button_line_2);
        leftButton = (TextView) view.findViewById(R.id.text_button_line_3);
        titleView.setText(titleText);
        messageView.setText(messageText);

        // The instance handles all three clicks itself; under STYLE_LEFT, applyStyle also
        // registers it on text_left.
        middleButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A listener replaces the default dismissal entirely, so it must call dialog.dismiss()
        // itself if the dialog should close. Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.text_left:
            case R.id.text_button_line_3:
                if (leftListener != null)
                    leftListener.OnClick(this, v);
                else
                    dismiss();
                break;
            case R.id.text_button_line_2:
                if (middleListener != null)
                    middleListener.OnClick(this, v);
                else
                    dismiss();
                break;
            case R.id.text_right:
                if (rightListener != null)
                    rightListener.OnClick(this, v);
                else
                    dismiss();
                break;
        }

    }


    /**
     * Gets the IosDialog and the tapped view, so one listener can dismiss or update the dialog.
     */
    public interface ButtonClickListener {
        void OnClick(IosDialog dialog, View v);
    }
}
