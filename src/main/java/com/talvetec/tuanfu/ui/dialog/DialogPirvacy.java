/*
 * Privacy-consent prompt built on the framework DialogFragment. onCreateView inflates the layout
 * and wires each text button to a private handler. The two protocol links open WebViewActivity
 * through openWebPage. Agree and exit report back only through a PrivacyListener, so callers must
 * register one with setListener before the user taps.
 */
package com.talvetec.tuanfu.ui.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.general.WebViewActivity;

public class DialogPirvacy extends DialogFragment {
    private PrivacyListener listener;

    /**
     * Public and static, so every instance shares this privacy address and other code can replace
     * it; the protocol address below belongs to each instance.
     */
    public static String privacyUrl = "https://m.market.example/page/module/userProtocolNew.html";
    private String protocolUrl = "http://m.market-cn.example/page/module/protocol.html?type=protocol";

private static final  int MODE_AGREE = 0X1;
private static final  int MODE_REFUSE = 0X2;

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.dialog_pirvacy_tip, null);
        convertView.findViewById(R.id.tv_agree).setOnClickListener(this::onCloseClicked);
        convertView.findViewById(R.id.tv_protocol_pirvacy).setOnClickListener(this::onPrivacyClicked);
        convertView.findViewById(R.id.tv_protocol_use).setOnClickListener(this::onProtocolClicked);
        convertView.findViewById(R.id.tv_agree).setOnClickListener(this::onAgreeClicked);
        convertView.findViewById(R.id.tv_exit).setOnClickListener(this::onExitClicked);
        // The transparent window background lets the layout draw its own edges, and because
        // outside touches are ignored, only the buttons or the back key close the prompt.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        return convertView;
    }


    public interface PrivacyListener{
      void onAgree();
      void onRefuse();
    }

    private void onCloseClicked(View view){
        dismiss();
    }
    private void onPrivacyClicked(View view){
        openWebPage(privacyUrl);
    }
    private void onProtocolClicked(View view){
        openWebPage(protocolUrl);
    }
    private void onAgreeClicked(View view){
        // With no listener registered, the tap does nothing and the dialog stays open; with one,
        // the listener is told first and then the dialog closes.
        if(listener!=null){
            listener.onAgree();
            dismiss();
        }
    }
    private void onExitClicked(View view){
        if(listener!=null){
            listener.onRefuse();
            dismiss();
        }
    }

    public static DialogPirvacy newInstance() {
        Bundle args = new Bundle();
        DialogPirvacy ft = new DialogPirvacy();
        ft.setArguments(args);
        return ft;
    }

    /**
     * Passes the address and a flag under the "url" and "is_hide_more" extras, and builds the
     * intent from getActivity(), so the fragment must still be attached.
     */
    public void openWebPage(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("is_hide_more", true);
        startActivity(intent);
    }

}
