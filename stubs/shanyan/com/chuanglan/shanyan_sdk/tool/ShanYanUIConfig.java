// Stand-in for the Shanyan one-tap login SDK (not served): ShanYanUIConfig, the auth page's look,
// built by its Builder. The settings are kept by name; with no auth page here nothing shows them.
// The setters the app calls whose real names are not known keep the obfuscated names it calls.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShanYanUIConfig {
    private final Map<String, Object> settings;
    private final List<View> customViews;

    ShanYanUIConfig(Map<String, Object> settings, List<View> customViews) {
        this.settings = settings;
        this.customViews = customViews;
    }

    public Object getSetting(String name) {
        return settings.get(name);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(new HashMap<>(settings), new ArrayList<>(customViews));
        }

        public Builder setNavColor(int value) {
            return put("setNavColor", value);
        }

        public Builder setNavText(String value) {
            return put("setNavText", value);
        }

        public Builder setLogBtnText(String value) {
            return put("setLogBtnText", value);
        }

        public Builder setLogBtnImgPath(Drawable value) {
            return put("setLogBtnImgPath", value);
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("setAppPrivacyOne", new String[]{name, url});
        }

        public Builder setAppPrivacyColor(int base, int color) {
            return put("setAppPrivacyColor", new int[]{base, color});
        }

        public Builder setPrivacyText(String s1, String s2, String s3, String s4, String s5) {
            return put("setPrivacyText", new String[]{s1, s2, s3, s4, s5});
        }

        /**
         * Only the view is kept. The finish flag, the type flag and the click listener are
         * ignored, so nothing in this stub ever calls ShanYanCustomInterface.onClick, while the
         * SDK calls it when that view on its auth page is clicked.
         */
        public Builder addCustomView(View view, boolean finish, boolean type, ShanYanCustomInterface listener) {
            customViews.add(view);
            return this;
        }

        public Builder c(int value) {
            return put("c(int)", value);
        }

        public Builder r(int value) {
            return put("r(int)", value);
        }

        public Builder s(int value) {
            return put("s(int)", value);
        }

        public Builder l(int value) {
            return put("l(int)", value);
        }

        public Builder t(int value) {
            return put("t(int)", value);
        }

        public Builder p(int value) {
            return put("p(int)", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return put("setLogBtnTextColor", value);
        }

        public Builder w(int value) {
            return put("w(int)", value);
        }

        public Builder setLogBtnTextSize(int value) {
            return put("setLogBtnTextSize", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("setLogBtnHeight", value);
        }

        public Builder setLogBtnWidth(int value) {
            return put("setLogBtnWidth", value);
        }

        public Builder E(int value) {
            return put("E(int)", value);
        }

        public Builder C(int value) {
            return put("C(int)", value);
        }

        public Builder B(int value) {
            return put("B(int)", value);
        }

        public Builder J(int value) {
            return put("J(int)", value);
        }

        public Builder F(int value) {
            return put("F(int)", value);
        }

        public Builder H(int value) {
            return put("H(int)", value);
        }

        public Builder I(int value) {
            return put("I(int)", value);
        }

        public Builder b(boolean value) {
            return put("b(boolean)", value);
        }

        public Builder d(boolean value) {
            return put("d(boolean)", value);
        }

        public Builder c(boolean value) {
            return put("c(boolean)", value);
        }

        public Builder e(boolean value) {
            return put("e(boolean)", value);
        }

        public Builder g(boolean value) {
            return put("g(boolean)", value);
        }

        public Builder f(boolean value) {
            return put("f(boolean)", value);
        }
    }
}
