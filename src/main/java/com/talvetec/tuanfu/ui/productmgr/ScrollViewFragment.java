/*
 * Fragment that loads one product's detail from the web API and fills the product, price, seller
 * and latest-review views from it. A factory method stores either a numeric product id or a
 * product number, along with request and server ids, in the arguments. onCreateView reads these
 * and calls loadProductDetail, whose success callback stores the result, runs bindProduct and then
 * binds up to two discount rules. The host activity must implement ProductDetailListener, which
 * receives request errors, the bound product with its price-line visibilities, and the full
 * result. Cover, favorite and QR clicks do nothing until the product has loaded, and favoriting
 * also updates the shared GlobalState favorite list.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.entity.ProductFavEntity;
import com.talvetec.tuanfu.data.entity.SubProdetailData;
import com.talvetec.tuanfu.data.params.BaseProductParams;
import com.talvetec.tuanfu.data.params.FavProductParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.favresponse.FavResp;
import com.talvetec.tuanfu.data.response.productdetailresp.Data;
import com.talvetec.tuanfu.data.response.productdetailresp.DetailRule;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.data.response.productdetailresp.ProReview;
import com.talvetec.tuanfu.data.response.productdetailresp.ProductDetailResp;
import com.talvetec.tuanfu.data.response.productdetailresp.Result;
import com.talvetec.tuanfu.ui.comment.AllCommentFillGap2RecyclerViewPage;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScrollViewFragment extends PageStatFragment {


    @BindView(R.id.product_cover)ImageView mProductCover;
    @BindView(R.id.click_num)TextView mClickNum;
    @BindView(R.id.fav_num)TextView mFavNum;
    @BindView(R.id.lblName)TextView mLblName;//商品名字
    @BindView(R.id.lblDetail)TextView mLblDetail;//商品面料
    @BindView(R.id.color_price)TextView mColorPrice;//色卡价
    @BindView(R.id.sample_price)TextView mSamplePrice;//剪样价
    @BindView(R.id.mass_price)TextView mMassPrice;//大货价
    @BindView(R.id.actual)TextView mActual;
    @BindView(R.id.send)TextView send;//定金
    @BindView(R.id.customize)TextView customize;//定制
    @BindView(R.id.margin)TextView margin;//定金
    @BindView(R.id.layoutFav)LinearLayout mLayoutFav;//收藏
    @BindView(R.id.imgFav_new)ImageView mImgFavNew;//收藏按钮
    @BindView(R.id.ship_type)TextView mShipType;

    //卖家信息
    @BindView(R.id.avatar)ImageView mAvatar;//头像
    @BindView(R.id.is_level)ImageView mIsLevel;//店家等级
    @BindView(R.id.role)ImageView mRole;//公司身份
    @BindView(R.id.store_name)TextView mStoreName;//店家名字
    @BindView(R.id.area)TextView mArea;//商家所在地

    @BindView(R.id.cer_type)ImageView mCerType;//认证标志

    /**
     * Whole response result, assigned in the same callback step as product, so a non-null product
     * means this is set too; buildImageList relies on that.
     */
    private Result result;
    /**
     * Zero means the fragment was opened by product number. It is replaced by the server's pid
     * once the detail loads, so later favorite, image and comment actions use the numeric id.
     */
    private int productId;
    /**
     * Null until a detail response succeeds; the cover, favorite and QR click handlers return
     * early while it is null.
     */
    private Data product;
    /**
     * Only the newByProNum factories store it; with the by-id factories it reads as null.
     */
    private String proNum;
    /**
     * Passed unchanged into the detail request; the factories without ids store empty strings
     * here.
     */
    private String requestId, serverId;


    //点评部分
    @BindView(R.id.total_order)TextView totalOrder;
    @BindView(R.id.pro_rate_score)TextView proRateScore;
    @BindView(R.id.user_rate)CustomRatingBar userRate;
    @BindView(R.id.comment_portrait)ImageView commentPortrait;
    @BindView(R.id.eval_is_level)ImageView evalIsLevel;
    @BindView(R.id.comment_name)TextView commentName;
    @BindView(R.id.rate_desc)TextView rateDesc;
    @BindView(R.id.rate_service)TextView rateService;
    @BindView(R.id.rate_speed)TextView rateSpeed;
    @BindView(R.id.comment_content)TextView commentContent;
    @BindView(R.id.comment_time)TextView commentTime;
    @BindView(R.id.support_one_key)TextView mSupportOneKey;//一件代购tip
    @BindView(R.id.product_qrcode)ImageView productQrcode;//产品二维码
    @BindView(R.id.text_type)TextView textType;//评价类型
    @BindView(R.id.text_original_type1)TextView textOriginalType1;//原价类型
    @BindView(R.id.text_original_type2)TextView textOriginalType2;//原价类型

    @BindView(R.id.product_rate)CustomRatingBar productRate;
    @BindView(R.id.describe_line)View mDescribeLine;//面料下面的线
    @BindView(R.id.layoutPrice)LinearLayout layoutPrice;
    @BindView(R.id.comment_recnent_layout)LinearLayout commentRecentLayout;
    @BindView(R.id.no_comment_layout)LinearLayout noCommentLayout;

    @BindView(R.id.total_rate)TextView totalRate;
    @BindView(R.id.pro_count)TextView proCount;
    @BindView(R.id.card_is_buy)TextView cardIsBuy;

    @BindView(R.id.pro_rate_count)TextView proRateCount;

    @BindView(R.id.view_all_comment)TextView viewAllComment;//查看全部评价

    @BindView(R.id.store_layout)LinearLayout mStoreLayout;//店铺名字和头像的容器

    /**
     * Host activity cast in onAttach; the detail callback reports errors and the bound product
     * through it.
     */
    private ProductDetailListener listener;

    /**
     * Routes clicks by view id. The cover, favorite and QR branches need the loaded product, while
     * the all-comments branch only sends productId, which is still 0 if the fragment was opened by
     * number and nothing has loaded yet.
     */
    @OnClick({2131297564, 2131298978, 2131298611, 2131299749, 2131298620})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutFav:
                SystemUtils.logClickEvent(getActivity(), "ProductDetail", "Collect");
                if (product == null) return;
                toggleFavorite();
                break;

            case R.id.product_cover:

                if (product == null) return;

                // Opens the large-image page only when a cover exists, passing the product images
                // with the cover first.
                if (!TextUtils.isEmpty(product.getCoverImg())) {

                    Intent intent = new Intent(getActivity(), BigImagePage.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("save", true);
                    intent.putExtra("id", productId);
                    intent.putExtra("pos", 0);
                    intent.putExtra("title", true);
                    intent.putExtra("images", buildImageList());
                    startActivity(intent);
                }

                break;

            case R.id.product_qrcode:

                SystemUtils.logClickEvent(getActivity(),"ProductDetail","QRCode");
                if (product == null)return;
                Intent intent = new Intent(getActivity(), ProductQrCodePage.class);
                // Copies only the fields the QR page shows into a SubProdetailData and passes it
                // as an extra.
                SubProdetailData prod = new SubProdetailData();
                prod.setName(product.getName());
                prod.setCover(product.getCoverThumbImg());
                prod.setPrice(product.getPrice());
                prod.setProItem(product.getProItem());
                prod.setProNum(product.getProNum());
                prod.setQrcode(product.getProQrcode());
                prod.setUnits(product.getUnit());

                intent.putExtra("product_detail", prod);
                startActivity(intent);
                break;

            case R.id.view_all_comment:

                SystemUtils.logClickEvent(getActivity(), "ProductDetail", "Evaluation");
                Intent it = new Intent(getActivity(), AllCommentFillGap2RecyclerViewPage.class);
                it.putExtra("pid", productId);
                it.putExtra("pro_type", 1);
                startActivity(it);
                break;
        }
    }


    /**
     * Opens by numeric id with empty request and server ids; pronum is absent, so proNum reads as
     * null.
     */
    public static ScrollViewFragment newByProId(int pid) {
        ScrollViewFragment fragment = new ScrollViewFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("proid", pid);
        bundle.putString("requestId", "");
        bundle.putString("serverId", "");

        fragment.setArguments(bundle);
        return fragment;
    }

    public static ScrollViewFragment newByProIdWithIds(int pid, String requestId, String serverId) {
        ScrollViewFragment fragment = new ScrollViewFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("proid", pid);
        bundle.putString("requestId", requestId);
        bundle.putString("serverId", serverId);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens by product number; proid is absent, so productId reads as 0 and loadProductDetail
     * requests by number.
     */
    public static ScrollViewFragment newByProNum(String product_num) {
        ScrollViewFragment fragment = new ScrollViewFragment();
        Bundle bundle = new Bundle();

        bundle.putString("pronum", product_num);
        bundle.putString("requestId", "");
        bundle.putString("serverId", "");

        fragment.setArguments(bundle);
        return fragment;
    }

    public static ScrollViewFragment newByProNumWithIds(String product_num, String requestId, String serverId) {
        ScrollViewFragment fragment = new ScrollViewFragment();
        Bundle bundle = new Bundle();

        bundle.putString("pronum", product_num);
        bundle.putString("requestId", requestId);
        bundle.putString("serverId", serverId);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only factory that stores fromType and fromUser. The by-number request copies them, and every
     * other factory leaves them to read as 0.
     */
    public static ScrollViewFragment newByProNumWithSource(String product_num, int fromType, int fromUser, String requestId, String serverId) {
        ScrollViewFragment fragment = new ScrollViewFragment();
        Bundle bundle = new Bundle();

        bundle.putString("pronum", product_num);
        bundle.putInt("fromType", fromType);
        bundle.putInt("fromUser", fromUser);
        bundle.putString("requestId", requestId);
        bundle.putString("serverId", serverId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Turns result's image list into ImageEntity items, moving entries flagged as cover to the
     * front. For covers flagged [0, 1, 0] on images a, b, c, b is inserted at index 0 and the
     * result is [b, a, c]. If several entries are flagged, the last one ends up first.
     */
    private ArrayList<ImageEntity> buildImageList() {

        List<Imglist> list = result.getImglist();
        ArrayList<ImageEntity> images = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Imglist imglist = list.get(i);
            if (imglist.getCover() == 1) {
                images.add(0,new ImageEntity(imglist.getSImg(),imglist.getPNumber()));
            } else {
                images.add(new ImageEntity(imglist.getSImg(),imglist.getPNumber()));
            }

        }
        return images;
    }

    /**
     * Asks the server to flip this product's favorite state. The result status in the response,
     * not the current icon, decides whether the product is now a favorite. A loading dialog stays
     * up until one of the two callbacks dismisses it.
     */
    private void toggleFavorite() {
        LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));

        FavProductParams params = new FavProductParams(getActivity(), productId);

        App.webConfig.collectProduct(new Gson().toJson(params)).enqueue(new Callback<FavResp>() {
            @Override
            public void onResponse(Call<FavResp> call, Response<FavResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // A non-OK status shows the server message, and STATUS_ERROR also logs the user
                // out; neither case touches the icon or the count.
                if (status != AppConstants.STATUS_OK) {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getActivity());
                    }
                    return;
                }
                int favoriteStatus = response.body().getResult().getStatus();
                // Now favorited: prepends an entity to the shared favorite list and raises the
                // count, which is stored as a string, so "5" becomes "6".
                if (favoriteStatus == 1) {//收藏
                    mImgFavNew.setImageResource(R.drawable.userbar_btn_fav_check);
                    ProductFavEntity entity = new ProductFavEntity(
                            productId, 1, Integer.valueOf(product.getType()),
                            product.getPrice(), product.getFabricDetail(),
                            product.getName(), product.getUses());
                    entity.setCover(product.getCoverThumbImg());
                    GlobalState.productFavList.add(0, entity);
                    product.setCollectionCount((Integer.valueOf(product.getCollectionCount()) + 1) + "");
                    // The isAdded check keeps getString from running after the fragment was
                    // removed while the request was in flight.
                    if (isAdded()) mFavNum.setText(getString(R.string.fav_num) + product.getCollectionCount());
                } else {//取消收藏
                    mImgFavNew.setImageResource(R.drawable.userbar_btn_fav_uncheck);
                    // Now unfavorited: removes only the first shared entry with this id and lowers
                    // the count by one. If no entry matches, the icon still changes but the count
                    // and its label stay as they were.
                    for (int i = 0; i < GlobalState.productFavList.size(); i++) {
                        if (GlobalState.productFavList.get(i).getId() == productId) {
                            GlobalState.productFavList.remove(i);
                            product.setCollectionCount((Integer.valueOf(product.getCollectionCount()) - 1) + "");
                            if (isAdded()) mFavNum.setText(getString(R.string.fav_num) + product.getCollectionCount());
                            return;
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<FavResp> call, Throwable t) {
                showToast(R.string.onFailure_hint);
                UploadErrRequest request = new UploadErrRequest(getContext(), "Collection/collection_product", ThrowableUtil.stackTraceOf(t));
                LoadingDialog.dismissDialogSilently();
            }
        });

    }

    /**
     * Toasts are skipped when the fragment has no context, which can happen when a network
     * callback arrives after detach.
     */
    public void showToast(int resId) {
        if (getContext() != null) Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        if (getContext() != null) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host must implement ProductDetailListener; otherwise attaching fails with a
            // ClassCastException whose message starts with the context's string form.
            listener = (ProductDetailListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement OnNewItemAddedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reads the arguments and starts the detail request each time the view is created. A
        // missing int argument reads as 0 and a missing string as null.
        View view = inflater.inflate(R.layout.product_detail_front_fragment, container, false);
        ButterKnife.bind(this, view);
        productId = getArguments().getInt("proid");
        proNum = getArguments().getString("pronum");
        requestId = getArguments().getString("requestId");
        serverId = getArguments().getString("serverId");

        loadProductDetail();

        return view;
    }

    /**
     * Requests the product detail and binds it on success. A zero productId selects the by-number
     * parameters, any other value the by-id ones.
     */
    public void loadProductDetail() {

        LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));

        BaseProductParams productDetailParams = productId == 0
                ? new BaseProductParams(requestId, serverId, proNum)
                : new BaseProductParams(requestId, serverId, productId);

        // Source fields apply only to by-number requests. newByProNumWithSource with fromType 3
        // and fromUser 7 sends from_type 3 and from_user 7, while the other by-number factories
        // send 0 and 0.
        if (productId == 0) {
            int fromType = getArguments().getInt("fromType");
            int fromUser = getArguments().getInt("fromUser");
            productDetailParams.from_type = fromType;
            productDetailParams.from_user = fromUser;
        }

        App.webConfig.getProductInfo(new Gson().toJson(productDetailParams)).enqueue(new Callback<ProductDetailResp>() {
            @Override
            public void onResponse(Call<ProductDetailResp> call, retrofit2.Response<ProductDetailResp> response) {
                // The dialog is dismissed before any status check, so every response path closes
                // it.
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToast(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                // STATUS_ERROR logs the user out; any other non-OK status is handed to the host
                // through onRequestError.
                if (status != AppConstants.STATUS_OK) {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getActivity());
                    } else {
                        listener.onRequestError(status);
                    }
                    return;
                }

                result = response.body().getResult();
                // Takes the server's pid, so a fragment opened by number can then favorite and
                // open comments by id.
                productId = result.getData().getPid();
                product = result.getData();
                // Rules are bound after bindProduct, so when a rule hides the matching regular
                // price line, that overrides the visibility bindProduct set.
                bindProduct(product);

                if (product.getDetailRuleList() != null && product.getDetailRuleList().size() > 0) showDetailRules();

            }

            @Override
            public void onFailure(Call<ProductDetailResp> call, Throwable t) {
                showToast(R.string.onFailure_hint);
                UploadErrRequest request = new UploadErrRequest(getContext(), "Product/product_info", ThrowableUtil.stackTraceOf(t));
                LoadingDialog.dismissDialogSilently();
            }
        });

    }

    /**
     * Binds at most two rules: the first always, and the second when the list holds two or more.
     * The caller guarantees the list is non-empty.
     */
    private void showDetailRules() {
        if (product.getDetailRuleList().size() == 1) {
            bindFirstRule(product.getDetailRuleList().get(0));
        } else {
            bindFirstRule(product.getDetailRuleList().get(0));
            bindSecondRule(product.getDetailRuleList().get(1));
        }
    }

    /**
     * Shows a discount rule in the first offer block. Rule type 1, 2 or 3 hides the card,
     * cut-sample or bulk regular price line and labels the original price accordingly. The offer
     * views are looked up in the activity's layout, so after the label step the method stops if
     * the fragment is detached.
     */
    private void bindFirstRule(final DetailRule rule) {
        if (rule != null) {
            if (rule.getRuleType()  == 1) {
                mColorPrice.setVisibility(View.GONE);
                textOriginalType1.setText("色卡原价 ");
            } else if (rule.getRuleType() == 2) {
                mSamplePrice.setVisibility(View.GONE);
                textOriginalType1.setText("剪样原价 ");
            } else if (rule.getRuleType() == 3) {
                mMassPrice.setVisibility(View.GONE);
                textOriginalType1.setText("大货原价 ");
            }

            if (getActivity() == null) return;

            getActivity().findViewById(R.id.layoutOff1).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.lblOffStock).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.lblSoldOutWhite).setVisibility(View.GONE);

            ((TextView)getActivity().findViewById(R.id.lblOffPrice)).setText("￥"+rule.getDiscount());
            ((TextView)getActivity().findViewById(R.id.lblOffType)).setText(rule.getRuleName());
            ((TextView)getActivity().findViewById(R.id.lblOffStock)).setText("仅剩"+rule.getStock()+rule.getStock_unit());

            // Ship type 2 shows freight-collect. Type 1 shows free shipping when the shipment
            // parses to zero, and otherwise the amount, so "8" gives "(运费:8元）". Any other type
            // clears the label.
            if (rule.getShipType() == 2) {
                ((TextView)getActivity().findViewById(R.id.lblFreight)).setText("(运费到付)");
            } else if (rule.getShipType() == 1) {
                // Shipment must be a numeric string because Double.valueOf parses it; "0.00" also
                // counts as zero.
                if (Double.valueOf(rule.getShipment()) == 0) {
                    ((TextView)getActivity().findViewById(R.id.lblFreight)).setText("（包邮）");
                } else {
                    ((TextView)getActivity().findViewById(R.id.lblFreight)).setText("(运费:"+ rule.getShipment()+"元）");
                }
            } else {
                ((TextView)getActivity().findViewById(R.id.lblFreight)).setText("");
            }

            // A zero price shows the word for free. Otherwise price and unit follow the currency
            // sign, so price 12 with unit "m" gives " ￥ 12m".
            String origionPrice = rule.getPrice() == 0 ? "" + "免费" : " ￥ " + rule.getPrice() + rule.getUnit();

            ((TextView)getActivity().findViewById(R.id.lblOriginalPrice)).setText(origionPrice);

            // Marks that the user already bought under this rule and shrinks the stock label; only
            // the first block has this marker.
            if (rule.getIs_bought() == 1) {
                cardIsBuy.setVisibility(View.VISIBLE);
                ((TextView)getActivity().findViewById(R.id.lblOffStock)).setTextSize(12);
            }

            // An empty or "0" stock greys the block and swaps the stock label for the sold-out
            // label; a value such as "0.0" does not count as sold out.
            if (TextUtils.isEmpty(rule.getStock()) || rule.getStock().equals("0")) {
                getActivity().findViewById(R.id.layoutBackColor).setBackgroundColor(getResources().getColor(R.color.light_grey));
                getActivity().findViewById(R.id.layoutBigColor).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_hit_pro));
                getActivity().findViewById(R.id.lblOffStock).setVisibility(View.GONE);
                getActivity().findViewById(R.id.lblSoldOutWhite).setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Same steps as bindFirstRule for the second offer block, using the views suffixed 2 and
     * without the already-bought marker. When sold out it also sets the layoutBigColor background
     * that the first block shares.
     */
    private void bindSecondRule(final DetailRule rule) {
        if (rule != null) {
            if (rule.getRuleType()  == 1) {
                mColorPrice.setVisibility(View.GONE);
                textOriginalType2.setText("色卡原价 ");
            } else if (rule.getRuleType() == 2) {
                mSamplePrice.setVisibility(View.GONE);
                textOriginalType2.setText("剪样原价 ");
            } else if (rule.getRuleType() == 3) {
                mMassPrice.setVisibility(View.GONE);
                textOriginalType2.setText("大货原价 ");
            }

            if (getActivity() == null) return;

            getActivity().findViewById(R.id.layoutOff2).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.lblOffStock2).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.lblSoldOutWhite2).setVisibility(View.GONE);

            ((TextView)getActivity().findViewById(R.id.lblOffPrice2)).setText("￥"+rule.getDiscount());
            ((TextView)getActivity().findViewById(R.id.lblOffType2)).setText(rule.getRuleName());
            ((TextView)getActivity().findViewById(R.id.lblOffStock2)).setText("仅剩"+rule.getStock()+rule.getStock_unit());

            // Freight text follows the same ship-type rules as the first block.
            if (rule.getShipType() == 2) {
                ((TextView)getActivity().findViewById(R.id.lblFreight2)).setText("（运费到付）");
            } else if (rule.getShipType() == 1) {
                if (Double.valueOf(rule.getShipment()) == 0) {
                    ((TextView)getActivity().findViewById(R.id.lblFreight2)).setText("（包邮）");
                } else {
                    ((TextView)getActivity().findViewById(R.id.lblFreight2)).setText("(运费:"+ rule.getShipment()+"元）");
                }
            } else {
                ((TextView)getActivity().findViewById(R.id.lblFreight2)).setText("");
            }

            String origionPrice = rule.getPrice() == 0 ? "" + "免费" : " ￥ " + rule.getPrice() + rule.getUnit();

            ((TextView)getActivity().findViewById(R.id.lblOriginalPrice2)).setText(origionPrice);

            if (TextUtils.isEmpty(rule.getStock()) || rule.getStock().equals("0")) {
                getActivity().findViewById(R.id.layoutBackColor2).setBackgroundColor(getResources().getColor(R.color.light_grey));
                getActivity().findViewById(R.id.layoutBigColor).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_hit_pro));
                getActivity().findViewById(R.id.lblOffStock2).setVisibility(View.GONE);
                getActivity().findViewById(R.id.lblSoldOutWhite2).setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Fills all fragment views from the product and reports to the host at the end. It returns
     * early if the fragment is no longer added, because the response may arrive after removal; in
     * that case the host callbacks are not called either.
     */
    private void bindProduct(final Data data) {

        if (!isAdded()) return;

        // A collection value of 0 means not favorited; any other value shows the checked icon.
        if (data.getCollection() == 0) {
            mImgFavNew.setImageResource(R.drawable.userbar_btn_fav_uncheck);
        } else {
            mImgFavNew.setImageResource(R.drawable.userbar_btn_fav_check);
        }
        if (!TextUtils.isEmpty(data.getCoverImg())) {
            ImageLoader.loadWithResult(getActivity(), mProductCover,
                    UrlUtil.parseUri(data.getCoverImg(), AppConstants.imageUrl),
                    R.drawable.common_img_loading,
                    R.drawable.common_img_noimage);
        } else {
            mProductCover.setImageResource(R.drawable.common_img_noimage);
        }

        // Missing clicks show as 0 behind the same label.
        if (!ThrowableUtil.isEmpty(data.getClicks())) {
            mClickNum.setText(getResources().getString(R.string.click_num) + data.getClicks());
        } else {
            mClickNum.setText(getString(R.string.click_num) + "0");
        }
        mFavNum.setText(getString(R.string.fav_num) + data.getCollectionCount());

        // Click and favorite counts are shown only to the user who owns the product.
        if (GlobalState.currentUser.getUid() == data.getUserId()) {
            mClickNum.setVisibility(View.VISIBLE);
            mFavNum.setVisibility(View.VISIBLE);
        } else {
            mClickNum.setVisibility(View.GONE);
            mFavNum.setVisibility(View.GONE);
        }

        mLblName.setText(data.getName());
        // A buyIsTrue of 1 shows the price block and the one-piece purchase tip; any other value
        // hides both.
        if (data.getBuyIsTrue() == 1) {//是否展示价格
            layoutPrice.setVisibility(View.VISIBLE);
            //商品一件代购的tip
            mSupportOneKey.setVisibility(View.VISIBLE);

            // The cut price is shown unless it is empty, "0.00" or "0". isEmpty is called on it
            // directly, so it must be non-null.
            if (!data.getCutPrice().isEmpty() && !data.getCutPrice().equals("0.00") && !data.getCutPrice().equals("0")) {
                mSamplePrice.setVisibility(View.VISIBLE);
                // The label's first 4 characters are black. The colored span runs from index 8,
                // after the four spaces, to the end of the price, leaving the units uncolored. For
                // cut price "12.50" the text up to the price is 10 + 5 characters, so indices 8 to
                // 15 cover "￥ 12.50".
                SpannableString ss = new SpannableString("剪样价格    ￥ " + data.getCutPrice() + data.getCutUnits());
                ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), ("剪样价格" + "    ").length(), ("剪样价格    ￥ " + data.getCutPrice()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSamplePrice.setText(ss);
            } else {
                mSamplePrice.setVisibility(View.GONE);
            }
            // Only the exact strings "面议" (negotiable) and "0.00" show the bulk price as
            // negotiable; "0" goes to the numeric branch.
            if (data.getPrice().equals("面议") || data.getPrice().equals("0.00")) {
                mMassPrice.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString("大货价格" + "    " + "面议");
                ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), ("大货价格" + "    ").length(), ("大货价格" + "    " + "面议").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mMassPrice.setText(ss);
            } else {
                mMassPrice.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString("大货价格    ￥ " + data.getPrice() + data.getUnit());
                ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), ("大货价格" + "    ").length(), ("大货价格    ￥ " + data.getPrice()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mMassPrice.setText(ss);
            }
            // The card price is shown only when it is non-empty and the card ship type is not 2;
            // that ship type must parse as an integer. A zero price shows the word for free with
            // the whole value colored.
            if (!data.getCardPrice().isEmpty() && Integer.valueOf(data.getCardShipType()) != 2) { //卡片价格不为空且不是运费到付，就显示色卡
                if (!data.getCardPrice().equals("0.00") && !data.getCardPrice().equals("0")) {
                    mColorPrice.setVisibility(View.VISIBLE);
                    SpannableString ss = new SpannableString("色卡价格    ￥ " + data.getCardPrice() + "/份");
                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), ("色卡价格" + "    ").length(), ("色卡价格    ￥ " + data.getCardPrice()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mColorPrice.setText(ss);
                } else {
                    mColorPrice.setVisibility(View.VISIBLE);
                    SpannableString ss = new SpannableString("色卡价格" + "    " + "免费");
                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), ("色卡价格" + "    ").length(), ("色卡价格" + "    " + "免费").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mColorPrice.setText(ss);
                }
            } else {
                mColorPrice.setVisibility(View.GONE);
            }

        } else {//不展示价格
            layoutPrice.setVisibility(View.GONE);
            mSupportOneKey.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(data.getFabricDetail())) {
            mLblDetail.setVisibility(View.GONE);
            mDescribeLine.setVisibility(View.GONE);
        } else {
            mLblDetail.setVisibility(View.VISIBLE);
            mLblDetail.setText(data.getFabricDetail());
            mDescribeLine.setVisibility(View.VISIBLE);
        }

        // Status 0 shows the actual-goods marker, and the deposit one as well when deposit is 1;
        // any other status shows the customize marker. This code only ever makes these views
        // visible, so their hidden state comes from the layout.
        if (Integer.valueOf(data.getStatus()) == 0) {
            mActual.setVisibility(View.VISIBLE);
            if(data.getDeposit() == 1) {
                send.setVisibility(View.VISIBLE);
            }

        } else {
            customize.setVisibility(View.VISIBLE);
        }

        // The margin view follows deposit alone, independent of status.
        if (data.getDeposit() == 1) {
            margin.setVisibility(View.VISIBLE);
        } else {
            margin.setVisibility(View.GONE);
        }

        // Seller area: city, rounded avatar with a default head icon, name, level badge and
        // certification and role icons.
        mArea.setText(data.getCity());
        ImageLoader.loadAllRounded(getActivity(), mAvatar,
                UrlUtil.parseUri(data.getPortrait(), AppConstants.imageUrl),
                R.drawable.register_ico_head,
                R.drawable.register_ico_head);
        mStoreName.setText(data.getUsername());

        bindLevel(data.getLevel(), data.getRole(), mIsLevel);
        bindCertification(data.getCertificationType(), data.getRole(), data.getIdentity(), data.getOperationMode());

        // The latest review's level, avatar, rating, text and time fill the review card before
        // reviewCount decides below whether that card is visible.
        ProReview proReview = data.getProReview();
        bindLevel(proReview.getLevel(), proReview.getRole(), evalIsLevel);
        proRateCount.setText("产品评价（" + data.getReviewCount() + "）");
        totalOrder.setText("累计交易共" + data.getOrderCount() + "单");
        productRate.setScore(data.getProScore());
        proRateScore.setText("" + data.getProScore());
        ImageLoader.loadAllRounded(getActivity(), commentPortrait,
                UrlUtil.parseUri(proReview.getPortrait(), AppConstants.imageUrl),
                R.drawable.register_ico_head,
                R.drawable.register_ico_head);
        userRate.setScore(proReview.getRating());
        commentName.setText(proReview.getName());
        commentContent.setText(proReview.getContent());
        commentTime.setText(TimeFormatter.formatDateTime(proReview.getAddTime()));

        // Review types 1 and 4 both show the cut-sample label; any other type leaves the text as
        // it was.
        if (proReview.getType() == 1) textType.setText("交易类型：剪样");
        else if (proReview.getType() == 2) textType.setText("交易类型：大货");
        else if (proReview.getType() == 3) textType.setText("交易类型：色卡");
        else if (proReview.getType() == 4) textType.setText("交易类型：剪样");

        proCount.setText("" + data.getProductCount());
        totalRate.setText("" + data.getShopScore());
        rateSpeed.setText("" + data.getDeliveryScore());
        rateService.setText("" + data.getServiceScore());
        rateDesc.setText("" + data.getDescScore());
        // Exactly one of the recent-review and no-review layouts is visible, decided by
        // reviewCount being above zero.
        commentRecentLayout.setVisibility(data.getReviewCount() > 0 ? View.VISIBLE : View.GONE);
        noCommentLayout.setVisibility(data.getReviewCount() <= 0 ? View.VISIBLE : View.GONE);

        // The QR button is shown only when delStatus is 1; this code never hides it.
        if (data.getDelStatus() == 1) {
            productQrcode.setVisibility(View.VISIBLE);
        }

        // Tapping the store area opens the seller's store page by the product's user id.
        mStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), StorePage.class);
                intent.putExtra("uid", data.getUserId());
                startActivity(intent);

            }
        });
        // The host receives the three regular price-line visibilities as they stand now, before
        // any discount rule hides one, followed by the whole result.
        listener.onProductBound(data, mMassPrice.getVisibility(), mSamplePrice.getVisibility(), mColorPrice.getVisibility());
        listener.onResultLoaded(result);
    }

    //判断供应商等级
   private void bindLevel(int level, int role, ImageView isLevel) {
        // Sets the supplier level icon through BadgeUtils on the given view; it is used for both
        // the seller and the reviewer.
        BadgeUtils.setSupplyLevelIcon(level, isLevel);
        }

    /**
     * @param type           账号认证类型，2 为已认证
     * @param role           用户角色
     * @param identity       身份
     * @param operationModel 经营模式
     */
    private void bindCertification(int type, int role, int identity, int operationModel) {

        // Only certification type 2 shows the certified icon; every other value hides it.
        if (type != 2) {
            mCerType.setVisibility(View.GONE);
        } else {
            mCerType.setVisibility(View.VISIBLE);
            mCerType.setImageResource(R.drawable.common_icon_has_auth);
        }

        // Role, identity and operation mode together choose the icon on the role view.
        BadgeUtils.setTypeIcon(role, identity, operationModel, mRole);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Implemented by the host activity. onRequestError receives non-OK statuses other than
     * STATUS_ERROR. onProductBound receives the product and the View visibility constants of the
     * bulk, cut-sample and card price lines. onResultLoaded receives the whole result once binding
     * is done.
     */
    public interface ProductDetailListener {

        void onRequestError(int status);

        void onProductBound(Data product, int mass_price_visibility, int sample_price_visibility, int color_price_visibility);

        void onResultLoaded(Result result);
    }
}
