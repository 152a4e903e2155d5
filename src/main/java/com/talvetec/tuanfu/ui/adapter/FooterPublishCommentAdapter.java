/*
 * Shows each Detail as a comment form and places one caller-supplied footer view after them. Each
 * row binds a rating, three H/M/L choice groups, the comment text and a photo. Every change the
 * user makes is written straight back into that row's Detail, so the list passed in holds the form
 * state when it is read later. Photo, delete and retry taps go to an OnPublishActionListener. The
 * footer sits just after the last Detail, so the item count is details.size() + 1.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.common.widget.ToggleButtonGroupTableLayout;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.orderbuyresp.Detail;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class FooterPublishCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //普通类
    private static final int TYPE_ITEM = 1;
    //底部视图
    private static final int TYPE_FOOTER = 2;

    private Context context;
    //所有item的数据
    private List<Detail> details;
    /**
     * Shown at position details.size(); the constructor rejects null.
     */
    private final View footer;

    /**
     * Must be set through setOnPublishActionListener before any row's photo, delete or retry view
     * is tapped, since the click handlers in bind call it directly.
     */
    private OnPublishActionListener actionListener;


    public FooterPublishCommentAdapter(View footer, List<Detail> list, Context context) {
        if (footer == null) {
            throw new IllegalArgumentException("footer may not be null");
        }
        this.context = context;
        this.details = list;
        this.footer = footer;
    }

    /**
     * With 3 details, positions 0 to 2 are items and position 3 is the footer. The list is read
     * live, so this follows any change made to the list passed in.
     */
    public boolean isFooterPosition(int position) {
        /**根据列表数量和脚部数量判断*/
        return position == details.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /*根据不同的viewType创建不同的ViewHolder*/
        if (viewType == TYPE_FOOTER) {
            // The footer is not inflated; the view instance given to the constructor is passed on
            // as it is.
            return new FooterViewHolder(footer);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publish_comment_item, parent, false);
        // Each item holder gets its own CommentTextWatcher, which is attached once in the holder's
        // constructor and pointed at a new Detail on every bind.
        return new ViewHolder(view,new CommentTextWatcher());
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    private void clearPhoto(ImageView photo){
        com.talvetec.common.util.Logger.print("" );
        Glide.clear(photo);
        photo.setImageBitmap(null);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        /**根据列表数量和脚部数量判断当前的*/
        if (isFooterPosition(position)) {
            // The footer holder has nothing to bind, since its content belongs to the caller's
            // view.
            return;
        }
        final Detail detail = details.get(position);
        ((ViewHolder)holder).bind(detail);
        /**绑定数据*/
    }

    public void setOnPublishActionListener(OnPublishActionListener listener){
        this.actionListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still shows the footer on its own.
        return details.size() + 1;
    }

    /**
     * Writes every text change into whichever Detail bindDetail gave it last; detail is null until
     * the first bindDetail.
     */
    private class CommentTextWatcher implements TextWatcher{

        private Detail detail;

        public void bindDetail(Detail detail){
            this.detail = detail;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires while the user types and also when bind calls setText, so the Detail keeps the
            // field's current text.
            detail.setCommentContent(s.toString());
        }

        @Override
        public void afterTextChanged(Editable e) {

        }
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.product_rate)
        CustomRatingBar productRate;
        @BindView(R.id.color_h)
        RadioButton colorH;
        @BindView(R.id.color_m)
        RadioButton colorM;
        @BindView(R.id.color_l)
        RadioButton colorL;
        @BindView(R.id.color_group)
        ToggleButtonGroupTableLayout colorGroup;
        @BindView(R.id.bug_h)
        RadioButton bugH;
        @BindView(R.id.bug_m)
        RadioButton bugM;
        @BindView(R.id.bug_l)
        RadioButton bugL;
        @BindView(R.id.bug_group)
        ToggleButtonGroupTableLayout bugGroup;
        @BindView(R.id.weight_h)
        RadioButton weightH;
        @BindView(R.id.weight_m)
        RadioButton weightM;
        @BindView(R.id.weight_l)
        RadioButton weightL;
        @BindView(R.id.weight_group)
        ToggleButtonGroupTableLayout weightGroup;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.comment_edit)
        EditText commentEdit;
        @BindView(R.id.pic_hint)
        TextView picHint;
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.del_photo)
        ImageView delPhoto;
        @BindView(R.id.fail_layout)
        LinearLayout failLayout;

        /**
         * The same watcher the constructor attached to commentEdit; bind re-targets it instead of
         * adding another, so typing in a recycled row updates only the Detail bound last.
         */
        public CommentTextWatcher commentWatcher;

        ViewHolder(View itemView, CommentTextWatcher watcher) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.commentWatcher = watcher;
            commentEdit.addTextChangedListener(watcher);

        }

        /**
         * Sets each widget from detail and installs listeners that write back into it; the
         * listeners are replaced on every bind, so a recycled holder edits only its current
         * Detail.
         */
        public void bind(final Detail detail){
            /**绑定数据*/
            productRate.setScore(detail.getProductRate());
            productRate.setOnScoreChanged(new CustomRatingBar.OnScoreChangedListener() {
                @Override
                public void onScoreChanged(float score) {
                    // The score is truncated to an int; for example, 3.5 is stored as 3.
                    detail.setProductRate((int) score);
                }
            });

            // Keys 1, 2 and 3 select the L, M and H buttons; any other key, for example 0, clears
            // the group.
            switch (detail.getColorKey()){
                case 1:
                    colorGroup.setActiveButton(colorL);
                    break;
                case 2:
                    colorGroup.setActiveButton(colorM);
                    break;
                case 3:
                    colorGroup.setActiveButton(colorH);
                    break;
                default:
                    colorGroup.clearCheckedButton();
                    break;
            }

            colorGroup.setOnChildChangeListener(new ToggleButtonGroupTableLayout.OnButtonCheckedListener() {
                @Override
                public void onButtonChecked(View view) {
                   // Only a button that has become checked updates the key, using the reverse of
                   // the mapping above: color_l gives 1, color_m 2 and color_h 3. Any other id
                   // leaves the key as it is.
                   if (((RadioButton) view).isChecked()){
                       switch (view.getId()){
                           case R.id.color_l:
                               detail.setColorKey(1);
                               break;
                           case R.id.color_m:
                               detail.setColorKey(2);
                               break;
                           case R.id.color_h:
                               detail.setColorKey(3);
                               break;

                       }
                   }
                }
            });

            // Uses the same 1/2/3 to L/M/H mapping as the colour group, and the listener below
            // reverses it.
            switch (detail.getBugKey()){
                case 1:
                    bugGroup.setActiveButton(bugL);
                    break;
                case 2:
                    bugGroup.setActiveButton(bugM);
                    break;
                case 3:
                    bugGroup.setActiveButton(bugH);
                    break;
                default:
                    bugGroup.clearCheckedButton();
                    break;
            }

            bugGroup.setOnChildChangeListener(new ToggleButtonGroupTableLayout.OnButtonCheckedListener() {
                @Override
                public void onButtonChecked(View view) {
                    if (((RadioButton) view).isChecked()){
                        switch (view.getId()){
                            case R.id.bug_l:
                                detail.setBugKey(1);
                                break;
                            case R.id.bug_m:
                                detail.setBugKey(2);
                                break;
                            case R.id.bug_h:
                                detail.setBugKey(3);
                                break;

                        }
                    }
                }
            });

            // Uses the same 1/2/3 to L/M/H mapping for weight; other keys clear the group.
            switch (detail.getWeightKey()){
                case 1:
                    weightGroup.setActiveButton(weightL);
                    break;
                case 2:
                    weightGroup.setActiveButton(weightM);
                    break;
                case 3:
                    weightGroup.setActiveButton(weightH);
                    break;
                default:
                    weightGroup.clearCheckedButton();
                break;
            }

            weightGroup.setOnChildChangeListener(new ToggleButtonGroupTableLayout.OnButtonCheckedListener() {
                @Override
                public void onButtonChecked(View view) {
                    if (((RadioButton) view).isChecked()){
                        switch (view.getId()){
                            case R.id.weight_l:
                                detail.setWeightKey(1);
                                break;
                            case R.id.weight_m:
                                detail.setWeightKey(2);
                                break;
                            case R.id.weight_h:
                                detail.setWeightKey(3);
                                break;
                        }
                    }
                }
            });

            // bindDetail must run before setText: the text restored from the new Detail then goes
            // back into that same Detail rather than into the one this row showed before.
            commentWatcher.bindDetail(detail);
            commentEdit.setText(detail.getCommentContent());
            // Moves the cursor to the end of the restored text, then drops focus so the recycled
            // field does not keep focus from its previous row.
            commentEdit.setSelection(commentEdit.length());
            commentEdit.clearFocus();
            // The product image comes from getOrderPic, resolved against AppConstants.imageUrl.
            ImageLoader.loadWithResult(context,img,UrlUtil.parseUri(detail.getOrderPic(),AppConstants.imageUrl),R.drawable.common_img_loading,R.drawable.common_img_noimage);
            // When a local path is stored, the chosen photo is shown; without one, the add-photo
            // image is shown and picHint is made visible further down.
            if (!TextUtils.isEmpty(detail.getImageLocalPath())){
                ImageLoader.loadWithResult(context,photo, UrlUtil.parseUri(detail.getImageLocalPath(),AppConstants.imageUrl),R.drawable.common_img_loading,R.drawable.common_img_noimage);
            }else {
                photo.setImageResource(R.drawable.my_btn_factory_addphoto);
            }

            delPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onDeleteClick(detail);
                }
            });

            failLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onRetryClick(detail);
                }
            });

            // failLayout is visible only when the upload failed, and delPhoto copies that
            // visibility, so the delete button appears only for a failed upload.
            failLayout.setVisibility(detail.getIsUpoadFailed() ? View.VISIBLE : View.INVISIBLE);
            delPhoto.setVisibility(failLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onPhotoClick(detail);
                }
            });

            // INVISIBLE rather than GONE keeps the hint's space in the layout.
            picHint.setVisibility(TextUtils.isEmpty(detail.getImageLocalPath()) ? View.VISIBLE : View.INVISIBLE);
        }

    }

    /**
     * Implemented by the caller; each method receives the Detail bound to the row that was tapped.
     */
    public interface OnPublishActionListener{
        void onPhotoClick(Detail detail);
        void onDeleteClick(Detail detail);
        void onRetryClick(Detail detail);
    }
}
