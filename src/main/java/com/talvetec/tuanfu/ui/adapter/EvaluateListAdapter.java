/*
 * Renders the list form of evaluation records into the same row layout and holder fields that
 * EvaluateDetailAdapter uses, through the BaseListAdapter2 hooks. initViews looks up the views
 * once per holder, and bindViewHolder fills them for each position. This adapter differs in
 * several ways. The type code is a String. A null reply is tolerated. Visibility of the rating
 * lines is gated on a positive code. The time is formatted without seconds. The large image comes
 * from getImages, and the header icon from getPic.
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
import com.talvetec.tuanfu.data.response.evaluatelistresp.EvalList;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListAdapter extends BaseListAdapter2 {

    public EvaluateListAdapter(Context context, List<EvalList> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new EvaluateListHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        EvaluateListHolder viewHolder = (EvaluateListHolder)holder;
        // item is final so the photo and header listeners can read it when tapped.
        final EvalList item = (EvalList) getItem(position);

        // The type is matched as a String, so a null type throws when the switch runs. Only "3",
        // "4" and "2" set text; any other value, including "1", leaves the holder's previous
        // label.
        switch (item.getType()){
            case "3":
                viewHolder.typeText.setText("色卡");
                break;
            case "4":
                viewHolder.typeText.setText("剪样");
                break;
            case "2":
                viewHolder.typeText.setText("大货");
                break;
        }

        if(!item.getTitle().isEmpty()) {
            viewHolder.nameLabel.setVisibility(View.VISIBLE);
            viewHolder.nameLabel.setText(item.getTitle());
        }else{
            viewHolder.nameLabel.setVisibility(View.GONE);
            viewHolder.nameLabel.setText("");
        }

        // A null or empty reply hides the reply line and clears its text, so a recycled row shows
        // no stale reply.
        if(item.getReply()!=null && !item.getReply().isEmpty()) {
            viewHolder.replyText.setVisibility(View.VISIBLE);
            viewHolder.replyText.setText("商家回复：" + item.getReply());
        }else{
            viewHolder.replyText.setVisibility(View.GONE);
            viewHolder.replyText.setText("");
        }

        // Any positive code makes the view visible. Only 1 to 3 set its text, so a code such as 5
        // would show the view with its previous text. Zero or a negative code hides it.
        if(item.getColorDiff()>0){
            viewHolder.colorText.setVisibility(View.VISIBLE);
            switch (item.getColorDiff()){
                case 3:
                    viewHolder.colorText.setText("色差:颜色标准");
                    break;
                case 2:
                    viewHolder.colorText.setText("色差:轻微色差");
                    break;
                case 1:
                    viewHolder.colorText.setText("色差:严重色差");
                    break;
            }
        }else{
            viewHolder.colorText.setVisibility(View.GONE);
        }

        // Defect follows the same pattern: positive shows, 1 to 3 choose the label, and 0 or below
        // hides.
        if(item.getDefect()>0){
            viewHolder.defectText.setVisibility(View.VISIBLE);
            switch (item.getDefect()){
                case 3:
                    viewHolder.defectText.setText("瑕疵:无瑕疵");
                    break;
                case 2:
                    viewHolder.defectText.setText("瑕疵:轻微瑕疵");
                    break;
                case 1:
                    viewHolder.defectText.setText("瑕疵:严重瑕疵");
                    break;
            }
        }else{
            viewHolder.defectText.setVisibility(View.GONE);
        }

        // Weight uses the same gating. Code 1 is the shortest measure and 3 is full measure.
        if(item.getWeight()>0){
            viewHolder.weightText.setVisibility(View.VISIBLE);
            switch (item.getWeight()){
                case 1:
                    viewHolder.weightText.setText("实际分量:严重短码");
                    break;
                case 2:
                    viewHolder.weightText.setText("实际分量:可以接受");
                    break;
                case 3:
                    viewHolder.weightText.setText("实际分量:足米足重");
                    break;
            }
        }else{
            viewHolder.weightText.setVisibility(View.GONE);
        }

        // star rating
        Double rating = item.getRating();
        // Resetting all five stars before the upgrade checks keeps a reused row from carrying
        // stars over from its previous record.
        viewHolder.star1.setImageResource(R.drawable.comment_btn_star_uncheck);
        viewHolder.star2.setImageResource(R.drawable.comment_btn_star_uncheck);
        viewHolder.star3.setImageResource(R.drawable.comment_btn_star_uncheck);
        viewHolder.star4.setImageResource(R.drawable.comment_btn_star_uncheck);
        viewHolder.star5.setImageResource(R.drawable.comment_btn_star_uncheck);

        // The same thresholds as the detail adapter apply. Example, 4.5: stars 1 to 4 are full and
        // star 5 is half (4 < 4.5 < 4.6, but not > 4.5). At 4.7 all five are full.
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

        // Only the text changes here. The visibility of contentText is never set, so an empty
        // content leaves a blank view in place.
        if(!item.getContent().isEmpty())
            viewHolder.contentText.setText(item.getContent());
        else
            viewHolder.contentText.setText("");

        // formatDateTime is used here, whereas the detail adapter shows the time with seconds.
        viewHolder.addTimeText.setText(TimeFormatter.formatDateTime(item.getAddTime()));

        // Shows the first image's thumbnail, resolved against AppConstants.imageUrl, or hides
        // picView when the list is empty.
        if(item.getImgList().size()>0){
            viewHolder.picView.setVisibility(View.VISIBLE);
            ImageLoader.loadWithResult(getContext(), viewHolder.picView,
                    Uri.parse(UrlUtil.resolveUrl(item.getImgList().get(0).getThumbImg(), AppConstants.imageUrl)),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);

            viewHolder.picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The full-size source passed to BigImagePage comes from the first image's
                    // getImages value, wrapped as the only entry of the "images" list.
                    Intent intent = new Intent(getContext(),BigImagePage.class);
                    ArrayList<ImageEntity> entities = new ArrayList<>();
                    entities.add(new ImageEntity(item.getImgList().get(0).getImages()));
                    intent.putExtra("images",entities);
                    getContext().startActivity(intent);
                }
            });

        }else{
            viewHolder.picView.setVisibility(View.GONE);
        }

        // icon
        ImageLoader.loadWithResult(getContext(), viewHolder.icon,
                Uri.parse(UrlUtil.resolveUrl(item.getPic(), AppConstants.imageUrl)),
                R.drawable.register_ico_head, R.drawable.register_ico_head);

        //跳转到商品详情
        if(item.getProId()>0) {
            // With a proId of 0 or less, the listener is cleared below, so a reused row does not
            // keep an old one.
            viewHolder.headLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same "proid" and scene 17 extras are sent to ProductNewDetailPage as in
                    // the detail adapter.
                    Intent intent = new Intent(getContext(), ProductNewDetailPage.class);
                    intent.putExtra("proid", item.getProId());
                    intent.putExtra("scene", 17);
                    getContext().startActivity(intent);
                }
            });
        }else{
            viewHolder.headLayout.setOnClickListener(null);
        }
    }

    @Override
    protected void initViews(ViewHolder holderBase, View convertView) {
        // The base views are left to super.initViews, and this override adds the fields of
        // EvaluateListHolder.
        super.initViews(holderBase, convertView);
        EvaluateListHolder holder = (EvaluateListHolder)holderBase;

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
        holder.headLayout = convertView.findViewById(R.id.layoutHead);
        holder.replyText = (TextView) convertView.findViewById(R.id.viewReply);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_to_evaluate_item;
    }

    private class EvaluateListHolder extends ViewHolder{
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
