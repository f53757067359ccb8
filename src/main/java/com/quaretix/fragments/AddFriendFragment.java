/*
 * Collects a first name, last name, phone number and phone type, and writes them as a new entry in
 * the device contacts provider. Text watchers enable the add button only while all three fields
 * hold non-blank text. A tap on add goes through a permission check in the hosting
 * ContactsActivity, then validation, then inserts a raw contact, looks up its aggregate contact
 * id, adds name and phone data rows, and passes the contact id back to the activity. When
 * permissions are denied, handlePermissionResult hands the typed values to the activity's
 * manual-recipient path instead.
 */
package com.quaretix.fragments;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quaretix.BaseActivity;
import com.quaretix.ContactsActivity;
import com.quaretix.R;
import com.quaretix.adapter.PhoneTypeAdapter;
import com.quaretix.api.data.Contact;
import com.quaretix.databinding.FragmentAddFriendBinding;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.dialog.MidoDialog;
import com.quaretix.model.PhoneType;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.ALog;
import com.quaretix.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class AddFriendFragment extends BaseBindingFragment<FragmentAddFriendBinding> implements View.OnClickListener {

    /**
     * Created in setupPhoneTypes during onCreateView, so it is null before the view exists;
     * getSelectedPhoneType guards for that.
     */
    private PhoneTypeAdapter mPhoneTypeAdapter;
    /**
     * Shared libphonenumber instance used by validatePhoneNumber to parse and check numbers.
     */
    private final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    /**
     * Runs only after validateInput passes. An empty raw contact is inserted first because the
     * name and phone data rows need its id as their RAW_CONTACT_ID. Both ids start at 0 and stay 0
     * if the insert returns null, parseId throws or the lookup finds nothing, and the data rows
     * are written only when both ids are positive.
     */
    private void saveNewContact(ContactsActivity activity) {
        if (this.validateInput(activity)) {
            //create a new raw contact
            ContentValues values = new ContentValues();
            Uri insertUri = activity.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI,
                values);

            long rawContactId = 0;
            long contactId = 0;

            if (insertUri != null) {
                try {
                    rawContactId = ContentUris.parseId(insertUri);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The aggregate contact id is read back from the raw contact row at the returned
                // URI; it is what the activity uses to select the new entry.
                contactId = getContactId(activity, insertUri);
            }

            ALog.infoObject(TAG, "rawContactId: " + rawContactId);
            ALog.infoObject(TAG, "contactId: " + contactId);

            if (rawContactId > 0 && contactId > 0) {
                LoadingDialog.show(activity);

                String firstName = mBinding.edFirstName.getText().toString();
                String lastName = mBinding.edLastName.getText().toString();
                String phoneNumber = mBinding.edPhoneNumber.getText().toString();

                // The parts are joined with one space and are not trimmed, so "Ann" and "Lee" give
                // "Ann Lee", and any padding typed around a field is kept.
                String fullName = firstName + " " + lastName;
                insertName(activity, rawContactId, fullName);
                // The number is stored exactly as typed, not in the cleaned form that
                // validateInput compares.
                insertPhoneNumber(activity, rawContactId, phoneNumber, getSelectedPhoneType());

                activity.selectContactWithLoading(contactId);
            }
        }
    }



    /**
     * The button is enabled only when all three trimmed values are non-empty, so a last name of "
     * " keeps it disabled. Each text watcher calls this after every edit.
     */
    private void updateButtonState() {
        String firstNameText = mBinding.edFirstName.getText().toString().trim();
        String lastNameText  = mBinding.edLastName.getText().toString().trim();
        String phoneNumberText = mBinding.edPhoneNumber.getText().toString().trim();
        mBinding.buttonAdd.setEnabled(!TextUtils.isEmpty(firstNameText)
            && !TextUtils.isEmpty(lastNameText) && !TextUtils.isEmpty(phoneNumberText));
    }

    /**
     * Three types are offered in a fixed order. Mobile is the one flagged as selected, which
     * matches the label shown in tvPhoneType and the fallback in getSelectedPhoneType.
     */
    private void setupPhoneTypes() {
        List<PhoneType> dataList = new ArrayList<>();

        String mobileLabel = getString(R.string.contact_phone_type_mobile);
        String homeLabel = getString(R.string.contact_phone_type_home);
        String otherLabel = getString(R.string.contact_phone_type_other);

        dataList.add(new PhoneType(mobileLabel, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, true));
        dataList.add(new PhoneType(homeLabel, ContactsContract.CommonDataKinds.Phone.TYPE_HOME));
        dataList.add(new PhoneType(otherLabel, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER));

        mPhoneTypeAdapter = new PhoneTypeAdapter(dataList, this::onPhoneTypeSelected, TAG);
        mBinding.recyclerView.setAdapter(mPhoneTypeAdapter);

        mBinding.tvPhoneType.setText(mobileLabel);

        // Sets the button's starting state from whatever the fields already contain.
        updateButtonState();
    }

    /**
     * Nothing is saved here when the host is not a ContactsActivity or permissions are missing;
     * handlePermissionResult is the other route into saveNewContact.
     */
    private void tryAddContact() {
        if (getActivity() instanceof  ContactsActivity) {
            ContactsActivity activity = (ContactsActivity) getActivity();
            if (activity.hasAllContactPermissions()) {
                saveNewContact(activity);
            }
        }
    }

    /**
     * Queries only the CONTACT_ID column of the row at the given URI and reads it from the first
     * row. It returns 0 when the resolver gives back a null cursor.
     */
    private long getContactId(BaseActivity activity, Uri uri) {
        long id = 0;
        Cursor cursor = activity.getContentResolver().query(uri,
            new String[] { ContactsContract.RawContacts.CONTACT_ID },
            null, null, null);
        if (cursor != null) {
            cursor.moveToNext();
            id = cursor.getLong(0);
            cursor.close();
        }

        return id;
    }

    /**
     * Falls back to TYPE_MOBILE when the adapter does not exist yet or reports no selection.
     */
    private int getSelectedPhoneType() {
        int phoneType = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
        if (mPhoneTypeAdapter != null) {
            PhoneType selectedPhoneType = mPhoneTypeAdapter.getSelectedType();
            if (selectedPhoneType != null) {
                phoneType = selectedPhoneType.type;
            }
        }

        return phoneType;
    }

    /**
     * Adds a Data row with the StructuredName MIME type that is linked to the raw contact. Only
     * DISPLAY_NAME is supplied.
     */
    private void insertName(Context context, long rawContactId, String fullName) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, fullName);
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }

    /**
     * Adds a Data row with the Phone MIME type. The RAW_CONTACT_ID key taken from the Email class
     * is the same shared Data column, so the row links to the raw contact in the same way.
     */
    private void insertPhoneNumber(Context context, long rawContactId, String phoneNumber, int phoneType) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, phoneType);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber);
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }

    /**
     * Finds the first other item that is flagged as selected, clears it and stops, then flags the
     * clicked item. Only the changed rows are re-bound. Clicking the item that is already selected
     * skips it in the loop and simply sets it again.
     */
    private void onPhoneTypeSelected(View view, int position) {
        //update the current selected item
        for (int i = 0; i < mPhoneTypeAdapter.getItemCount(); i++) {
            if (i != position) {
                PhoneType oldType = mPhoneTypeAdapter.getItem(i);
                if (oldType.isSelected) {
                    oldType.isSelected = false;
                    mPhoneTypeAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        PhoneType selectedType = mPhoneTypeAdapter.getItem(position);
        selectedType.isSelected = true;
        mPhoneTypeAdapter.notifyItemChanged(position);

        mBinding.tvPhoneType.setText(selectedType.label);
    }

    /**
     * Checks run in a fixed order: number format, then the user's own number, then an existing
     * contact. The first check that fails shows a dialog and returns false. The last two checks
     * compare numbers in the form produced by Contact.cleanPhoneNumber, and they run only when the
     * activity is a ContactsActivity; any other activity passes once the format check succeeds.
     */
    private boolean validateInput(BaseActivity activity) {
        String enteredPhone = mBinding.edPhoneNumber.getText().toString().trim();
        String error = this.validatePhoneNumber(enteredPhone);
        if (!TextUtils.isEmpty(error)) {
            MidoDialog
                .createCustomDialogNoListener(activity, R.drawable.ic_dialog_error, getString(R.string.error_phone_number_title),
                    getString(R.string.error_phone_number_msg), getString(R.string.dialog_ok)).showWithBlur();
            return false;
        } else {
            if (activity instanceof ContactsActivity) {
                String cleanPhone = Contact.cleanPhoneNumber(enteredPhone);
                ContactsActivity contactsActivity = (ContactsActivity) activity;

                //check if entered number is the same as my number
                String myPhone = contactsActivity.getMyPhone();
                String cleanMyPhone = Contact.cleanPhoneNumber(myPhone);
                if (cleanPhone.equals(cleanMyPhone)) {
                    MidoDialog
                        .createOkErrorDialog(activity, getString(R.string.contact_you_cannot_do_this_to_yourself),
                            getString(R.string.contact_please_pick_someone_else)).showWithBlur();
                    return false;
                }

                if (contactsActivity.containsPhoneContact(cleanPhone)) {
                    // The duplicate message shows the cleaned number, not the text as typed.
                    String msg = getString(R.string.contact_contact_is_already_exist, cleanPhone);
                    MidoDialog
                        .createOkErrorDialog(activity, getString(R.string.email_address_required), msg).showWithBlur();
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Returns null for a number that passes, otherwise the error message string. There are three
     * gates: the text must be non-empty and match Android's global phone number pattern, it must
     * parse with "US" as the default region (so a number without a leading + is read as a US
     * number), and libphonenumber must report the parsed number as valid. A parse exception counts
     * as invalid.
     */
    private String validatePhoneNumber(String phoneNumber) {
        String error = null;
        if (TextUtils.isEmpty(phoneNumber) || !PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            error = getString(R.string.error_phone_number_msg);
        } else {
            try {
                Phonenumber.PhoneNumber phone = phoneNumberUtil.parseAndKeepRawInput(phoneNumber,"US");
                if (!phoneNumberUtil.isValidNumber(phone)) {
                    error = getString(R.string.error_phone_number_msg);
                }
            } catch (NumberParseException ex) {
                ex.printStackTrace();
                error = getString(R.string.error_phone_number_msg);
            }
        }

        return error;
    }

    /**
     * With every permission granted, the normal save path runs. Otherwise the raw, untrimmed field
     * text goes to the activity so the recipient can be added without writing to the contacts
     * provider. Hosts other than ContactsActivity are ignored.
     */
    public void handlePermissionResult(int[] grantResults) {
        if (getActivity() instanceof ContactsActivity) {
            ContactsActivity activity = (ContactsActivity) getActivity();
            if (PermissionUtils.isAllGranted(grantResults)) {
                this.saveNewContact(activity);
            } else {
                //add new contact manually
                activity.addNewRecipientManually(mBinding.edFirstName.getText().toString(),
                    mBinding.edLastName.getText().toString(), mBinding.edPhoneNumber.getText().toString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.buttonAdd) {
            tryAddContact();
        } else if (v == mBinding.tvPhoneType) {
            // The phone type list is only revealed here, and only when it is INVISIBLE; nothing in
            // this method hides it again.
            if (mBinding.recyclerView.getVisibility() == View.INVISIBLE) {
                mBinding.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without attaching it to the container. It must be assigned
        // before the listeners and setupPhoneTypes, because they all read mBinding.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        applyTheme(TAG);

        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        themeProvider.applyEditTextStyle(mBinding.edFirstName, TAG);
        themeProvider.applyEditTextStyle(mBinding.edLastName, TAG);
        themeProvider.applyEditTextStyle(mBinding.edPhoneNumber, TAG);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.layRootContainer.setOnClickListener(this);
        mBinding.buttonAdd.setOnClickListener(this);
        mBinding.tvPhoneType.setOnClickListener(this);

        mBinding.edFirstName.addTextChangedListener(new FirstNameTextWatcherImpl());
        mBinding.edLastName.addTextChangedListener(new LastNameTextWatcherImpl());
        mBinding.edPhoneNumber.addTextChangedListener(new PhoneNumberTextWatcherImpl());

        // Runs last so that the layout manager and text watchers are already in place when the
        // adapter is attached and the initial button state is set.
        setupPhoneTypes();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public int getLayoutRes() {
        return R.layout.fragment_add_friend;
    }

    /**
     * Each of the three watcher classes acts only in afterTextChanged, re-evaluating the add
     * button once the edit has been applied; their other two callbacks are empty.
     */
    private class FirstNameTextWatcherImpl implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateButtonState();
        }
    }

    private class LastNameTextWatcherImpl implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateButtonState();
        }
    }

    private class PhoneNumberTextWatcherImpl implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateButtonState();
        }
    }
}
