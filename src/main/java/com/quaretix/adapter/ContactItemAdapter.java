/*
 * Lists a contact's email and phone entries in a RecyclerView and lets the user mark one entry as
 * active. A tap on a row's check icon goes from the holder to the adapter's own onViewChanged.
 * That method makes the tapped entry the active one and then tells the RefreshListener. Rows are
 * drawn from the shared ContactItem list plus two switches: highlight-invalid-entries and
 * my-contact mode, which turns the check icons off.
 */
package com.quaretix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quaretix.R;
import com.quaretix.api.data.ContactItem;
import com.quaretix.databinding.ItemContactDetailRowBinding;
import com.quaretix.utils.MidoUtils;
import com.quaretix.viewholder.BaseViewHolder;

import java.util.ArrayList;

import app.callback.RefreshListener;
import app.callback.ViewChangeListener;

public class ContactItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ViewChangeListener {

	/**
	 * Kept as the caller's list, and isActive is changed on these objects in place.
	 */
	private final ArrayList<ContactItem> mObject;
	private final boolean mHighLightErrorContact;
	private final String mParentTag;
	private RefreshListener mContactChangeValueListener;
	private boolean mIsMyContact;

	public ContactItemAdapter(ArrayList<ContactItem> object, boolean highLightErrorContact, String parentTag) {
		mObject = object;
		mHighLightErrorContact = highLightErrorContact;
		mParentTag = parentTag;
	}

	public ArrayList<ContactItem> getObjects() {
		return mObject;
	}

	public ContactItem getItem(int index) {
		return mObject.get(index);
	}

	/**
	 * Clears the first other active item it finds, then toggles the tapped one. A tap on an
	 * unchecked row moves the check to it, and a tap on the checked row leaves nothing active.
	 * Both changed rows are redrawn before the listener hears of it.
	 */
	@Override
	public void onViewChanged(View view, int index) {
		for (int i = 0; i < getItemCount(); i++) {
			if (i != index) {
				ContactItem item = getItem(i);
				if (item.isActive) {
					item.isActive = false;
					notifyItemChanged(i);
					break;
				}
			}
		}
		ContactItem item = getItem(index);
		item.isActive = !item.isActive;
		notifyItemChanged(index);

		if (mContactChangeValueListener != null) {
			mContactChangeValueListener.onRefresh();
		}
	}

	public boolean isMyContact() {
		return mIsMyContact;
	}

	@Override
	public int getItemCount() {
		return mObject.size();
	}

	public void setContactChangeValueListener(RefreshListener contactChangeValueListener) {
		this.mContactChangeValueListener = contactChangeValueListener;
	}

	/**
	 * Only rows bound after this call pick up the new mode, since the adapter does not notify
	 * itself.
	 */
	public void setMyContact(boolean value) {
		this.mIsMyContact = value;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		((ContactItemHolder) holder).bind(getItem(position), mHighLightErrorContact, mIsMyContact);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ContactItemHolder holder = ContactItemHolder.create(parent, mParentTag);
		holder.setItemAdapterCallback(this);
		return holder;
	}

	private static class ContactItemHolder extends BaseViewHolder<ItemContactDetailRowBinding> implements View.OnClickListener {

		private ViewChangeListener mItemAdapterCallback;

		private static ContactItemHolder create(ViewGroup parent, String parentState) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_detail_row, parent, false);
			return new ContactItemHolder(view, parentState);
		}

		private ContactItemHolder(@NonNull View itemView, String parentTag) {
			super(itemView, parentTag);
			mBinding.imgCheck.setOnClickListener(this);
		}

		private void setItemAdapterCallback(ViewChangeListener itemAdapterCallback) {
			mItemAdapterCallback = itemAdapterCallback;
		}

		/**
		 * TYPE_EMAIL is checked as an email address, and any other type as a phone number.
		 */
		private boolean isValid(ContactItem item) {
			if (item.type == ContactItem.TYPE_EMAIL) {
				return MidoUtils.isValidEmail(item.value);
			}

			return MidoUtils.isValidPhoneNumber(item.value);
		}

		/**
		 * A missing item or value shows "N/A".
		 */
		private String getDisplayValue(ContactItem item) {
			if (item != null && item.value != null) {
				return item.value;
			}

			return "N/A";
		}

		/**
		 * Numbers without a country code are read as US numbers. Any other text that can't be
		 * parsed throws, and bind catches it.
		 */
		private String formatPhoneNumber(String phoneNumber) throws NumberParseException {
			PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
			Phonenumber.PhoneNumber number = phoneUtil.parseAndKeepRawInput(phoneNumber, "US"); // "US" is the default region code
			return phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
		}

		public void bind(ContactItem item, boolean highLightErrorContact, boolean isMyContact) {
			if (item.type == ContactItem.TYPE_PHONE) {
				mBinding.imgIcon.setImageResource(R.drawable.ic_contact_phone);
			} else {
				mBinding.imgIcon.setImageResource(R.drawable.ic_contact_email);
			}

			String value = getDisplayValue(item);

			// Every entry, email included, is tried as a phone number first. If parsing works, the
			// international form is followed by the label's first letter in lower case, so a
			// "Mobile" label gives "(m)". If parsing throws, the raw value is shown unchanged.
			try {
				value = formatPhoneNumber(value);
				value = value + " (" + item.label.substring(0, 1).toLowerCase() + ")";

			} catch (NumberParseException e) {
				e.printStackTrace();
			}

			mBinding.tvContent.setText(value);

			// Red marks an invalid value only when highlighting is on. Otherwise the text is
			// black, and the colour is always set again because rows are reused.
			if (highLightErrorContact && !isValid(item)) {
				mBinding.tvContent.setTextColor(itemView.getResources().getColor(R.color.red));
			} else {
				mBinding.tvContent.setTextColor(itemView.getResources().getColor(R.color.black));
			}

			// In my-contact mode the check is always shown cleared and cannot be tapped, whatever
			// the item's isActive says.
			if (!isMyContact) {
				mBinding.imgCheck.setSelected(item.isActive);
				mBinding.imgCheck.setEnabled(true);
			} else {
				mBinding.imgCheck.setSelected(false);
				mBinding.imgCheck.setEnabled(false);
			}
		}

		@Override
		public void onClick(View view) {
			if (mItemAdapterCallback == null) {
				return;
			}

			if (view == mBinding.imgCheck) {
				// The bound position is used by the adapter directly as the list index; a tap while
				// the row has none (an update still pending) is dropped.
				if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
					return;
				}
				mItemAdapterCallback.onViewChanged(view, getBindingAdapterPosition());
				return;
			}
		}
	}
}
