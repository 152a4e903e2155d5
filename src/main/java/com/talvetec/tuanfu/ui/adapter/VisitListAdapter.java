/*
 * Shows recent visitors in a RecyclerView: each row has a name and a rounded portrait, and tapping
 * the portrait opens that visitor's profile page. onCreateViewHolder and onBindViewHolder delegate
 * to the public createHolder and bindHolder, and the item count is the size of the list passed to
 * the constructor, read on each call.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.purchasehomepageresp.Visit;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class VisitListAdapter extends RecyclerView.Adapter {

    /**
     * Read directly on every bind and click, so it must not be null, and changes to it appear only
     * after the adapter is notified.
     */
    List<Visit> visits;
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VisitViewHolder viewHolder = (VisitViewHolder) holder;
        bindHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public VisitViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the RecyclerView's layout params while
        // leaving the attaching to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_visit_item, parent, false);
        VisitViewHolder vh = new VisitViewHolder(v);
        return vh;
    }

    public VisitListAdapter(List<Visit> visits, Context context) {
        this.context = context;
        this.visits = visits;
    }

    public void bindHolder(final VisitViewHolder holder, final int position) {
        holder.iconImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent = new Intent(context,UserInfoPage.class);
                // The listener keeps the position from bind time and looks the item up only when
                // clicked, so it opens whichever visit is at that index then; isVisit is always
                // true from here.
                intent.putExtra("uid",visits.get(position).getUserId());
                intent.putExtra("isVisit",true);
                context.startActivity(intent);
            }
        });
        holder.nameText.setText(visits.get(position).getName());
        // The portrait path is resolved against AppConstants.imageUrl, with the head drawable as
        // both placeholder and error image.
        ImageLoader.loadAllRounded(context, holder.iconImage, Uri.parse(UrlUtil.resolveUrl(visits.get(position).getPortrait(), AppConstants.imageUrl)), R.drawable.register_ico_head, R.drawable.register_ico_head);
    }

    @Override
    public int getItemCount() {
        return visits.size();
    }

    class VisitViewHolder extends RecyclerView.ViewHolder{

        ImageView iconImage;
        TextView nameText;

        /**
         * Both views are looked up once when the row is created and reused on every rebind.
         */
        public VisitViewHolder(View itemView) {
            super(itemView);
            iconImage = (ImageView)itemView.findViewById(R.id.imgIcon);
            nameText = (TextView)itemView.findViewById(R.id.lblName);
        }
    }
}
