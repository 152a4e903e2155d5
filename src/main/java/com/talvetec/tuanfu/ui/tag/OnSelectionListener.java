/*
 * Callback reporting the number of selected tags together with the number that could be selected.
 */
package com.talvetec.tuanfu.ui.tag;

public interface OnSelectionListener {
  void onSelectionChanged(int selectionCount, int selectableTagCount);
}
