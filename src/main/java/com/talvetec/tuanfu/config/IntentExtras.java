package com.talvetec.tuanfu.config;

/**
 * Intent extras shared between pages.
 */
public class IntentExtras {
    /** Where a page was opened from. */
    public static final String EXTRA_SOURCE = "source";
    public static final String SOURCE_CHAT = "chat";
}
