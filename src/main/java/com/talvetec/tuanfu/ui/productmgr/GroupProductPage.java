/*
 * Shows the products of one group in a single MyGroupProductFragment, using the group id and title
 * from the starting intent. It also offers adding a product or opening batch management for that
 * group. The fragment is refreshed when adding a product returns RESULT_OK, or when a broadcast
 * with the refresh action arrives; the receiver is registered in onCreate and removed in
 * onDestroy. Every finish, including a back press, first broadcasts a refresh action for other
 * screens.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.GlobalState;

import java.io.Serializable;

public class GroupProductPage extends Page {

    /**
     * Request code matched in onActivityResult to decide when to refresh.
     */
    private static final int REQUEST_ADD_PRODUCT = 20;
    public static final String EXTRA_TITLE = "title";
    /**
     * Used as a broadcast action name rather than as an intent extra key.
     */
    public static final String EXTRA_REFRESH_ACTION = "refresh_action";
    @BindView(R.id.fragment_stub)
    FrameLayout mFragmentStub;
    @BindView(R.id.add_product)
    TextView mAddProduct;
    @BindView(R.id.batch_management)
    TextView mBatchManagement;
    MyBroadcastReceiver receiver;

    int cId;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_product_page_layout);
        ButterKnife.bind(this);
        // A missing c_id gives 0.
        cId = getIntent().getIntExtra("c_id", 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        setPageTitle(title);
        // This is the only fragment added, which the index-0 lookups below depend on.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_stub,
                MyGroupProductFragment.newInstance(cId, GlobalState.currentUser.getUid()))
                .commit();

        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(EXTRA_REFRESH_ACTION);
        registerReceiver(receiver, filter);
    }

    @Override
    public void finish() {
        // Sent on every close, since onBackPressed also routes through finish.
        this.sendBroadcast(new Intent("refresh_product_page_action"));
        super.finish();
    }

    @OnClick({R.id.add_product, R.id.batch_management})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_product:
                Intent intent = new Intent(context, AddProductPage.class);
                // AddProductPage receives the group id under "cid", not under the "c_id" key this
                // page was started with.
                intent.putExtra("cid", cId);
                intent.putExtra("group_name", title);
                intent.putExtra("scene", RequestCodes.SCENE_GROUP_PRODUCT);
                startActivityForResult(intent, REQUEST_ADD_PRODUCT);
                break;
            case R.id.batch_management:
                Intent batchIntent = new Intent(context, BatchManagerPage.class);
                batchIntent.putExtra(EXTRA_TITLE, title);
                batchIntent.putExtra("cid", cId);
                // Assumes the first fragment is MyGroupProductFragment; the product list must be
                // Serializable for the cast and putExtra to succeed.
                MyGroupProductFragment fragment = (MyGroupProductFragment) getSupportFragmentManager().getFragments()
                        .get(0);
                batchIntent.putExtra("product_list", (Serializable) fragment.getProducts());
                startActivity(batchIntent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void setBatchManagementEnabled(boolean able) {
        mBatchManagement.setEnabled(able);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add triggers a refresh; a cancelled add leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_PRODUCT) {
            refreshFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private void refreshFragment() {
        try {
            // Any exception, such as one from an empty fragment list, is printed and ignored, so a
            // refresh request does not crash the page.
            Fragment fragment = getSupportFragmentManager().getFragments().get(0);
            if (fragment instanceof MyGroupProductFragment) {
                ((MyGroupProductFragment) fragment).refreshData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (action == null)
                return;
            if (action.equals(EXTRA_REFRESH_ACTION)) {
                refreshFragment();
            }
        }
    }
}
