/*
 * Shows one product's photos in a vertical list, with a footer that grades fabric attributes,
 * marks seasons and, for viewers other than the product's owner, offers a grid of other products.
 * The product Result travels through the fragment arguments into onCreate. onCreateView then
 * builds the header, footer and adapter and fills them in a fixed order: other products,
 * attributes, images. imageList is passed by reference to both the item decoration and the
 * adapter, so bindImages refills it in place and only has to notify the adapter. Tapping a photo
 * opens a full-size viewer over imageEntities, and tapping a grid item opens that product's detail
 * page.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.widget.MyGridView;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.data.response.productdetailresp.Other;
import com.talvetec.tuanfu.data.response.productdetailresp.Result;
import com.talvetec.tuanfu.ui.adapter.MarginItemDecoration;
import com.talvetec.tuanfu.ui.adapter.ProductImageAdapter;
import com.talvetec.tuanfu.ui.adapter.OtherProductAdapter3;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.specifics.BaseSpecificFragment;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the adapter's image click listener, so taps on photos arrive in
 * onItemClick2.
 */
public class PhotoFragment extends BaseSpecificFragment implements ProductImageAdapter.OnImageClickListener {

    /**
     * Restored from the arguments in onCreate; every bind method reads it without a null check.
     */
    private Result productResult;
    /**
     * Created in onCreateView; bindImages needs it to exist before it can notify the list of new
     * images.
     */
    private ProductImageAdapter photoAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mDetailRecyclerView;

    /**
     * Empty constructor lets the framework recreate the fragment; the product then comes back from
     * the saved arguments rather than from a constructor parameter.
     */
    public PhotoFragment() {
    }

    /**
     * Keeps the result in the arguments under "result". onCreate reads it back into the instance
     * field, so each instance shows its own product.
     */
    public static PhotoFragment newInstance(Result productResult2){
        PhotoFragment infoFragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable("result",productResult2);
        infoFragment.setArguments(args);
        return infoFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is constructed directly instead of through
        // newInstance, productResult stays null and onCreateView cannot run its bind steps.
        if (getArguments() != null) {
            productResult = (Result) getArguments().getSerializable("result");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        // imageList is still empty here; bindImages later fills this same list object rather than
        // replacing it.
        MarginItemDecoration margin = new MarginItemDecoration(getActivity(),imageList);
        mDetailRecyclerView.addItemDecoration(margin);
        mDetailRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mDetailRecyclerView.setLayoutManager(llm);

        // Both views are inflated against the RecyclerView for correct layout params but not
        // attached, since the adapter places them itself.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.product_img_footer,mDetailRecyclerView,false);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.photo_fragment_header,mDetailRecyclerView,false);
        footerView.setVisibility(View.VISIBLE);
        // Only the footer, which carries the attribute panel and the other-products grid, is
        // shown; the header stays hidden.
        headerView.setVisibility(View.GONE);
        // Starts as an empty list so the grid click handler has something to index even when
        // showOtherProducts returns early.
        otherProducts = new ArrayList<>();

        otherGrid = (MyGridView)footerView.findViewById(R.id.other_grid);
        otherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),ProductNewDetailPage.class);
                // The position indexes otherProducts, which showOtherProducts points at the same
                // list the grid adapter displays.
                intent.putExtra("proid",Integer.valueOf(otherProducts.get(position).getPid()));
                intent.putExtra("pic",otherProducts.get(position).getCover());
                intent.putExtra("no_nav",true);
                startActivity(intent);
            }
        });

        // The adapter receives the shared imageList together with the header and footer views
        // built above.
        photoAdapter = new ProductImageAdapter(headerView,footerView,imageList,getActivity());
        mDetailRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnImageClickListener(this);

        // Order matters: showOtherProducts and bindAttributes need footerView and otherGrid set
        // above, and bindImages needs photoAdapter in place to notify.
        showOtherProducts(productResult.getOthers());
        bindAttributes();
        bindImages();
        return view;
    }

    /**
     * Full image set for the viewer, rebuilt by bindImages; unlike imageList it also holds cover
     * images, placed at the front.
     */
    private ArrayList<ImageEntity> imageEntities = new ArrayList<>();

    /*面料属性*/
    private int elasticLevel;
    private int fastnessLevel;
    private int thicknessLevel;
    private int softLevel;
    /**
     * Non-cover images only; the same object was handed to the decoration and adapter, so it is
     * refilled, not reassigned.
     */
    private  List<Imglist> imageList = new ArrayList<>();
    private View footerView,headerView;

    private List<Other> otherProducts;
    private MyGridView otherGrid;
    private OtherProductAdapter3 otherAdapter;


    /**
     * Fills the footer grid unless the list is null or empty or the product's user id equals the
     * logged-in user's uid; in those cases the title and grid keep the visibility the footer
     * layout gives them.
     */
    private void showOtherProducts(List<Other> others) {
        if (others == null || others.size() == 0 ||
                Integer.valueOf(productResult.getData().getUserId())==GlobalState.currentUser.getUid())
            return;
        otherProducts.clear();
        // From here otherProducts is the caller's list, the one handed to the grid adapter and
        // read by the grid click handler.
        otherProducts = others;
        otherAdapter = new OtherProductAdapter3(getActivity(),otherProducts);
        otherGrid.setAdapter(otherAdapter);
        // Reveals the section title and the grid, which otherwise keep the footer layout's
        // visibility.
        if (Integer.valueOf(productResult.getData().getUserId())!=GlobalState.currentUser.getUid()){
            footerView.findViewById(R.id.title_see).setVisibility(View.VISIBLE);
            otherGrid.setVisibility(View.VISIBLE);
        }
        otherAdapter.notifyDataSetChanged();
    }


    private int scrollOffset,positionCursor;
    /**
     * Splits the product images: non-cover images go to imageList for the on-screen list, while
     * every image becomes an ImageEntity, with covers inserted at index 0. Example: images [A,
     * C(cover), B] give imageList [A, B] and imageEntities [C, A, B].
     */
    private void bindImages(){
        List<Imglist> imagesFromData = productResult.getImglist();
        // A null or empty image list leaves both lists and the adapter untouched.
        if (imagesFromData != null && imagesFromData.size() != 0) {
            // Clearing both lists first keeps a repeated call from duplicating entries.
            imageList.clear();
            imageEntities.clear();
            for (int i = 0; i < imagesFromData.size(); ++i) {
                ImageEntity entity;
                Imglist img = imagesFromData.get(i);
                if(img.getCover()!=1){
                    imageList.add(img);
                    entity = new ImageEntity(img.getSImg(),img.getPNumber());
                    imageEntities.add(entity);
                }else {
                    entity = new ImageEntity(img.getSImg(),img.getPNumber());
                    imageEntities.add(0,entity);
                }
            }
            photoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Each of the five fabric grades is read as a level: 0 hides that attribute's whole row, and 1
     * to 3 reveal the marker image for that level and tint its label with colorPrimary. Any other
     * value leaves the row as the footer layout defines it. Seasons and the top panel are handled
     * after the grades.
     */
    private void bindAttributes() {
        switch (productResult.getData().getElastic()){
            case 0:
                footerView.findViewById(R.id.layout_elastic).setVisibility(View.GONE);
                break;
            case 1:
                footerView.findViewById(R.id.img_elastic_1).setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.text_elastic_1)).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                footerView.findViewById(R.id.img_elastic_2).setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.text_elastic_2)).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                footerView.findViewById(R.id.img_elastic_3).setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.text_elastic_3)).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            default:
                break;
        }
        switch (productResult.getData().getFastness()){
            case 0:
                footerView.findViewById(R.id.layout_color_fast).setVisibility(View.GONE);
                break;
            case 1:
                footerView.findViewById(R.id.img_color_fast_1).setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.text_color_fast_1)).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                footerView.findViewById(R.id.img_color_fast_2).setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.text_color_fast_2)).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                footerView.findViewById(R.id.img_color_fast_3).setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.text_color_fast_3)).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            default:
                break;
        }
        switch (productResult.getData().getNewThickness()){
            case 0:
                footerView.findViewById(R.id.layout_thickness).setVisibility(View.GONE);
                break;
            case 1:
                footerView.findViewById(R.id.img_thickness_1).setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.text_thickness_1)).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                footerView.findViewById(R.id.img_thickness_2).setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.text_thickness_2)).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                footerView.findViewById(R.id.img_thickness_3).setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.text_thickness_3)).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            default:
                break;
        }
        switch (productResult.getData().getSoft()){
            case 0:
                footerView.findViewById(R.id.layout_soft).setVisibility(View.GONE);
                break;
            case 1:
                footerView.findViewById(R.id.img_soft_1).setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.text_soft_1)).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                footerView.findViewById(R.id.img_soft_2).setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.text_soft_2)).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                footerView.findViewById(R.id.img_soft_3).setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.text_soft_3)).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            default:
                break;
        }
        switch (productResult.getData().getVentilation()){
            case 0:
                footerView.findViewById(R.id.layout_breathable).setVisibility(View.GONE);
                break;
            case 1:
                footerView.findViewById(R.id.img_breathable_1).setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.text_breathable_1)).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                footerView.findViewById(R.id.img_breathable_2).setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.text_breathable_2)).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                footerView.findViewById(R.id.img_breathable_3).setVisibility(View.VISIBLE);
                ((TextView)footerView.findViewById(R.id.text_breathable_3)).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            default:
                break;
        }

        // The season value is turned into JSON text and searched for the digits 1 to 4, and each
        // digit found marks that season; a value serializing as [1,3] marks seasons 1 and 3.
        // Matching is by substring, so a digit counts wherever it appears in the text.
        String strSeason = new Gson().toJson(productResult.getData().getSeason());
        if(strSeason.contains("1")){
            footerView.findViewById(R.id.img_season_1).setVisibility(View.VISIBLE);
            ((TextView)footerView.findViewById(R.id.text_season_1)).setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        if(strSeason.contains("2")){
            footerView.findViewById(R.id.img_season_2).setVisibility(View.VISIBLE);
            ((TextView)footerView.findViewById(R.id.text_season_2)).setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        if(strSeason.contains("3")){
            footerView.findViewById(R.id.img_season_3).setVisibility(View.VISIBLE);
            ((TextView)footerView.findViewById(R.id.text_season_3)).setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        if(strSeason.contains("4")){
            footerView.findViewById(R.id.img_season_4).setVisibility(View.VISIBLE);
            ((TextView)footerView.findViewById(R.id.text_season_4)).setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        // When no season digit is found, img_season_4 is the only season marker hidden explicitly.
        if (!strSeason.contains("1") && !strSeason.contains("2") && !strSeason.contains("3") && !strSeason.contains("4")){
            footerView.findViewById(R.id.img_season_4).setVisibility(View.GONE);
        }
        // The whole top panel is hidden only when all five grades are 0 and no season digit was
        // found; any other mix shows it.
        if (productResult.getData().getElastic() == 0 && productResult.getData().getFastness() == 0
                && productResult.getData().getNewThickness() == 0 && productResult.getData().getSoft() == 0
                && productResult.getData().getVentilation() == 0
                && !strSeason.contains("1") && !strSeason.contains("2") && !strSeason.contains("3") && !strSeason.contains("4")){
            footerView.findViewById(R.id.layout_top).setVisibility(View.GONE);
        }else {
            footerView.findViewById(R.id.layout_top).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Logs the click, then opens BigImagePage at the tapped position with the product id and the
     * full imageEntities list, covers first.
     */
    @Override
    public void onItemClick2(int position) {
        SystemUtils.logClickEvent(getActivity(),"ProductDetail","BigImage");
        Intent intent = new Intent(getActivity(), BigImagePage.class);
        intent.putExtra("type", 2);
        intent.putExtra("save", true);
        intent.putExtra("id", productResult.getData().getPid());
        intent.putExtra("pos", position);
        intent.putExtra("title", true);
        intent.putExtra("images", imageEntities);
        startActivity(intent);
    }
}
