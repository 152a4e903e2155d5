/*
 * Preview pager that lets the user delete images before returning them. It shows the "images" list
 * from the intent or from saved state, opening at "pos". The delete button removes the current
 * page and rebinds the pager. Leaving by the back button or the back key finishes with RESULT_OK
 * and the possibly shortened list in the "images" extra, so the caller reads the edited list from
 * the result. ButterKnife binds the views before onInitData runs.
 */
package com.talvetec.tuanfu.ui.general;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvetec.circle.theme.Theme;
import com.talvetec.common.widget.MultiTouchViewPager;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.ui.adapter.ImagePagerAdapter;
import com.talvetec.tuanfu.util.CommonUtils;

import java.util.ArrayList;

/**
 * 大图浏览
 */
public class BigImagePreviewPage extends Page {

    private ArrayList<ImageEntity> images;
    private ImagePagerAdapter adapter;// 图片适配器

    @BindView(R.id.btnBack)
    View btnBack;
    @BindView(R.id.btnDelete)
    View btnDel;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.bigImg)
    MultiTouchViewPager mGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_image_preview_pg);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        images = null;
        if (savedInstanceState != null) {
            images = (ArrayList<ImageEntity>) savedInstanceState.getSerializable("images");
        } else {
            images = (ArrayList<ImageEntity>) getIntent().getSerializableExtra("images");
        }
        int index = getIntent().getIntExtra("pos", 0);
        if (images != null) {
            setTitle(index);
            mGallery = (MultiTouchViewPager) findViewById(R.id.bigImg);
            adapter = new ImagePagerAdapter(this, images, true);
            mGallery.setAdapter(adapter);
            mGallery.setCurrentItem(index);
        }
    }

    @Override
    public void setTitle(int index) {
        if (images != null && images.size() > 0) {
            textTitle.setText((index + 1) + "/" + images.size());
        } else {
            textTitle.setText("");
        }
    }

    @Override
    protected Theme createTheme(int type) {
        return null;
    }

    @OnClick({R.id.btnBack, R.id.btnDelete})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finishWithResult();
                break;
            case R.id.btnDelete:
                // Example with 3 images and the last one (index 2) showing: after removal 2
                // remain, the current item 2 is past the end, and index drops to 1 so the new last
                // image shows. Deleting a middle image keeps the index, which now shows the image
                // that slid into its place.
                int index = mGallery.getCurrentItem();

                if (!CommonUtils.isListEmpty(images) && images.size() > index) {
                    images.remove(index);
                }
                // 判断图片是否全部已经删除完毕，如果完毕就直接返回列表
                if (CommonUtils.isListEmpty(images)) {
                    finishWithResult();
                } else {
                    if (mGallery.getCurrentItem() >= images.size()) {
                        index -= 1;
                    }
                    adapter.setImages(images);
                    // The adapter is set again, not just updated, so the pager rebuilds its pages
                    // from the shortened list before the index is applied.
                    mGallery.setAdapter(adapter);
                    mGallery.setCurrentItem(index);
                }
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Acts on key up; returning true stops further handling of the back key. Other keys return
        // false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return false;
    }

    public void finishWithResult() {
        Intent intent = new Intent();
        // This carries the current list, shortened by any deletions, or null if none was given.
        intent.putExtra("images", images);
        setResult(RESULT_OK, intent);
        finish();
    }
}
