/*
 * Finds the back button, title text and video view in a VideoPreviewPage's views, stores them in
 * the page's fields, and sends back-button clicks to the page's onViewClicked; unbind undoes all
 * of this once.
 */
package com.talvetec.tuanfu.ui.general;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class VideoPreviewPage_ViewBinding implements Unbinder {
  private VideoPreviewPage target;

  private View viewBtnBack;

  /**
   * Searches the whole window by using its decor view as the root.
   */
  public VideoPreviewPage_ViewBinding(VideoPreviewPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPreviewPage_ViewBinding(final VideoPreviewPage target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = view;
    // Kept here so unbind can still detach the listener after the target's fields are cleared.
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'mVideoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    VideoPreviewPage target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.textTitle = null;
    target.mVideoView = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
