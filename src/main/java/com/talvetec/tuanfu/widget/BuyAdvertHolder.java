/*
 * Banner page holder for purchase adverts: createView builds one full-size, center-cropped
 * ImageView, and UpdateUI loads an advert into it and attaches a click handler. The image path is
 * resolved against the configured image base URL and loaded either with rounded corners or
 * plainly, depending on the constructor flag. A click logs a tracking event with the page position
 * and the source code given at construction, then passes the advert to AdvertClickHandler.
 */
package com.talvetec.tuanfu.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.purchasehomepageresp.BuyAdvert;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.webview.AdvertClickHandler;

public class BuyAdvertHolder implements com.bigkoo.convenientbanner.holder.Holder<BuyAdvert> {

    /**
     * Assigned by createView; UpdateUI uses it, so createView must run on this holder first.
     */
    private ImageView imageView;

    private Context context;

    /**
     * Passed unchanged as the last argument of each click's tracking event.
     */
    private int trackingSource;

    /**
     * When true, images load through the all-rounded loader instead of the result loader.
     */
    private boolean useAltLoader = false;

    public BuyAdvertHolder(Context context, int source) {
        this.context = context;
        this.trackingSource = source;
    }

    public BuyAdvertHolder(Context context, int source, boolean useAltLoader) {
        this.context = context;
        this.trackingSource = source;
        this.useAltLoader = useAltLoader;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, final int position, final BuyAdvert advert) {

        if (useAltLoader) {
            ImageLoader.loadAllRounded(context, imageView, UrlUtil.parseUri(advert.getImg(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        } else {
            ImageLoader.loadWithResult(context, imageView, UrlUtil.parseUri(advert.getImg(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }

        // A new listener replaces the earlier one on each update, so a reused view reports the
        // newest position and advert when clicked.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logPageIndexEvent(context, "ViewPurchase", "PurchaseDetail", "Click",
                        1, position,
                        trackingSource);
                AdvertClickHandler.handleClick(context, advert);
            }
        });
    }
}
