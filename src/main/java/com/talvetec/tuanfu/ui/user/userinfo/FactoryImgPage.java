/*
 * Shows the image URLs from the "datalist" intent extra as a four-column grid and opens a
 * full-size viewer when a cell is tapped. onCreate inflates the list layout and binds the
 * recycler, then runs onInitData, which sets the title and calls loadImages. The binding must come
 * first because loadImages uses the recycler. Each string becomes an ImageEntity in the images
 * list that the adapter and the click handler share.
 */
package com.talvetec.tuanfu.ui.user.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FactoryImgPage extends Page {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Backs both the adapter and the extra sent to BigImagePage, so a tapped position indexes the
     * same list in the viewer.
     */
    private ArrayList<ImageEntity> images = new ArrayList<>();
    private FactoryImgAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("厂房环境/办公环境/生产机械");
        loadImages();
    }

    private void loadImages() {
        List<String> imgs = getIntent().getStringArrayListExtra("datalist");
        // On a missing or empty extra nothing is set up: the recycler gets no layout manager or
        // adapter and the page shows no images.
        if (!CommonUtils.isListEmpty(imgs)){
            for (String s :imgs) {
                images.add(new ImageEntity(s));
            }

            recycler.setLayoutManager(new GridLayoutManager(FactoryImgPage.this,4,GridLayoutManager.VERTICAL,false));
            adapter = new FactoryImgAdapter(R.layout.adapter_factory_img,images);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent i = new Intent(FactoryImgPage.this, BigImagePage.class);
                    // Sends the tapped index together with the whole list, so the viewer can open
                    // at that image; tapping the third cell sends pos 2.
                    i.putExtra("pos", position);
                    i.putExtra("images", images);
                    i.putExtra("save", true);
                    startActivity(i);
                }
            });
        }
    }
}
