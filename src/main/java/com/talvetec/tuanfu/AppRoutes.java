package com.talvetec.tuanfu;

import android.util.Log;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

/**
 * The ARouter paths the pages navigate to ("/group/name" -> activity). The screens carry no @Route
 * annotations, so no route table is generated: the groups are registered here after ARouter.init.
 */
public class AppRoutes {
    private static final String[][] LOGIN = {
            {"/login/inputMobile", "com.talvetec.tuanfu.newlogin.activity.NewInputMobileActivity"},
            {"/login/inputCode", "com.talvetec.tuanfu.newlogin.activity.NewInputCodeActivity"},
            {"/login/inputBusiness", "com.talvetec.tuanfu.newlogin.activity.NewInputBusinessActivity"},
            {"/login/inputName", "com.talvetec.tuanfu.newlogin.activity.NewInputNameActivity"}};
    private static final String[][] APP = {
            {"/app/home", "com.talvetec.tuanfu.ui.general.HomePage"},
            {"/app/web", "com.talvetec.tuanfu.ui.general.WebViewActivity"}};

    public static void register() {
        ARouter.getInstance().addRouteGroup(group("login", LOGIN));
        ARouter.getInstance().addRouteGroup(group("app", APP));
    }

    /** One route group; a screen that is not in this build gets no route. */
    private static IRouteGroup group(final String name, final String[][] routes) {
        return new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                for (String[] route : routes) {
                    try {
                        atlas.put(route[0], RouteMeta.build(RouteType.ACTIVITY, Class.forName(route[1]),
                                route[0], name, null, -1, Integer.MIN_VALUE));
                    } catch (ClassNotFoundException e) {
                        Log.e("AppRoutes", "no screen for " + route[0], e);
                    }
                }
            }
        };
    }
}
