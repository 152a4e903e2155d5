package com.talvetec.circle.theme;

import android.view.View;

/**
 * What a ThemeActivity puts above its content: the layout to inflate and the code that wires the
 * inflated view. ThemeActivity gets it from createPresenter().
 */
public interface ITheme {
    int getLayoutId();

    void initView(View view);
}
