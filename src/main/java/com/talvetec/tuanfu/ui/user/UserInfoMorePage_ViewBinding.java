/*
 * Binds the views of UserInfoMorePage into its public fields by id and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, so lookups cover the
 * whole window. Each lookup is required: a missing id raises an exception that names the field
 * instead of leaving it null. No click listeners are set here; the page sets them itself in
 * onInitData.
 */
package com.talvetec.tuanfu.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class UserInfoMorePage_ViewBinding implements Unbinder {
    private UserInfoMorePage target;

    public UserInfoMorePage_ViewBinding(UserInfoMorePage target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoMorePage_ViewBinding(UserInfoMorePage target, View source) {
        this.target = target;

        target.viewHisPurchase = Utils.findRequiredView(source, R.id.layoutHisPurchase, "field 'viewHisPurchase'");
        target.viewStore = Utils.findRequiredView(source, R.id.layoutStore, "field 'viewStore'");
        target.viewFriend = Utils.findRequiredView(source, R.id.layoutFriend, "field 'viewFriend'");
        target.viewAddFriend = Utils.findRequiredView(source, R.id.layoutAddFriend, "field 'viewAddFriend'");
        target.imgBestFriendStatus = Utils.findRequiredViewAsType(source, R.id.imgBestFriendStatus, "field 'imgBestFriendStatus'", ImageView.class);
        target.viewNickName = Utils.findRequiredView(source, R.id.layoutNickName, "field 'viewNickName'");
        target.viewSendCard = Utils.findRequiredView(source, R.id.layoutSendCard, "field 'viewSendCard'");
        target.lblDelFriend = Utils.findRequiredViewAsType(source, R.id.lblDelFriend, "field 'lblDelFriend'", TextView.class);
        target.lblFriendStatus = Utils.findRequiredViewAsType(source, R.id.lblFriendStatus, "field 'lblFriendStatus'", TextView.class);
        target.imgChatTop = Utils.findRequiredViewAsType(source, R.id.imgChatTop, "field 'imgChatTop'", ImageView.class);
        target.lblReport = Utils.findRequiredViewAsType(source, R.id.lblReport, "field 'lblReport'", TextView.class);
        target.ivBlackList = Utils.findRequiredViewAsType(source, R.id.iv_blackList, "field 'ivBlackList'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserInfoMorePage target = this.target;
        // unbind may run only once; target is cleared next, so a second call throws instead of
        // touching a detached page.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the page no longer holds its views after unbinding.
        target.viewHisPurchase = null;
        target.viewStore = null;
        target.viewFriend = null;
        target.viewAddFriend = null;
        target.imgBestFriendStatus = null;
        target.viewNickName = null;
        target.viewSendCard = null;
        target.lblDelFriend = null;
        target.lblFriendStatus = null;
        target.imgChatTop = null;
        target.lblReport = null;
        target.ivBlackList = null;
    }
}
