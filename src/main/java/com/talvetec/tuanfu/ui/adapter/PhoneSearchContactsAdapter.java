/*
 * Shows search results as contact rows, each bound through ContactHolder. A row shows name, phone
 * and a coloured avatar. An invite button appears for relation type 2, and an invited label for
 * type 3. Tapping the invite button passes that row's contact to the OnInviteListener set through
 * setListener.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.util.AvatarColorUtil;

import java.util.List;

public class PhoneSearchContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; changes to this list appear only after the caller notifies the adapter.
     */
    List<Datum> contacts;
    Context context;


    OnInviteListener listener;
    public void setListener(OnInviteListener listener) {
        this.listener = listener;
    }

    public PhoneSearchContactsAdapter(Context context, List<Datum> contacts) {
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.phone_search_contact_item, parent, false);
        return new ContactHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ContactHolder.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ContactHolder) holder).bind(contacts.get(position));

    }

    @Override
    public int getItemCount() {
        // Item count comes straight from the list, so a null list throws here.
        return contacts.size();
    }

    class ContactHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_text)
        TextView avatarText;
        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.invite)
        Button invite;
        @BindView(R.id.invited)
        TextView invited;
        @BindView(R.id.phone)
        TextView phone;



        ContactHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(final Datum contact) {
            nickname.setText(contact.getName());
            phone.setText(contact.getPhone());
            avatarText.setBackgroundResource(AvatarColorUtil.getBackgroundRes(contact.getName()));
            avatarText.setText(contact.getPortraitName());
            // Both controls are reset first so a recycled row never keeps the previous contact's
            // invite state. Statuses other than 2 and 3 leave both hidden.
            invite.setVisibility(View.INVISIBLE);
            invited.setVisibility(View.INVISIBLE);

            int status = contact.getRelationType();
            switch (status){
                case 2:
                    invite.setVisibility(View.VISIBLE);

                    break;
                case 3:
                    invited.setVisibility(View.VISIBLE);

                    break;

            }
            // The listener is attached even when the button is hidden. It captures the contact
            // bound now, so recycled rows report the correct contact.
            invite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onInvite(contact);
                }
            });

        }
    }

    /**
     * Implemented by the screen hosting the search results, which receives the contact whose
     * invite button was tapped.
     */
    public interface OnInviteListener{
        void onInvite(Datum contact);
    }
}
