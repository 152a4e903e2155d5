package com.talvetec.common.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Checks form values in order against rules; the first value that breaks its rule gives its
 * message to the callback, otherwise the callback is told all passed.
 */
public class FormValidator {

    public enum Rule {
        /** Not empty (after trimming). */
        NO_EMPTY,
        /** A mainland mobile number: 11 digits starting with 1. */
        MOBILE
    }

    /**
     * The result. Screens implement the names of their version (onValid/onInvalid or
     * onPass/onFail); the validator calls onValid and onInvalid, which pass on to the others.
     */
    public interface ValidationCallback {
        default void onValid() {
            onPass();
        }

        default void onPass() {
        }

        default void onInvalid(String message) {
            onFail(message);
        }

        default void onFail(String message) {
        }
    }

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private final List<Object[]> checks = new ArrayList<>();

    public static FormValidator create() {
        return new FormValidator();
    }

    /** Adds a rule for value; message is what the user is told when it fails. */
    public FormValidator check(String value, String message, Rule rule) {
        checks.add(new Object[]{value, message, rule});
        return this;
    }

    public void validate(ValidationCallback callback) {
        for (Object[] c : checks) {
            if (!passes((String) c[0], (Rule) c[2])) {
                callback.onInvalid((String) c[1]);
                return;
            }
        }
        callback.onValid();
    }

    static boolean passes(String value, Rule rule) {
        String v = value == null ? "" : value.trim();
        switch (rule) {
            case MOBILE:
                return MOBILE.matcher(v).matches();
            case NO_EMPTY:
            default:
                return !TextUtils.isEmpty(v);
        }
    }
}
