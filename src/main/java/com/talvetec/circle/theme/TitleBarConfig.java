package com.talvetec.circle.theme;

/**
 * A header that shows the page title (setPageTitle ends here) and may show an unread count.
 */
public interface TitleBarConfig extends ITheme {
    void updateMsgCount();

    void setTitle(String title);

    String getTitle();
}
