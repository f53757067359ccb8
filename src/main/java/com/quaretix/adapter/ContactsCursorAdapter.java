/*
 * Binds rows of a contacts cursor to list items inside a PhoneContactsFragment, which it asks for
 * selection state and for the Contact model behind each row. newView inflates and themes a row
 * once, caches its views in a ViewHolder and wires the edit and send icons. bindView then fills
 * the row from cursor columns 0, 2 and 3 and stores the column-0 string on both icons as their
 * tag. Clicks read that tag back as a long id: edit opens ContactDetailActivity through
 * openContactDetail, and send hands the id to the fragment's selectContact.
 */
package com.quaretix.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quaretix.ContactDetailActivity;
import com.quaretix.ContactsActivity;
import com.quaretix.R;
import com.quaretix.api.GsonFactory;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.ContactItem;
import com.quaretix.fragments.PhoneContactsFragment;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.StringUtils;

import app.util.NumberUtils;
import app.util.TransitionUtils;

public class ContactsCursorAdapter extends CursorAdapter {
    /**
     * Source of contact lookups, selection checks and the hosting activity; every bind and click
     * goes through it.
     */
    private PhoneContactsFragment hostFragment;
    private LayoutInflater mInflater;
    /**
     * Screen tag handed to ThemeProvider so each newly inflated row gets that screen's styling.
     */
    private final String mParentTag;
    BaseDataManager mBaseDataManager;

    public ContactsCursorAdapter(PhoneContactsFragment hostFragment, String parentTag) {
        super(hostFragment.getContext(), null, 0);
        mInflater = LayoutInflater.from(hostFragment.getContext());
        this.hostFragment = hostFragment;
        this.mParentTag = parentTag;
        mBaseDataManager = BaseDataManager.getInstance(hostFragment.getContext());
    }

    /**
     * Holds the row's views, found once in newView, so bindView reuses them from the row's tag
     * instead of searching the layout again.
     */
    private static class ViewHolder {
        private ImageView icEdit, icSend;
        private TextView textViewContactName;
        private com.quaretix.views.RoundImageAvatar imageViewAvatar;

        private ViewHolder(View convertView) {
            textViewContactName = (TextView) convertView.findViewById(R.id.textViewContactName);
            imageViewAvatar = (com.quaretix.views.RoundImageAvatar) convertView.findViewById(R.id.img_round_avatar);
            icEdit = (ImageView) convertView.findViewById(R.id.icEdit);
            icSend = (ImageView) convertView.findViewById(R.id.icSend);
        }
    }

    /**
     * False for a null or empty phone list; otherwise true as soon as one ContactItem has isActive
     * set, so a contact whose numbers are all inactive counts as having none.
     */
    private boolean hasActivePhoneNumber(Contact contact) {
        if (contact.phoneNumbers == null || contact.phoneNumbers.size() <= 0) {
            return  false;
        }

        for (ContactItem item : contact.phoneNumbers) {
            if (item.isActive) {
                return true;
            }
        }

        return false;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View itemLayout = mInflater.inflate(R.layout.item_contacts_row_cursor, parent, false);
        final ViewHolder viewHolder = new ViewHolder(itemLayout);
        // The holder is carried on the row's tag and bindView casts it back, so it must be set
        // before any bind.
        itemLayout.setTag(viewHolder);

        //apply theme for views
        ViewGroup layout = (ViewGroup) itemLayout;
        // Styling is applied here rather than in bindView, so it runs once per inflated row and
        // not on every recycle.
        ThemeProvider.INSTANCE.applyScreenNameRecursively(mParentTag, layout);

        viewHolder.icEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the column-0 string set in bindView for the contact the row currently
                // shows, so a recycled row reports its current contact.
                String value = (String) view.getTag();
                long contactId = Long.parseLong(value);
                // isHighlight is false and checkClick is true, so the tap is dropped when the
                // activity says clicks are not allowed yet.
                openContactDetail(contactId, false, true);

                //set current selected contactId and the current selected view
                if (hostFragment != null) {
                    hostFragment.setCurrentContactId(contactId);
                    // itemLayout is captured at inflation, so the fragment receives the row view
                    // itself, whichever contact it now displays.
                    hostFragment.setCurrentViewSelected(itemLayout);
                }

            }
        });

        viewHolder.icSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = (String) view.getTag();
                long contactId = Long.parseLong(value);
                hostFragment.selectContact(contactId);
            }
        });


        return itemLayout;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final ViewHolder holder = (ViewHolder) view.getTag();

        final String avatarUri = cursor.getString(3);
        // Removes each "/photo" substring from the thumbnail URI, e.g. "a/5/photo" becomes "a/5";
        // a null URI stays null, and bindAvatar treats it as empty.
        final String url = avatarUri != null ? avatarUri.replace("/photo", "") : avatarUri;
        final String displayName = cursor.getString(2);
        String contactLookUpKey = cursor.getString(0);

        holder.textViewContactName.setText(displayName);
        // The monogram title is set on every bind from the display name, whether or not an image
        // loads later.
        holder.imageViewAvatar.setTitle(StringUtils.getMonogram(displayName));
        bindAvatar(url, displayName, holder);

        //check selection of the contact
        if (hostFragment.isContactSelected(contactLookUpKey)) {
            // Both branches set a color because rows are recycled; without the else, a reused row
            // would keep the grey of a previously selected contact.
            view.setBackgroundColor(context.getResources().getColor(R.color.grey3));
        }
        else {
            view.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

        holder.icEdit.setTag(contactLookUpKey);
        holder.icSend.setTag(contactLookUpKey);

        // The column-0 string is parsed to a long id to fetch the fragment's Contact; a null
        // Contact gets the grey edit icon with send hidden.
        long contactId = NumberUtils.parseLongSafe(contactLookUpKey);
        Contact contact = hostFragment.getContact(contactId);

        if (contact != null && hasActivePhoneNumber(contact)) {
            holder.icEdit.setImageResource(R.drawable.ic_green_edit);
            holder.icSend.setVisibility(View.VISIBLE);
        }
        else {
            holder.icEdit.setImageResource(R.drawable.ic_grey_edit);
            holder.icSend.setVisibility(View.GONE);
        }
    }

    private void bindAvatar(String avatarUrl, String contactName, ViewHolder holder) {
        // A non-empty URL is loaded remotely under a log tag; with no URL, the default avatar is
        // set only when the name is empty or its first character is not alphabetic, and otherwise
        // no image call is made. The isEmpty check runs first, so substring never sees an empty
        // name.
        if (!TextUtils.isEmpty(avatarUrl)) {
            holder.imageViewAvatar.setImageUrlLogged(avatarUrl, "ContactCurAdapt");
        }
        else {
            //load a default avatar
            if (TextUtils.isEmpty(contactName) || !StringUtils.isAlphabetic(contactName.substring(0, 1))) {
                holder.imageViewAvatar.setImageResource(R.drawable.ic_user_avatar_default);
            }
        }
    }

    @Override
    public int getCount() {
        // Reports zero while no cursor is attached, as right after construction, which passes a
        // null cursor.
        if (getCursor() == null) {
            return 0;
        }
        else {
            return super.getCount();
        }
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        return super.swapCursor(newCursor);
    }

    public void openContactDetail(long contactId, boolean isHighlight, boolean checkClick) {
        // The cast requires the fragment to be hosted by a ContactsActivity; a null activity makes
        // the whole call a no-op.
        ContactsActivity hostActivity = (ContactsActivity) hostFragment.getActivity();
        if (hostActivity != null) {
            if (checkClick) {
                // A rejected click returns at once; an accepted one calls resetClickDelay before
                // the detail screen opens.
                if (!hostActivity.canClick()) {
                    return;
                }
                else {
                    hostActivity.resetClickDelay();
                }
            }

            Contact contact = hostFragment.getContact(contactId);
            if (contact != null) {
                //start ContactDetailActivity
                Gson gson = GsonFactory.getGson();
                Intent intent = new Intent(hostActivity, ContactDetailActivity.class);
                // The Contact is passed as JSON produced by GsonFactory's Gson; a contact the
                // fragment cannot find opens nothing.
                intent.putExtra("contact", gson.toJson(contact));
                intent.putExtra("PARAM_IS_HIGHLIGHT", isHighlight);
                intent.putExtra("IS_FOR_GIFT", hostActivity.isDefaultStartMode());
                hostActivity.startActivity(intent);
                TransitionUtils.applyTranslateEnterTransition(hostActivity);
            }
        }
    }
}
