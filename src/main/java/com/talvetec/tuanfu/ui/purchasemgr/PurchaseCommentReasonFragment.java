/*
 * Shows a list of purchase-comment reasons in one of three modes and turns the user's picks into
 * request parameters. setupRecycler builds the online and offline reason lists and an empty offer
 * list. addOffers then fills the offer list. setReasonType picks the mode, sets the two hint lines
 * and hands the matching list to the shared adapter, and fillParams reads the selection back out.
 * Taps go from the adapter's callback to onReasonClicked, which flips selected flags on the
 * entries in place. Mode 1 allows one pick; modes 2 and 3 allow several, but the id-5 entry is
 * exclusive.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.PurchaseReasonEntity;
import com.talvetec.tuanfu.data.params.EndUpdateParams;
import com.talvetec.tuanfu.data.response.buyofferresp.Datum;
import com.talvetec.tuanfu.ui.adapter.PurchaseSelectReasonAdapter;

import java.util.ArrayList;
import java.util.List;

public class PurchaseCommentReasonFragment extends Fragment {
    private View rootView;
    @BindView(R.id.text_line_1)
    TextView text_line_1;
    @BindView(R.id.text_line_2)
    TextView text_line_2;
    @BindView(R.id.rv_comment_reason)
    RecyclerView rv_comment_reason;
    private PurchaseSelectReasonAdapter reasonAdapter;
    /**
     * 1 means offers, 2 online reasons and 3 offline reasons. It stays 0 until setReasonType runs;
     * in that state taps change nothing and fillParams returns false.
     */
    private int reasonType;
    private List<PurchaseReasonEntity> offerReasons;
    private List<PurchaseReasonEntity> onlineReasons;
    private List<PurchaseReasonEntity> offlineReasons;
    /**
     * Size of the list from the last addOffers call, read by setReasonType(1) for the hint; the
     * extra entry that addOffers appends is not counted.
     */
    private int offerCount;
    /**
     * True while the id-5 entry is the selection in mode 2 or 3; one flag is shared by both lists.
     */
    private boolean otherSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once and reused on later calls, but setupRecycler
        // below still runs on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.purchase_comment_reason_view, container, false);
            ButterKnife.bind(this, rootView);
        }
        setupRecycler();
        return rootView;
    }

    /**
     * Recreates all three lists and a new adapter on each call, so addOffers must be called after
     * onCreateView, or its entries are replaced.
     */
    private void setupRecycler() {
        otherSelected = false;
        offerReasons = new ArrayList<>();
        onlineReasons = new ArrayList<>();
        offlineReasons = new ArrayList<>();
        // The online list puts id 6 before id 5, so positions and ids differ: position 4 holds id
        // 6 and position 5 holds id 5. fillParams reports ids, not positions.
        onlineReasons.add(new PurchaseReasonEntity(1, "风格不匹配"));
        onlineReasons.add(new PurchaseReasonEntity(2, "价格偏高"));
        onlineReasons.add(new PurchaseReasonEntity(3, "没有现货"));
        onlineReasons.add(new PurchaseReasonEntity(4, "供应商回复太慢了"));
        onlineReasons.add(new PurchaseReasonEntity(6, "线下先找到了"));
        onlineReasons.add(new PurchaseReasonEntity(5, "其他"));
        offlineReasons.add(new PurchaseReasonEntity(1, "风格不匹配"));
        offlineReasons.add(new PurchaseReasonEntity(2, "价格偏高"));
        offlineReasons.add(new PurchaseReasonEntity(3, "没有现货"));
        offlineReasons.add(new PurchaseReasonEntity(4, "供应商回复太慢了"));
        offlineReasons.add(new PurchaseReasonEntity(5, "其他"));
        // The adapter starts on the empty offer list; setReasonType later swaps in the list for
        // the chosen mode.
        reasonAdapter = new PurchaseSelectReasonAdapter(getActivity(), offerReasons, new PurchaseSelectReasonAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                onReasonClicked(position);
            }
        });
        // Vertical scrolling is turned off, so the reason list never scrolls by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_comment_reason.setLayoutManager(linearLayoutManager);
        rv_comment_reason.setAdapter(reasonAdapter);
        rv_comment_reason.setNestedScrollingEnabled(false);
        rv_comment_reason.setHasFixedSize(true);
        rv_comment_reason.setFocusable(false);
    }

    private void onReasonClicked(int position) {
        switch (reasonType) {
            case 1:
                // Single choice: tapping an unselected offer clears all entries before it is
                // selected. Tapping the selected one only toggles it off, which leaves nothing
                // selected.
                if (!offerReasons.get(position).getIsSelected()) {
                    clearSelection(offerReasons);
                }
                offerReasons.get(position).setSelected(!offerReasons.get(position).getIsSelected());
                break;
            case 2:
                // Captured before any clearing, because clearSelection may reset this entry and
                // the toggle below must use its state from before the tap.
                boolean onlineWasSelected = onlineReasons.get(position).getIsSelected();
                // Tapping id 5 while it is unselected clears all other entries, and any tap while
                // id 5 is selected clears the list first. Trace: with ids 1 and 3 selected,
                // tapping 5 leaves only 5. A tap on 2 next resets the flag, clears the list and
                // selects 2. A tap on 5 instead clears the list and toggles 5 off from true, so
                // nothing is selected.
                if (onlineReasons.get(position).getId() == 5 && !onlineReasons.get(position).getIsSelected()) {
                    otherSelected = true;
                    clearSelection(onlineReasons);
                } else if (otherSelected) {
                    otherSelected = false;
                    clearSelection(onlineReasons);
                }
                onlineReasons.get(position).setSelected(!onlineWasSelected);
                break;
            case 3:
                boolean offlineWasSelected = offlineReasons.get(position).getIsSelected();
                // The same exclusive rule as in the online case, applied to the offline list.
                if (offlineReasons.get(position).getId() == 5 && !offlineReasons.get(position).getIsSelected()) {
                    otherSelected = true;
                    clearSelection(offlineReasons);
                } else if (otherSelected) {
                    otherSelected = false;
                    clearSelection(offlineReasons);
                }
                offlineReasons.get(position).setSelected(!offlineWasSelected);
                break;
        }
        // The whole list is refreshed because a single tap can change every row.
        reasonAdapter.notifyDataSetChanged();
    }

    private void clearSelection(List<PurchaseReasonEntity> entities) {
        for (int i = 0; i < entities.size(); ++i) {
            entities.get(i).setSelected(false);
        }
    }

    /**
     * Appends one entry per offer and then one final extra entry, so n offers give n + 1 rows. A
     * second call appends another set, while offerCount reflects only the last call.
     */
    public void addOffers(List<Datum> offers) {
        offerCount = offers.size();
        for (int i = 0; i < offers.size(); ++i)
            offerReasons.add(new PurchaseReasonEntity(offers.get(i)));
        offerReasons.add(new PurchaseReasonEntity(3, 1, "都不是，搜索产品找到的"));
    }

    private void setHintLines(String firstLine, SpannableString secondLine) {
        text_line_1.setText(firstLine);
        text_line_2.setText(secondLine);
    }

    private void setHintText(String firstLine, String secondLine) {
        text_line_1.setText(firstLine);
        text_line_2.setText(secondLine);
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
        switch (this.reasonType) {
            case 1:
                // The count follows two leading characters, so the red span runs from index 2 to 2
                // plus the digit count. With 12 offers it covers indices 2 to 4, the characters
                // "12".
                String offerCountString = String.valueOf(offerCount);
                SpannableString hintLines = new SpannableString("共有" + offerCountString + "家供应商给您报价");
                hintLines.setSpan(new ForegroundColorSpan(0xffff0000), 2, offerCountString.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                setHintLines("请选择并采纳已合作的报价供应商", hintLines);
                // offerCount is read at this moment, so addOffers must already have run for the
                // shown count to be right.
                reasonAdapter.setReasons(offerReasons);
                break;
            case 2:
                setHintText("告诉我们不选择线上报价的原因", "以帮助我们做进一步的改进");
                reasonAdapter.setReasons(onlineReasons);
                break;
            case 3:
                setHintText("有收到报价哦，是什么原因不需要了呢？", "以帮助我们做进一步的改进");
                reasonAdapter.setReasons(offlineReasons);
                break;
        }
    }

    public boolean fillParams(EndUpdateParams params) {
        // Reset first so that only this call's ids end up in the string; in mode 1 it stays empty.
        params.not_find_reason = "";
        switch (reasonType) {
            case 1:
                // Only the first selected entry counts, which fits the single-choice rule in
                // onReasonClicked. An entry with type 2 carries an offer and sets
                // matching_offer_id; any other entry sets online_find_type to its id. With no
                // selection the method returns false.
                for (int i = 0; i < offerReasons.size(); ++i) {
                    if (offerReasons.get(i).getIsSelected()) {
                        if (offerReasons.get(i).getType() == 2) {
                            params.matching_offer_id = "" + offerReasons.get(i).getOffer().getOfferId();
                        } else {
                            params.online_find_type = offerReasons.get(i).getId();
                        }
                        return true;
                    }
                }
                return false;
            case 2:
                for (int i = 0; i < onlineReasons.size(); ++i) {
                    if (onlineReasons.get(i).getIsSelected()) {
                        // Appends comma-joined ids to not_find_reason, cleared above, so a second
                        // submit doesn't repeat them. Ids 1 and 3 give "1,3".
                        if (!params.not_find_reason.isEmpty())
                            params.not_find_reason += ",";
                        params.not_find_reason += onlineReasons.get(i).getId();
                    }
                }
                // Returns true even when nothing is selected, leaving not_find_reason empty.
                return true;
            case 3:
                for (int i = 0; i < offlineReasons.size(); ++i) {
                    if (offlineReasons.get(i).getIsSelected()) {
                        if (!params.not_find_reason.isEmpty())
                            params.not_find_reason += ",";
                        params.not_find_reason += offlineReasons.get(i).getId();
                    }
                }
                return true;
            // Reached when setReasonType was never called, since reasonType is still 0.
            default:
                return false;
        }
    }
}
