package com.talvetec.circle.theme;

/**
 * A page header with a title, as the Kotlin pages' createPresenter() return it.
 */
public interface HeaderDisplayer extends TitleBarConfig {
}
