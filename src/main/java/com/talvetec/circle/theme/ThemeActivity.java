package com.talvetec.circle.theme;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of the app's pages. setContentView puts the page's header (createPresenter) above the
 * content; setPageTitle shows in it; the header's back button finishes the page.
 */
public class ThemeActivity extends RxAppCompatActivity {
    private ITheme presenter;
    private String pageTitle;
    /** True once the header view is built and wired (its setters may be called). */
    private boolean headerShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Theme theme = createTheme(declaredThemeRes());
        if (theme != null) {
            theme.apply(this);
        }
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    /**
     * The style to apply before the views are built, given the theme the manifest declares; null
     * keeps that theme.
     */
    protected Theme createTheme(int themeId) {
        return null;
    }

    /**
     * The header above the content; null shows none.
     */
    protected ITheme createPresenter() {
        return new DefaultHeaderDisplayer();
    }

    /**
     * How setContentView builds the page; null puts the layout in as it is, with no header.
     */
    protected ContentViewWrapper createLayoutConverter(int layoutResID) {
        return presenter == null ? null : new ContentViewWrapper(presenter);
    }

    @Override
    public void setContentView(int layoutResID) {
        ContentViewWrapper wrapper = createLayoutConverter(layoutResID);
        if (wrapper == null) {
            super.setContentView(layoutResID);
        } else {
            super.setContentView(wrapper.wrap(this, layoutResID));
            headerShown = true;
            showPageTitle();
        }
    }

    @Override
    public void setContentView(View view) {
        if (presenter == null) {
            super.setContentView(view);
        } else {
            super.setContentView(new ContentViewWrapper(presenter).wrap(this, view));
            headerShown = true;
            showPageTitle();
        }
    }

    public ITheme getTitleBarConfig() {
        return presenter;
    }

    /**
     * Pages that title themselves with setTitle show that title in the header as well.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setPageTitle(title == null ? null : title.toString());
    }

    public void setPageTitle(String title) {
        pageTitle = title;
        showPageTitle();
    }

    public String getPageTitle() {
        return pageTitle;
    }

    private void showPageTitle() {
        if (headerShown && pageTitle != null && presenter instanceof TitleBarConfig) {
            ((TitleBarConfig) presenter).setTitle(pageTitle);
        }
    }

    /**
     * Called when the page shows again or is told to refresh: the header updates its unread count.
     */
    public void refreshPage() {
        if (headerShown && presenter instanceof TitleBarConfig) {
            ((TitleBarConfig) presenter).updateMsgCount();
        }
    }

    /**
     * Hook: pages (re)load their data here.
     */
    public void onRefreshData() {
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private int declaredThemeRes() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), 0);
            return info.getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
