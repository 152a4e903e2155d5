/*
 * Shows one drawable resource on screen and closes when it is tapped. The resource id comes from
 * the "resId" int extra; a missing or non-positive id shows a failure toast and finishes at once.
 */
package com.talvetec.tuanfu.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvetec.circle.theme.Theme;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.general.Page;

public class ShowBigImagePage extends Page {

    @BindView(R.id.imgImageView)
    ImageView imgImageView;

    /**
     * Returns null, so this page supplies no Theme.
     */
    @Override
    protected Theme createTheme(int themeLayout) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_show_image_pg);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle extras) {
        super.onInitData(extras);
        // Binding happens after setContentView in onCreate, so the image view already exists.
        ButterKnife.bind(this);

        int resId = getIntent().getIntExtra("resId", 0);
        if (resId > 0) {
            imgImageView.setImageResource(resId);
        } else {
            showToastText("查看失败");
            finish();
        }
    }


    @OnClick({R.id.imgImageView})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.imgImageView:
                finish();
                break;
        }
    }
}
