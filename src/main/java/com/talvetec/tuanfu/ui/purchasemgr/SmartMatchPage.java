/*
 * Shows a two-column grid of guessed products passed in through the GUESS_KEY intent extra and
 * opens the product detail page for a tapped item. The same list is given to
 * PurchaseSucceedAdapter and read again in onItemClick, so a position reported by the adapter
 * indexes guessList directly.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.publishpurchaseresp.GuessInfo;
import com.talvetec.tuanfu.ui.adapter.MarginSimpleDecoration;
import com.talvetec.tuanfu.ui.adapter.PurchaseSucceedAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;

import java.util.List;

public class SmartMatchPage extends Page implements PurchaseSucceedAdapter.OnItemClickListener {

    public static final String GUESS_KEY = "guess";
    public static final String RECOMMEND_SHOP_KEY = "recommend_shop";


    @BindView(R.id.recomend_shop)
    RecyclerView recomendShop;
    PurchaseSucceedAdapter adapter;

    private List<GuessInfo> guessList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_match_page);
        // Binding must happen before recomendShop is used below, since binding is what assigns
        // that field.
        ButterKnife.bind(this);
        setPageTitle("智能匹配");
        // The extra is cast unchecked to a List of GuessInfo; a missing extra leaves guessList
        // null when it reaches the adapter.
        guessList = (List<GuessInfo>) getIntent().getSerializableExtra(GUESS_KEY);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        recomendShop.setLayoutManager(linearLayoutManager);
        adapter = new PurchaseSucceedAdapter(guessList, this);
        MarginSimpleDecoration decoration = new MarginSimpleDecoration(this);
        recomendShop.addItemDecoration(decoration);
        recomendShop.setAdapter(adapter);
        adapter.setListener(this);
    }


    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(SmartMatchPage.this, ProductNewDetailPage.class);
        intent.putExtra("proid", guessList.get(position).getPid());
        intent.putExtra("pic", guessList.get(position).getCover());
        // Opens the product detail page with the product id, the cover picture and scene 19.
        intent.putExtra("scene", 19);
        startActivity(intent);
    }
}
