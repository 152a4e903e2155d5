/*
 * Shows a full-screen, transparent dialog that holds an arc menu and opens that menu by itself.
 * onCreateView binds the layout, builds the fade animations, and posts a click on the publish
 * button 50 ms later so the menu expands without user input. ArcMenu reports its status, which is
 * stored in menuStatus, and calls onToggle, which fades the dimmed background and three labels in
 * or out according to that status. Picking item 0 or 1 logs an event and starts the matching page;
 * every pick, and onFinish, dismisses the dialog.
 */
package com.talvetec.tuanfu.ui.general;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.common.widget.arcmenu.ArcMenu;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.productmgr.AddProductPage;
import com.talvetec.tuanfu.ui.smartlook.SmartLookingForLeadPage;
import com.talvetec.tuanfu.util.SystemUtils;

public class FullFragmentDialog extends DialogFragment implements ArcMenu.OnAnimationListener{

    public FullFragmentDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty placeholder root; the view returned by onCreateView becomes the dialog's
        // content.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog=new Dialog(getActivity(), R.style.MyCustomTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // With a transparent, full-size window, the dimming comes only from bgView's animations.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("ff","onCreateView");
        LayoutInflater inflater1= getActivity().getLayoutInflater();
        View view = inflater1.inflate(R.layout.path_menu_layout, null);
        ButterKnife.bind(this, view);

        mArcmenu.setAnimationListner(this);
        //显示弹出View的动画
        textFadeIn = new AlphaAnimation(0.0f, 1.0f);
        textFadeIn.setDuration(300);
        textFadeIn.setFillAfter(true);
        //隐藏弹出View的动画
        textFadeOut = new AlphaAnimation(1.0f, 0.0f);
        textFadeOut.setDuration(300);
        textFadeOut.setFillAfter(true);
        //瞬间隐藏背景的动画
        bgHideInstant = new AlphaAnimation(1.0f, 0.0f);
        bgHideInstant.setDuration(0);
        bgHideInstant.setFillAfter(true);
        bgView.startAnimation(bgHideInstant);
        //显示背景动画
        bgFadeIn = new AlphaAnimation(0.0f, 0.8f);
        bgFadeIn.setDuration(350);
        bgFadeIn.setFillAfter(true);
        //隐藏背景动画
        bgFadeOut = new AlphaAnimation(0.8f, 0.0f);
        bgFadeOut.setDuration(350);
        bgFadeOut.setFillAfter(true);
        mArcmenu.setOnMenuItemClickListener(new ArcMenu.OnMenuItemClickListener()
        {
            @Override
            public void onClick(View view, int pos)
            {
                // Any position other than 0 or 1 starts nothing but still falls through to
                // dismiss.
                switch (pos){
                    case 0:
                        SystemUtils.logEventWithName(getContext(),"Index","AddPurchase","Click");
                    	Intent intentAddPurchase = new Intent(getActivity(), SmartLookingForLeadPage.class);
                        startActivity(intentAddPurchase);
                        break;
                    case 1:
                        SystemUtils.logEventWithName(getContext(),"Index","AddProduct","Click");
                        Intent intentAddProduct = new Intent(getActivity(), AddProductPage.class);
                        startActivity(intentAddProduct);
                        break;
                }
                FullFragmentDialog.this.dismiss();

            }
        });
        mArcmenu.setStatusChange(new ArcMenu.OnStatusChangeListener() {
            @Override
            public void onStatusChange(ArcMenu.Status status) {
                // menuStatus stays null until the first status change; onToggle treats null like
                // any status other than CLOSE and fades in.
                menuStatus=status;
            }
        });
        // Posted rather than clicked directly, so the click runs only after onCreateView has
        // returned the view.
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                publish.performClick();
                handler.removeCallbacks(this);
            }
        };
       handler.postDelayed(runnable, 50);
        return view;
    }
    @BindView(com.talvetec.tuanfu.R.id.publish) ImageView publish;
    @BindView(com.talvetec.tuanfu.R.id.id_arcmenu) ArcMenu mArcmenu;
    @BindView(com.talvetec.tuanfu.R.id.bg_view) View bgView;
    @BindView(com.talvetec.tuanfu.R.id.find_txt) TextView findTxt;
    @BindView(com.talvetec.tuanfu.R.id.shalve_txt) TextView shalveTxt;
    @BindView(com.talvetec.tuanfu.R.id.purchase_txt) TextView purchaseTxt;
    Animation textFadeIn;
    Animation textFadeOut;
    Animation bgHideInstant;
    Animation bgFadeOut;
    Animation bgFadeIn;
    ArcMenu.Status menuStatus;
    /**
     * Bound to the looper of the thread that constructs the fragment; it runs the delayed publish
     * click.
     */
    Handler handler=new Handler();
    @Override
    public void onToggle() {
        // With fillAfter on every animation, each one leaves the views at its final alpha until
        // the next toggle replaces it.
        if(menuStatus== ArcMenu.Status.CLOSE) {
            bgView.startAnimation(bgFadeOut);
            findTxt.startAnimation(textFadeOut);
            shalveTxt.startAnimation(textFadeOut);
            purchaseTxt.startAnimation(textFadeOut);
        }else{
            bgView.startAnimation(bgFadeIn);
            findTxt.startAnimation(textFadeIn);
            shalveTxt.startAnimation(textFadeIn);
            purchaseTxt.startAnimation(textFadeIn);
        }
    }

    @Override
    public void onFinish() {
        dismiss();
    }
}
