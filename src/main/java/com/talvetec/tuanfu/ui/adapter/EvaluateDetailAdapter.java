/*
 * Binds evaluation records into rows of the my_to_evaluate_item layout through the
 * BaseListAdapter2 hooks. createViewHolder and initViews set up one EvaluateDetailHolder with its
 * views looked up once. bindViewHolder then fills that holder for a position. Because a holder is
 * rebound to new records, most fields set both their text and their visibility in every branch.
 * Integer codes on the record pick fixed labels for type, colour difference, defect and weight, a
 * rating picks five star images, and taps on the photo or the header start the large-image page or
 * the product detail page.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.response.evaluatedetailresp.EvalList;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDetailAdapter extends BaseListAdapter2 {



    public EvaluateDetailAdapter(Context context, List<EvalList> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new EvaluateDetailHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        EvaluateDetailHolder viewHolder = (EvaluateDetailHolder)holder;
        // item is final because the two click listeners created below capture it and read it when
        // tapped, long after this method returns.
        final EvalList item = (EvalList) getItem(position);

        // getReply() is dereferenced without a null check, so each record must carry a non-null
        // reply. An empty one hides the line and also clears its text.
        if(!item.getReply().isEmpty()) {
            viewHolder.replyText.setVisibility(View.VISIBLE);
            viewHolder.replyText.setText("商家回复:" + item.getReply());
        }else{
            viewHolder.replyText.setVisibility(View.GONE);
            viewHolder.replyText.setText("");
        }

        // Codes 1 and 4 both show the same label. Any other code sets no text, so typeText keeps
        // whatever the holder last displayed.
        switch (item.getType()){
            case 3:
                viewHolder.typeText.setText("色卡");
                break;
            case 4:
                viewHolder.typeText.setText("剪样");
                break;
            case 2:
                viewHolder.typeText.setText("大货");
                break;
            case 1:
                viewHolder.typeText.setText("剪样");
                break;
        }

        // The title must be non-null. An empty title hides nameLabel rather than showing a blank
        // line.
        if(!item.getTitle().isEmpty()) {
            viewHolder.nameLabel.setVisibility(View.VISIBLE);
            viewHolder.nameLabel.setText(item.getTitle());
        }else{
            viewHolder.nameLabel.setVisibility(View.GONE);
            viewHolder.nameLabel.setText("");
        }

        // Codes 3, 2 and 1 each show their own prefixed label and make the view visible. Any other
        // value, such as 0, hides the view, so an unrated aspect takes no space.
        switch (item.getColorDiff()){
            case 3:
                viewHolder.colorText.setText("色差:颜色标准");
                viewHolder.colorText.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.colorText.setText("色差:轻微色差");
                viewHolder.colorText.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewHolder.colorText.setText("色差:严重色差");
                viewHolder.colorText.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.colorText.setVisibility(View.GONE);
        }
        // Defect uses the same scheme as colour difference: 3, 2 and 1 pick labels and anything
        // else hides the view.
        switch (item.getDefect()){
            case 3:
                viewHolder.defectText.setText("瑕疵:无瑕疵");
                viewHolder.defectText.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.defectText.setText("瑕疵:轻微瑕疵");
                viewHolder.defectText.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewHolder.defectText.setText("瑕疵:严重瑕疵");
                viewHolder.defectText.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.defectText.setVisibility(View.GONE);
        }
        // For weight the codes run the other way in source order (1 first), but the rule is the
        // same: 1 to 3 show a label and any other value hides the view.
        switch (item.getWeight()){
            case 1:
                viewHolder.weightText.setText("实际分量:严重短码");
                viewHolder.weightText.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.weightText.setText("实际分量:可以接受");
                viewHolder.weightText.setVisibility(View.VISIBLE);
                break;
            case 3:
                viewHolder.weightText.setText("实际分量:足米足重");
                viewHolder.weightText.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.weightText.setVisibility(View.GONE);
        }

        // star rating
        Double rating = item.getRating();
        // All five stars are reset to empty first because the checks below only ever upgrade a
        // star. Without the reset, a recycled row would keep stars from the record it showed
        // before.
        viewHolder.star1.setImageResource(R.drawable.comment_btn_star_uncheck);
        viewHolder.star2.setImageResource(R.drawable.comment_btn_star_uncheck);
        viewHolder.star3.setImageResource(R.drawable.comment_btn_star_uncheck);
        viewHolder.star4.setImageResource(R.drawable.comment_btn_star_uncheck);
        viewHolder.star5.setImageResource(R.drawable.comment_btn_star_uncheck);

        // Star n is half when n-1 < rating < n-0.4 and full when rating > n-0.5. The full check
        // runs second, so it wins in the overlap. Example, 3.2: stars 1 to 3 are full (3.2 > 0.5,
        // 1.5, 2.5), star 4 is half (3 < 3.2 < 3.6) and star 5 stays empty. At 2.55, star 3 is set
        // half and then full. At exactly 2.0, star 3 stays empty. A rating of 0 or less leaves all
        // five empty.
        if(rating>0&&rating<0.6) viewHolder.star1.setImageResource(R.drawable.comment_btn_half_star);
        if(rating>0.5) viewHolder.star1.setImageResource(R.drawable.comment_btn_star_check);
        if(rating>1&&rating<1.6) viewHolder.star2.setImageResource(R.drawable.comment_btn_half_star);
        if(rating>1.5) viewHolder.star2.setImageResource(R.drawable.comment_btn_star_check);
        if(rating>2&&rating<2.6) viewHolder.star3.setImageResource(R.drawable.comment_btn_half_star);
        if(rating>2.5) viewHolder.star3.setImageResource(R.drawable.comment_btn_star_check);
        if(rating>3&&rating<3.6) viewHolder.star4.setImageResource(R.drawable.comment_btn_half_star);
        if(rating>3.5) viewHolder.star4.setImageResource(R.drawable.comment_btn_star_check);
        if(rating>4&&rating<4.6) viewHolder.star5.setImageResource(R.drawable.comment_btn_half_star);
        if(rating>4.5) viewHolder.star5.setImageResource(R.drawable.comment_btn_star_check);

        // The content must be non-null. An empty one hides the view, so the row shrinks instead of
        // showing a blank block.
        if(!item.getContent().isEmpty()) {
            viewHolder.contentText.setText(item.getContent());
            viewHolder.contentText.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.contentText.setText("");
            viewHolder.contentText.setVisibility(View.GONE);
        }

        // The add time is formatted with seconds included.
        viewHolder.addTimeText.setText(TimeFormatter.formatDateTimeSeconds(item.getAddTime()));

        // Only the first image's thumbnail is shown. Its path is resolved against
        // AppConstants.imageUrl, and register_ico_head is passed as both fallback drawables. A row
        // with no images hides picView.
        if(item.getImgList().size()>0){
            viewHolder.picView.setVisibility(View.VISIBLE);
            ImageLoader.loadWithResult(getContext(), viewHolder.picView,
                    Uri.parse(UrlUtil.resolveUrl(item.getImgList().get(0).getThumbImg(), AppConstants.imageUrl)),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);

            viewHolder.picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap opens BigImagePage with a one-element "images" list built from the
                    // first image's getImg value, not the thumbnail that is displayed in the row.
                    Intent intent = new Intent(getContext(),BigImagePage.class);
                    ArrayList<ImageEntity> entities = new ArrayList<>();
                    entities.add(new ImageEntity(item.getImgList().get(0).getImg()));
                    intent.putExtra("images",entities);
                    getContext().startActivity(intent);
                }
            });
        }else{
            viewHolder.picView.setVisibility(View.GONE);
        }

        // icon
        ImageLoader.loadWithResult(getContext(), viewHolder.icon,
                Uri.parse(UrlUtil.resolveUrl(item.getOrderPic(), AppConstants.imageUrl)),
                R.drawable.register_ico_head, R.drawable.register_ico_head);

        //跳转到商品详情
        if (item.getProId() > 0) {
            // When proId is 0 or less the listener is cleared below, so a reused headLayout does
            // not keep its previous one.
            viewHolder.headLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product page receives the record's proId under "proid" together with a
                    // fixed scene value of 17.
                    Intent intent = new Intent(getContext(), ProductNewDetailPage.class);
                    intent.putExtra("proid", item.getProId());
                    intent.putExtra("scene", 17);
                    getContext().startActivity(intent);
                }
            });
        } else {
            viewHolder.headLayout.setOnClickListener(null);
        }
    }

    @Override
    protected void initViews(ViewHolder holderBase, View convertView) {
        // super.initViews runs first. This override looks up only the fields declared on
        // EvaluateDetailHolder. nameLabel and icon, which bindViewHolder also uses, are not
        // assigned here.
        super.initViews(holderBase, convertView);
        EvaluateDetailHolder holder = (EvaluateDetailHolder)holderBase;
        holder.typeText = (TextView) convertView.findViewById(R.id.viewType);
        holder.star1 = (ImageView) convertView.findViewById(R.id.imgStar1);
        holder.star2 = (ImageView) convertView.findViewById(R.id.imgStar2);
        holder.star3 = (ImageView) convertView.findViewById(R.id.imgStar3);
        holder.star4 = (ImageView) convertView.findViewById(R.id.imgStar4);
        holder.star5 = (ImageView) convertView.findViewById(R.id.imgStar5);
        holder.colorText = (TextView) convertView.findViewById(R.id.viewColor);
        holder.defectText = (TextView) convertView.findViewById(R.id.viewDefect);
        holder.weightText = (TextView) convertView.findViewById(R.id.viewWeight);
        holder.contentText = (TextView) convertView.findViewById(R.id.viewContent);
        holder.addTimeText = (TextView) convertView.findViewById(R.id.viewAddTime);
        holder.picView = (ImageView) convertView.findViewById(R.id.imgPic);
        // headLayout is kept as a plain View because the code only attaches click listeners to it.
        holder.headLayout = convertView.findViewById(R.id.layoutHead);
        holder.replyText = (TextView) convertView.findViewById(R.id.viewReply);
    }

    @Override
    protected int getLayoutId() {
        // EvaluateListAdapter returns the same layout, so every view id looked up in initViews has
        // to exist in it.
        return R.layout.my_to_evaluate_item;
    }

    /**
     * Caches the row's views so that bindViewHolder can reach them without repeating findViewById
     * for each position.
     */
    private class EvaluateDetailHolder extends ViewHolder{
        public TextView typeText;
        public ImageView star1;
        public ImageView star2;
        public ImageView star3;
        public ImageView star4;
        public ImageView star5;
        public TextView colorText;
        public TextView defectText;
        public TextView weightText;
        public TextView contentText;
        public TextView addTimeText;
        public ImageView picView;
        public View headLayout;
        public TextView replyText;
    }
}
