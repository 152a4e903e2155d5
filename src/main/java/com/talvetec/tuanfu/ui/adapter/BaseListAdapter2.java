/*
 * Generic base for ListView adapters. It keeps the backing list, an optional count of extra rows
 * beyond that list, and a LayoutInflater, and leaves the row layout, the holder type and the
 * binding to subclasses. getView inflates getLayoutId(), asks createViewHolder() for a holder,
 * lets initViews() find the child views, and stores the holder as the view's tag so later binds
 * can reuse it. Static helpers set the visibility and drawable of level, auth and related badge
 * icons from integer codes, so any row binder can share them.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.general.BadgeUtils;

import java.util.List;

public abstract class BaseListAdapter2<T> extends BaseAdapter {

    /**
     * Holds the caller's list by reference and is replaced whole by setItems, so edits made to
     * that list elsewhere show up after the next notifyDataSetChanged.
     */
    public List<T> items;

    private Context context;

    private LayoutInflater inflater;

    private int extraCount;  //其他item数（非数据列表成员）

    /**
     * extraCount starts at 0, so getCount equals the list size until setExtraCount is called.
     */
    public BaseListAdapter2(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
        extraCount = 0;
    }

    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Positions at or past the list size are ignored. The method does not call
     * notifyDataSetChanged, so the caller must refresh the view afterwards.
     */
    public void removeItem(int position) {
        if (this.items != null && this.items.size() > position) {
            this.items.remove(position);
        }
    }

    @Override
    public int getCount() {
        // Extra rows are added on top of the data rows: with 5 items and extraCount 2, the
        // ListView asks for 7 rows.
        return items.size() + extraCount;
    }

    @Override
    public T getItem(int i) {
        // An index outside the list falls back to the first element rather than failing, and only
        // a null or empty list gives null. For example, with 3 items, getItem(5) returns
        // items.get(0).
        if (items != null && items.size() > 0) {
            if (i >= 0 && i < items.size()) {
                return items.get(i);
            } else {
                return items.get(0);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Ids follow the row position, not the item at it.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled view that carries no tag is treated like a missing one and inflated again, so
        // every bound view has a holder.
        if (view == null || view.getTag() == null) {
            view = inflater.inflate(getLayoutId(), null);
            holder = createViewHolder();
            initViews(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Rows before extraCount are always bound. A data row is bound only when its shifted index
        // gives an item, which fails only for a null or empty list. bindViewHolder receives the
        // unshifted position.
        if ((position < extraCount) || getItem(position - extraCount) != null) {
            bindViewHolder(holder, position);
        }
        return view;
    }

    protected abstract ViewHolder createViewHolder();

    protected abstract void bindViewHolder(ViewHolder holder, int position);

    protected abstract int getLayoutId();


    protected void showToast(int stringId) {
        Toast.makeText(getContext(), stringId, Toast.LENGTH_SHORT).show();
    }


    protected void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills only the two base holder fields. Overrides should call this first, and if the layout
     * lacks imgIcon or lblName, those fields stay null.
     */
    protected void initViews(ViewHolder holder, View view) {
        holder.icon = view.findViewById(R.id.imgIcon);
        holder.nameLabel = view.findViewById(R.id.lblName);
    }


    public int getExtraCount() {
        return extraCount;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * Base holder for the shared icon and name views; subclasses add their own view fields, and
     * instances come from createViewHolder.
     */
    public static class ViewHolder {
        public ImageView icon;
        public TextView nameLabel;

        protected ViewHolder() {}
    }


    /**
     * Shows the auth icon for auth codes 1 and 2 and hides it for every other code. The level icon
     * is handled by bindLevelIcon, and the strength icon is set by BadgeUtils.setTypeIcon from
     * verify, unionLevel and strength.
     */
    public static void bindBadgeAndAuthIcons(int level, int auth, int unionLevel, int strength, int verify, int instantIdentity,
                ImageView levelIcon, ImageView authIcon, ImageView strengthIcon) {
        bindLevelIcon(level, levelIcon);

        switch (auth) {
            case 1:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.common_icon_has_auth);
                break;
            case 2:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.common_icon_has_auth);
                break;
            case 0:
            default:
                authIcon.setVisibility(View.GONE);
                break;
        }

        BadgeUtils.setTypeIcon(verify, unionLevel, strength, strengthIcon);
    }


    public static void bindBadgeIcons(int instantIdentity, int level, int auth, int unionLevel, int strength, int verify,
                                      ImageView instantIdentityIcon, ImageView levelIcon, ImageView authIcon, ImageView strengthIcon) {
        // The instant-identity icon is visible only when instantIdentity is 1, and hidden for any
        // other value.
        if (instantIdentity == 1) {
            instantIdentityIcon.setVisibility(View.VISIBLE);
        } else {
            instantIdentityIcon.setVisibility(View.GONE);
        }

        bindLevelIcon(level, levelIcon);

        // Unlike bindBadgeAndAuthIcons, only auth code 2 shows the auth icon here, so code 1 hides
        // it.
        if(auth != 2){
            authIcon.setVisibility(View.GONE);
        }else{
            authIcon.setVisibility(View.VISIBLE);
            authIcon.setImageResource(R.drawable.common_icon_has_auth);
        }

        BadgeUtils.setTypeIcon(verify, unionLevel, strength, strengthIcon);
    }


    /**
     * Levels 0 through 4 each map to one drawable and make the icon visible. Any other value, such
     * as -1 or 5, hides it, so a reused row never keeps an earlier level badge.
     */
    private static void bindLevelIcon(int level, ImageView levelIcon) {
        switch (level) {
            case 0:   //普通会员
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.drawable.supply_general);
                break;
            case 1:   //铜牌会员
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.drawable.supply_copper);
                break;
            case 2:   //银牌会员
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.drawable.supply_silver);
                break;
            case 3:   //金牌会员
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.drawable.supply_gold);
                break;
            case 4:   //钻石会员
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.drawable.supply_diamond);
                break;
            default:
                levelIcon.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Same level handling as bindLevelIcon, with the auth icon shown only for code 2.
     */
    public static void bindLevelIcons(int level,int auth,ImageView levelIcon,ImageView authIcon) {
        bindLevelIcon(level, levelIcon);

        switch (auth) {
            case 2:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.common_icon_has_auth);
                break;
            default:
                authIcon.setVisibility(View.GONE);
                break;
        }
    }


    public static void bindGradeIcons(int instantIdentity,int level, int auth,
                                      ImageView instantIdentityIcon, ImageView levelIcon, ImageView authIcon){
        if (instantIdentity == 1) {
            instantIdentityIcon.setVisibility(View.VISIBLE);
        } else {
            instantIdentityIcon.setVisibility(View.GONE);
        }
        // This switch has no default, so for a level outside 0 through 4 the icon keeps whatever
        // visibility and image it had before.
        switch (level) {
            case 0:
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.drawable.supply_general);
                break;
            case 1:
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.drawable.supply_copper);
                break;
            case 2:
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.drawable.supply_silver);
                break;
            case 3:
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.drawable.supply_gold);
                break;
            case 4:
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.drawable.supply_diamond);
                break;
        }

        switch (auth) {
            case 2:
                authIcon.setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.common_icon_has_auth);
                break;
            default:
                authIcon.setVisibility(View.GONE);
                break;
        }
    }
}
