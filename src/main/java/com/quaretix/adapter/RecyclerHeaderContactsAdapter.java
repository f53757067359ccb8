/*
 * Shows the chosen contacts as a strip of avatar chips. Tapping a chip removes it from the list
 * and tells the hosting ContactsActivity to drop that contact from its selection and redraw.
 * Contacts are appended with addContact and read back with getContacts, and the adapter works
 * directly on the list it was given. Each chip's avatar comes from the contact's own URL, then its
 * Facebook avatar, then a cached user's link image; if none is found, it shows a letter title or a
 * default drawable.
 */
package com.quaretix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.ContactsActivity;
import com.quaretix.R;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.Link;
import com.quaretix.api.data.User;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.utils.StringUtils;
import com.quaretix.views.RoundImageAvatar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecyclerHeaderContactsAdapter extends RecyclerView.Adapter<RecyclerHeaderContactsAdapter.MemberViewHolder> {

    List<Contact> listContact = new ArrayList<>();
    Context mContext;
    HashMap<String, Contact> hashMido = new HashMap<>();

    /**
     * The list is kept by reference, so adds and removes made here also change the caller's list.
     */
    public RecyclerHeaderContactsAdapter(Context context, List<Contact> contacts) {
        mContext = context;
        listContact = contacts;
    }

    public void addContact(Contact contact) {
        listContact.add(contact);
        // Only the new last row is announced, so chips already shown are not rebound.
        notifyItemInserted(listContact.size() - 1);
    }

    public List<Contact> getContacts() {
        return listContact;
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        RoundImageAvatar img_avatar;
        View view;

        public MemberViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_name.setSelected(true);

            img_avatar = (RoundImageAvatar) itemView.findViewById(R.id.img_round_avatar);
        }
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_contact, parent, false);
        final MemberViewHolder holder = new MemberViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the Contact set in onBindViewHolder. Its index is looked up at tap
                // time with Contact's equals, because rows shift as chips are removed, and a
                // contact no longer in the list is ignored.
                Contact contact = (Contact) v.getTag();
                int index = listContact.indexOf(contact);
                if (index == -1) return;
                listContact.remove(index);
                notifyItemRemoved(index);

                // mContext must be a ContactsActivity, or this cast throws.
                ContactsActivity act = (ContactsActivity) mContext;
                act.removeSelectedContact(contact);
                act.updateSelectedContactsView();
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        Contact item = listContact.get(position);
        holder.view.setTag(item);

        holder.tv_name.setText(item.firstName);
        String urlImage = item.urlAvatar;

        String nameAvatar = item.getNameAvatar();

        // Avatar sources are tried in order: the contact's urlAvatar; then, for contacts with
        // social networks, the Facebook URL; then the link image of the cached user with the same
        // id.
        if (StringUtils.isNullOrEmpty(urlImage)) {
            if (item.socialNetworks != null) {
                urlImage = item.getFacebookAvatarUrl();
                if (StringUtils.isNullOrEmpty(urlImage)) {
                    User mObjUser = MemCache.getInstance(mContext).getUser(item.getMidoId());
                    if (mObjUser != null) {
                        urlImage = Link.getLinkImage(mObjUser.links);
                    }
                }
            } else if (item.typeAccount == Contact.TYPE_CONTACT_PHONE) {
                urlImage = item.urlAvatar;
            }
        }

        holder.img_avatar.setTitle(nameAvatar);

        // With no URL, an avatar name starting with a letter leaves the image as it is so the
        // title set above can show; otherwise the default avatar is used.
        if (!TextUtils.isEmpty(urlImage)) {
            holder.img_avatar.setImageUrlLogged(urlImage, "ReclrHdrAdapt");
        } else if (!TextUtils.isEmpty(nameAvatar) && StringUtils.isAlphabetic(nameAvatar.substring(0, 1))) {
            //nothing
        } else {
            holder.img_avatar.setImageResource(R.drawable.ic_user_avatar_default);
        }
    }

    @Override
    public int getItemCount() {
        return listContact.size();
    }
}
