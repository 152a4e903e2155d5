package com.talvetec.circle.theme;

/**
 * The header type the pages' createHeaderDisplayer() returns (ThemeActivity.createPresenter uses it
 * by default).
 */
public interface HeaderDisplayer extends TitleBarConfig {
}
