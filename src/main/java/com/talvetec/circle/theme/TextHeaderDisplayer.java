package com.talvetec.circle.theme;

import android.view.View;

/**
 * Header with a text action on the right; the header form of TextToolbarAction.
 */
public class TextHeaderDisplayer extends TextToolbarAction {
    public TextHeaderDisplayer(String text, View.OnClickListener actionListener) {
        super(text, actionListener);
    }
}
