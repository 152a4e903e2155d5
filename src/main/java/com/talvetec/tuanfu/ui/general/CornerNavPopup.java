/*
 * Shows a small drop-down menu under an anchor view with two options. Opening the menu and each
 * choice log a click event through SystemUtils. Each choice dismisses the popup before navigating:
 * the first opens the seller contact screen via SellerContactNavigator. The second hands the
 * add-purchase action to PurchaseGate and starts it with proceed().
 */
package com.talvetec.tuanfu.ui.general;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.helper.PurchaseGate;
import com.talvetec.tuanfu.ui.helper.SellerContactNavigator;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.AppConstants;

public class CornerNavPopup {
    public static void showCornerNavPopup(final Activity activity, View anchor) {
        SystemUtils.logClickEvent(activity, "Global", "Global");
        final View view = activity.getLayoutInflater().inflate(R.layout.home_corner_nav_pop, null);
        TextView open_order = (TextView) view.findViewById(R.id.open_order);
        TextView look_for = (TextView) view.findViewById(R.id.look_for);
        // Focusable and outside-touchable, with the transparent background set below, so a tap
        // outside or the back key dismisses it.
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Drawn 20 pixels above the anchor's bottom edge.
        popupWindow.showAsDropDown(anchor, 0, -20);
        open_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(activity, "Global", "Deal");
                popupWindow.dismiss();
                SellerContactNavigator.openSellerContact(activity);
            }
        });
        look_for.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(activity, "Global", "Message");

                popupWindow.dismiss();
                new PurchaseGate(activity, () -> addPurchase(activity)).proceed();
            }

            private static void addPurchase(Activity activity) {
                PurchaseGate.openAddPurchase(activity, AppConstants.ADD_PURCHASE_TYPE);
            }
        });
    }
}
