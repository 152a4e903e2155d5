/*
 * Shows the screen reached after a purchase is published, with a two-column grid of suggested
 * products between a header and a footer view. The suggestions come from the serializable "guess"
 * extra of the launching intent, and only a status of 1 makes them shown. onInitData builds the
 * header and footer and loads the list before the adapter is made, because the adapter takes all
 * three. The header and footer buttons leave this page for another one, while a grid item opens
 * that product's detail page.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.publishpurchaseresp.Guess;
import com.talvetec.tuanfu.data.response.publishpurchaseresp.GuessInfo;
import com.talvetec.tuanfu.ui.AddPurchase.AddNewPurchasePage;
import com.talvetec.tuanfu.ui.adapter.GuessInfoAdapter;
import com.talvetec.tuanfu.ui.adapter.MarginSnapBorderDecoration;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.productmgr.ProductListPage;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：发布完成
 */
public class AddPurchaseSuccessPage extends Page implements GuessInfoAdapter.OnGuessClickListener {
    /**
     * Header and footer rows inflated in code and handed to the adapter, which places them at the
     * start and end of the grid.
     */
    private View headView, footView;
    private GuessInfoAdapter adapter;
    private RecyclerView recommendRecycler;
    /**
     * Suggested products. Adapter positions are shifted by one against this list because the
     * header takes position 0.
     */
    private List<GuessInfo> guessInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.addpurchase_success_page);
        // The layout must be set first so that onInitData can find the RecyclerView in it.
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("发布成功");
        // Both calls must come before the adapter is built below, since its constructor takes
        // these views and the list.
        initHeadAndFootViews();
        loadGuessInfos();
        recommendRecycler = (RecyclerView) findViewById(R.id.recomend_shop);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Header and footer rows take the full span count (2) and fill a row, while each product
        // takes one column. The lookup reads adapter only at layout time, after it has been
        // assigned below.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.isFooterPosition(position) || adapter.isHeaderPosition(position)) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        recommendRecycler.setLayoutManager(layoutManager);
        adapter = new GuessInfoAdapter(headView,footView,guessInfos,this);
        MarginSnapBorderDecoration decoration = new MarginSnapBorderDecoration(this);
        recommendRecycler.addItemDecoration(decoration);
        recommendRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Both buttons report to this page's onClick, which tells them apart by view id.
     */
    private void initHeadAndFootViews() {
        headView = LayoutInflater.from(this).inflate(R.layout
                .addpurchase_success_head_view, null);
        headView.findViewById(R.id.lblFindCloth).setOnClickListener(this);
        footView = LayoutInflater.from(this).inflate(R.layout
                .addpurchase_success_foot_view, null);
        footView.findViewById(R.id.go_product_list).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lblFindCloth:
                SystemUtils.logEventWithName(context, "PublishPurchaseSuccess", "ContinuePublish", "Click");
                startActivity(new Intent(this, AddNewPurchasePage.class));
                // Finishing here keeps the success page off the back stack once the user moves on.
                finish();
                break;
            case R.id.go_product_list:
                Intent intent = new Intent(this, ProductListPage.class);
                // The product list is opened with no search keyword.
                intent.putExtra("no_keyword", true);
                startActivity(intent);

                finish();
                break;
            default:
                break;
        }
    }


    private void loadGuessInfos(){
        Guess guess = (Guess) getIntent().getSerializableExtra("guess");
        // Any status other than 1, or a missing extra, gives an empty list, so the grid shows only
        // the header and footer.
        if(guess != null && guess.getStatus() == 1){
            guessInfos = guess.getGuessInfo();
        }else{
            guessInfos = new ArrayList<>();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Example: a tap on adapter position 3 opens guessInfos[2], whose id and cover image go to
        // the detail page.
        int itemposition=position-1;//减去头部视图所占的位置
        Intent intent = new Intent(this, ProductNewDetailPage.class);
        intent.putExtra("proid", guessInfos.get(itemposition).getPid());
        intent.putExtra("pic", guessInfos.get(itemposition).getCover());
        startActivity(intent);
    }
}
