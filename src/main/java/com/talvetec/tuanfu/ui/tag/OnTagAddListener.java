/*
 * No-argument callback that TagAddDialog fires after the server accepts a new tag.
 */
package com.talvetec.tuanfu.ui.tag;

public interface OnTagAddListener {
    void onTagAdded();
}
