// Stand-in for the Shanyan one-tap login SDK (not served, obfuscated names): e.a_2 =
// ShanYanUIConfig, the auth page's look, built by a_3 = its Builder. The settings are kept by
// name; with no auth page here nothing shows them.
package com.chuanglan.shanyan_sdk.e;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.d.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    private final Map<String, Object> settings;
    private final List<View> customViews;

    a_2(Map<String, Object> settings, List<View> customViews) {
        this.settings = settings;
        this.customViews = customViews;
    }

    public Object getSetting(String name) {
        return settings.get(name);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public static class a_3 {
        private final Map<String, Object> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private a_3 put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        /** build() */
        public a_2 a() {
            return new a_2(new HashMap<>(settings), new ArrayList<>(customViews));
        }

        public a_3 a(int value) {
            return put("a(int)", value);
        }

        public a_3 a(String value) {
            return put("a(String)", value);
        }

        public a_3 b(String value) {
            return put("b(String)", value);
        }

        public a_3 d(Drawable value) {
            return put("d(Drawable)", value);
        }

        public a_3 a(String name, String url) {
            return put("a(String,String)", new String[]{name, url});
        }

        public a_3 a(int base, int color) {
            return put("a(int,int)", new int[]{base, color});
        }

        public a_3 a(String s1, String s2, String s3, String s4, String s5) {
            return put("a(String x5)", new String[]{s1, s2, s3, s4, s5});
        }

        /** addCustomView(view, finishOnClick, type, listener) */
        public a_3 a(View view, boolean finish, boolean type, h listener) {
            customViews.add(view);
            return this;
        }

        public a_3 c(int value) {
            return put("c(int)", value);
        }

        public a_3 r(int value) {
            return put("r(int)", value);
        }

        public a_3 s(int value) {
            return put("s(int)", value);
        }

        public a_3 l(int value) {
            return put("l(int)", value);
        }

        public a_3 t(int value) {
            return put("t(int)", value);
        }

        public a_3 p(int value) {
            return put("p(int)", value);
        }

        public a_3 y(int value) {
            return put("y(int)", value);
        }

        public a_3 w(int value) {
            return put("w(int)", value);
        }

        public a_3 u(int value) {
            return put("u(int)", value);
        }

        public a_3 A(int value) {
            return put("A(int)", value);
        }

        public a_3 z(int value) {
            return put("z(int)", value);
        }

        public a_3 E(int value) {
            return put("E(int)", value);
        }

        public a_3 C(int value) {
            return put("C(int)", value);
        }

        public a_3 B(int value) {
            return put("B(int)", value);
        }

        public a_3 J(int value) {
            return put("J(int)", value);
        }

        public a_3 F(int value) {
            return put("F(int)", value);
        }

        public a_3 H(int value) {
            return put("H(int)", value);
        }

        public a_3 I(int value) {
            return put("I(int)", value);
        }

        public a_3 b(boolean value) {
            return put("b(boolean)", value);
        }

        public a_3 d(boolean value) {
            return put("d(boolean)", value);
        }

        public a_3 c(boolean value) {
            return put("c(boolean)", value);
        }

        public a_3 e(boolean value) {
            return put("e(boolean)", value);
        }

        public a_3 g(boolean value) {
            return put("g(boolean)", value);
        }

        public a_3 f(boolean value) {
            return put("f(boolean)", value);
        }
    }
}
