/*
 * Opens the add-product page only for a user whose type and safe price are both positive, and
 * otherwise shows the become-shop dialog. The scene lives in a public static field, so launch must
 * set it before startAddProductPage reads it.
 */
package com.talvetec.tuanfu.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.ui.feature.FeatureGate;
import com.talvetec.tuanfu.ui.productmgr.AddProductPage;
import com.talvetec.tuanfu.util.GlobalState;

/**
 * Determines the scene, checks if user can add product, then navigates.
 */
public class ProductAddNavigator {

    public static int scene;

    public static void launch(Context context, int newScene) {
        scene = newScene;
        if (GlobalState.currentUser.getType() > 0 && GlobalState.currentUser.getSafe_price() > 0) {
            startAddProductPage(context);
        } else {
            FeatureGate.showBecomeShopDialog(context);
        }
    }

    private static void startAddProductPage(Context context) {
        Intent addProductIntent = new Intent(context, AddProductPage.class);
        addProductIntent.putExtra("scene", scene);
        context.startActivity(addProductIntent);
        // Under SCENE_TEN the launching activity is finished after the new page starts; a context
        // that is not an Activity is left as it is.
        if (scene == RequestCodes.SCENE_TEN && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
