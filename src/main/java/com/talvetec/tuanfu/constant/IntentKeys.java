package com.talvetec.tuanfu.constant;

/**
 * Extra names (and their values) for opening the add-purchase page.
 */
public class IntentKeys {
    public static final String PAGE_MODE = "page_mode";
    public static final String MODE_RELEASE_AGAIN = "release_again";
    public static final String EXTRA_KEY = "from";
    public static final String EXTRA_VALUE = "system_message";
}
