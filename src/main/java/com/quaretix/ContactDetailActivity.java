/*
 * Shows one contact's phone entries and lets the user mark one of them as the default number. The
 * contact arrives as a JSON extra parsed with Gson. Its phone numbers fill a list shown through
 * ContactItemAdapter, whose RefreshListener callbacks re-evaluate whether Done is enabled. Done
 * stores the first active number as a PhoneContactDefault record keyed by contact id. Then either
 * the provider is told to reprocess contacts and the screen closes, or an error dialog explains
 * why the choice is rejected. A first-use overlay blocks the back key until its close button hides
 * it.
 */
package com.quaretix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.quaretix.adapter.ContactItemAdapter;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.ContactItem;
import com.quaretix.api.data.comparator.PhoneContactDefault;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.databinding.ActivityContactDetailBinding;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.provider.ContactProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.MidoUtils;

import app.util.TransitionUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.callback.RefreshListener;

public class ContactDetailActivity extends BaseBindingActivity<ActivityContactDetailBinding> implements View.OnClickListener, RefreshListener
{
    private Contact contact;
    private ContactItemAdapter contactItemAdapter;
    private BaseDataManager mBaseDataManager;
    /**
     * Holds the contact's phone entries; it is given to the adapter and scanned by
     * saveSelectedContact for the active entry.
     */
    private final ArrayList<ContactItem> listContactItem = new ArrayList<>();
    private boolean isHighLightErrorContactString;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupViews();
        mBaseDataManager = BaseDataManager.getInstance(this);

        Intent intent = getIntent();
        String contactString = intent.getStringExtra("contact");
        // Passed to the adapter; the extra defaults to false when absent.
        isHighLightErrorContactString = intent.getBooleanExtra("PARAM_IS_HIGHLIGHT", false);
        contact = new Gson().fromJson(contactString, Contact.class);
        listContactItem.addAll(contact.phoneNumbers);
        bindContactData();
    }


    @Override
    public int getLayoutResId()
    {
        return R.layout.activity_contact_detail;
    }

    @Override
    public void onClick(View v)
    {
        if (v == mBinding.layBack)
        {
            onBackPressed();
        }
        else if (v == mBinding.btDone)
        {
            saveSelectedContact();
        }
        else if (v == mBinding.btClose)
        {
            // Closing the overlay also clears the stored preference, so later visits skip it in
            // bindContactData.
            MidoSharedPreferences.setShowOverlayContactDetail(this, false);
            mBinding.layoutOverlay.setVisibility(View.GONE);
        }
    }

    private void bindContactData()
    {
        mBinding.tvName.setText(contact.getName());
        mBinding.imgRoundAvatar.setTitle(contact.getNameAvatar());
        mBinding.imgRoundAvatar.setImageUrlLogged(contact.urlAvatar, "PhoneAct:bindD");
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        // Stays false when no user is logged in. The user's own contact disables Done in
        // updateDoneButtonState.
        boolean isMyContact = false;
        if (loginResponse != null)
        {
            // Null email or phone becomes an empty string before the comparison.
            String email = loginResponse.emailAddress == null ? "" : loginResponse.emailAddress;
            String phone = loginResponse.phoneNumber == null ? "" : loginResponse.phoneNumber;
            isMyContact = Contact.validateIsMyContact(contact, email, phone);
        }

        // The adapter is created on the first bind; later binds only refresh the rows it already
        // holds.
        if (contactItemAdapter == null)
        {
            contactItemAdapter = new ContactItemAdapter(listContactItem, isHighLightErrorContactString, getActivityName());
            contactItemAdapter.setContactChangeValueListener(this);
            contactItemAdapter.setMyContact(isMyContact);
            mBinding.recyclerView.setAdapter(contactItemAdapter);
        }
        else
        {
            contactItemAdapter.notifyDataSetChanged();
        }

        // Runs after the adapter exists, because updateDoneButtonState returns early while it is
        // null.
        updateDoneButtonState();

        if (MidoSharedPreferences.isShowOverlayContactDetail(this))
        {
            mBinding.layoutOverlay.setVisibility(View.VISIBLE);
        }
    }

    private void saveSelectedContact()
    {
        // canClick and resetClickDelay throttle repeated Done taps so that a double tap does not
        // save twice.
        if (!canClick())
        {
            return;
        }

        resetClickDelay();

        // An existing default for this contact id is loaded and cleared with resetValue, or a new
        // record is created with that id. Either way it ends up holding only the current choice.
        PhoneContactDefault phoneContactDefault = (PhoneContactDefault) mBaseDataManager.queryById(PhoneContactDefault.class, contact.getId());
        if (phoneContactDefault == null)
        {
            phoneContactDefault = new PhoneContactDefault();
            phoneContactDefault.id = contact.getId();
        }
        else
        {
            phoneContactDefault.resetValue();
        }


        ContactItem selectedItem = null;
        // The first active entry wins and the loop stops, so one number is stored. For example,
        // with entries A inactive, B active and C active, B's cleaned number is saved.
        for (ContactItem item : listContactItem)
        {
            if (item.isActive)
            {
                String cleanedPhone = Contact.cleanPhoneNumber(item.value);
                phoneContactDefault.listDefaultPhoneGroup.add(cleanedPhone);
                selectedItem = item;
                break;
            }
        }

        // With no active entry nothing is written and the screen simply goes back.
        if (selectedItem == null)
        {
            onBackPressed();
            return;
        }

        // The record is written before the number is validated, so it stays stored even when an
        // error dialog follows. A SQLException is only printed, and the flow continues.
        try
        {
            mBaseDataManager.createOrUpdate(PhoneContactDefault.class, phoneContactDefault);
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }

        String errorMessage = null;
        if (MidoUtils.isValidPhoneNumber(selectedItem.value))
        {
            LoginResponse userInfo = AndroidApp.getLoginResponse();
            // Every entry of the contact, not just the selected one, is compared with the user's
            // own phone after cleaning both. For example, a contact whose second entry equals the
            // user's number is rejected even when the first entry was chosen.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.phoneNumber) && listContactItem.size() > 0)
            {
                for (ContactItem contactItem : listContactItem)
                {
                    String phone = Contact.cleanPhoneNumber(contactItem.value);
                    if (phone.equals(Contact.cleanPhoneNumber(userInfo.phoneNumber)))
                    {
                        errorMessage = getString(R.string.contact_error_cannot_select_yourself);
                        break;
                    }
                }
            }

            if (errorMessage == null)
            {
                ContactProvider contactProvider = ContactProvider.getInstance();
                // Success sets the processing flag on the shared ContactProvider before leaving
                // the screen.
                contactProvider.setNeedProcessContact(true);
                onBackPressed();
                return;
            }
        }

        // Still null here only when the selected value failed the phone number check, so a
        // self-match keeps its own message.
        if (errorMessage == null)
        {
            errorMessage = getString(R.string.this_contact_does_not_have);
        }

        showErrorDialog(errorMessage);
    }

    @Override
    public void onBackPressed()
    {
        // While the overlay is visible the back key does nothing; only btClose hides the overlay
        // and re-enables back.
        if (mBinding.layoutOverlay.getVisibility() == View.GONE)
        {
            super.onBackPressed();
            TransitionUtils.applyScaleEnterTransition(this);
        }
    }

    private void setupViews()
    {
        mBinding.layBack.setOnClickListener(this);
        mBinding.btDone.setOnClickListener(this);
        mBinding.btClose.setOnClickListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onRefresh()
    {
        updateDoneButtonState();
    }

    private void updateDoneButtonState()
    {
        if (contactItemAdapter == null)
        {
            return;
        }

        int count = 0;
        List<ContactItem> list = contactItemAdapter.getObjects();
        for (ContactItem item : list)
        {
            if (item.isActive)
            {
                count++;
            }
        }

        // Done needs at least one active entry and is never enabled for the user's own contact.
        boolean isActive = count > 0 && !contactItemAdapter.isMyContact();
        mBinding.btDone.setEnabled(isActive);
    }

    private void showErrorDialog(String errorMessage)
    {
        MidoDialogBuilder builder = MidoDialogBuilder.createError(getActivity(), getString(R.string.email_address_required),
                errorMessage, getString(R.string.dialog_ok));
        // The screen is captured so the dialog is shown over a blurred image of this view.
        captureScreen(bmp -> showDialogWithBitmap(builder, bmp));
    }

    private static void showDialogWithBitmap(MidoDialogBuilder builder, Bitmap bitmap)
    {
        DialogUtils.showCallbackDialog(builder, bitmap, true, ContactDetailActivity::onDialogDismissed);
    }

    private static void onDialogDismissed()
    {

    }
}
