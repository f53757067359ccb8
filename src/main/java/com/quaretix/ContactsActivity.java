/*
 * Lets the user pick recipients from the phone book or from a typed entry, in one of two modes
 * chosen by the contactStartType extra. In the default mode (2000) one contact is chosen and
 * turned into one GiftInviteResource per gift cluster. It is posted on the event bus as a
 * GiftNewRecipientEvent, and the screen closes. In other modes picked contacts collect in a
 * horizontal strip, and Done hands them as JSON to GetMessageInviteGroupActivity, whose result is
 * passed back to the caller. The phone-contacts fragment appears only once READ_CONTACTS is
 * granted; otherwise a panel offers a permission request or the app settings page.
 */
package com.quaretix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaretix.adapter.RecyclerHeaderContactsAdapter;
import com.quaretix.api.GsonFactory;
import com.quaretix.api.JsonConverter;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.ContactItem;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.data.comparator.PhoneContactDefault;
import com.quaretix.api.request.resources.GiftInviteResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.databinding.ActivityContactsBinding;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.eventbus.GiftNewRecipientEvent;
import com.quaretix.fragments.AddFriendFragment;
import com.quaretix.fragments.PhoneContactsFragment;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.provider.ContactProvider;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.PermissionUtils;

import app.util.CollectionUtils;
import app.util.TransitionUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The enabled state of layAddContact doubles as the open/closed state of the add-friend panel: it
 * is disabled while that fragment is shown and enabled again when it is closed.
 */
public class ContactsActivity extends BaseBindingActivity<ActivityContactsBinding> implements View.OnClickListener {
    private AddFriendFragment mAddFriendFragment;
    private RecyclerHeaderContactsAdapter selectedMemberAdapter;
    public LoginResponse mLoginResponse;
    public String mMyEmail;
    public String mMyPhone;
    public String mAuthentication;
    /**
     * Created once in showPhoneContactsFragment and reused; it stays null while contact permission
     * is missing, so callers such as containsPhoneContact and filterContacts check for null.
     */
    private PhoneContactsFragment fragmentPhoneContacts;
    /**
     * Passed both to the permission check and to the request made with code 2500, so the grant
     * result in onRequestPermissionsResult refers to this single permission.
     */
    private final static String[] PERMISSION_READ_CONTACTS = new String[]{"android.permission.READ_CONTACTS"};
    /**
     * Set just before the app settings page is opened and read once in onResume, so only the first
     * resume after that visit rechecks the permission.
     */
    private boolean mIsOpenApplicationSettings = false;

    /**
     * The same list instance is handed to selectedMemberAdapter in initViews;
     * getSelectedContactsJson serializes its contents for the results and for the message screen.
     */
    public List<Contact> listSelectedContacts = new ArrayList<>();

    /**
     * Only saved and restored here, as JSON under the phone_contacts key.
     */
    public List<Contact> listPhoneContacts = null;

    /**
     * Keyed by Contact.getId(); contacts whose id is null are never entered, so they cannot be
     * looked up here.
     */
    public HashMap<String, Contact> listCheckContactId = new HashMap<>();

    /**
     * Read from the contactStartType extra in initViews, defaulting to 2000; 2000 selects the
     * single-recipient gift mode, and any other value the multi-select invite mode.
     */
    public int startCode = 0;

    public List<String> listGiftClusterIds;
    public List<Cluster> listGiftCluster;

    /**
     * Keys are the entries of the not_show_contacts extra with every space removed; the same map
     * instance is given to the phone-contacts fragment when it is created.
     */
    public HashMap<String, Boolean> listNotShowContact = new HashMap<>();

    /**
     * Gson's TypeToken keeps the generic List<Contact> type, which a plain class literal would
     * lose. If null was saved, Gson wrote the text "null" and reading it back gives null again.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Gson gson = new Gson();

        // Data to be restored.
        Type listPhoneContactsType = new TypeToken<List<Contact>>() {
        }.getType();
        listPhoneContacts = gson.fromJson(savedInstanceState.getString("phone_contacts"), listPhoneContactsType);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Gson turns a null list into the text "null", so saving works even before any contacts were
     * loaded.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Gson gson = new Gson();

        outState.putString("phone_contacts", gson.toJson(listPhoneContacts));
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_contacts;
    }

    /**
     * initViews must run first: it reads startCode, the gift clusters and mMyPhone, which
     * showPhoneContactsFragment passes on. When permission is missing, hasContactPermission has
     * already shown the denial panel, and only the search box is disabled here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        // load data for phone contacts
        if (hasContactPermission()) {
            showPhoneContactsFragment();
        } else {
            // disable search box
            mBinding.edSearch.setEnabled(false);
        }
    }

    /**
     * The ContactProvider flag is cleared before it is acted on, so a pending contact is handled
     * on exactly one resume. The settings-return check runs only when no contact is pending. A
     * contact is processed only when the fragment exists, a view is selected and the id resolves
     * to a contact. Mode 2000 replaces the selection with that one contact and leaves the screen;
     * other modes animate the avatar into the list.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (ContactProvider.getInstance().getNeedProcessContact()) {
            ContactProvider.getInstance().setNeedProcessContact(false);
            if (fragmentPhoneContacts != null) {
                long contactId = fragmentPhoneContacts.getCurrentContactId();
                View v = fragmentPhoneContacts.getCurrentViewSelected();
                if (v != null) {
                    Contact contact = fragmentPhoneContacts.getContact(contactId);
                    if (contact != null) {
                        if (startCode == 2000) {
                            if (listSelectedContacts != null && listSelectedContacts.size() > 0) {
                                listSelectedContacts.clear();
                            } else {
                                listSelectedContacts = new ArrayList<>();
                            }
                            listSelectedContacts.add(contact);
                            List<GiftInviteResource> dataContact = buildGiftInviteResources(contact);
                            // exit screen
                            notifyNewRecipient(contact, dataContact);
                        } else {
                            // the list's copy of the contact gets the default number its detail screen just stored
                            PhoneContactDefault stored = (PhoneContactDefault) BaseDataManager.getInstance(getActivity()).queryById(PhoneContactDefault.class, contact.getId());
                            if (stored != null) contact.activeContactItem(stored);
                            fragmentPhoneContacts.animateAvatarToList(v, contact);
                        }
                    }
                }
            }
        } else {
            checkReturnFromSettings();
        }
    }

    @Override
    protected void onDestroy() {
        fragmentPhoneContacts = null;
        super.onDestroy();
    }

    /**
     * Only request code 100, the message-invite screen, is handled. Result 512 finishes with the
     * returned EXTRA_MESSAGE, but only when data is present; with null data nothing happens.
     * Result 215 finishes with no message. Any other result in mode 2000 empties the selection so
     * the single pick can be made again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (resultCode == 512) {
                if (data != null) {
                    String message = data.getStringExtra("EXTRA_MESSAGE");
                    finishWithResult(message);
                }
            } else if (resultCode == 215) {
                finishWithResult("");
            } else if (startCode == 2000) {
                listSelectedContacts.clear();
            }
        }
    }

    /**
     * Ignored while the panel is already open, because layAddContact is disabled then. The
     * fragment is added on top of the container rather than replacing it, so the phone-contacts
     * fragment stays underneath. The back-stack entry lets onBackPressed pop it. The fragment
     * instance is reused if it still exists.
     */
    private void showAddFriendFragment() {
        if (mBinding.layAddContact.isEnabled()) {
            mBinding.edSearch.setEnabled(false);
            if (mBinding.layDenyPermission.getVisibility() == View.VISIBLE) {
                mBinding.layDenyPermission.setVisibility(View.GONE);
            }
            mBinding.layAddContact.setEnabled(false);
            mBinding.imgAddContact.setImageResource(R.drawable.ic_add_contact_selected);
            if (mAddFriendFragment == null) {
                mAddFriendFragment = new AddFriendFragment();
            }

            // show fragment addFriend
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.frame_container, mAddFriendFragment);
            ft.addToBackStack(AddFriendFragment.class.getName());
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The fragment instance is created once; my phone and the hidden-contacts map are set only at
     * creation, so later changes to mMyPhone do not reach an existing fragment. replace() clears
     * the container, so an add-friend fragment in it would also be removed.
     */
    private void showPhoneContactsFragment() {
        mBinding.edSearch.setEnabled(true);
        if (mBinding.layDenyPermission.getVisibility() == View.VISIBLE) {
            mBinding.layDenyPermission.setVisibility(View.GONE);
        }

        if (fragmentPhoneContacts == null) {
            fragmentPhoneContacts = new PhoneContactsFragment();

            // set data
            fragmentPhoneContacts.setMyPhone(mMyPhone);
            fragmentPhoneContacts.setListNotShowContact(listNotShowContact);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.frame_container, fragmentPhoneContacts);
        ft.commitAllowingStateLoss();
    }

    /**
     * Done with at least one selected contact opens the message screen for a result; with none, it
     * finishes right away with RESULT_OK and no data.
     */
    @Override
    public void onClick(View v) {
        if (v == mBinding.imageButtonBack) {
            onBackPressed();
        } else if (v == mBinding.btDone) {
            ArrayList<String> contactsJson = getSelectedContactsJson();
            if (!contactsJson.isEmpty()) {
                startMessageInviteActivity();
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (v == mBinding.btPermission) {
            onPermissionButtonClicked();
        } else if (v == mBinding.layAddContact) {
            showAddFriendFragment();
        } else if (v == mBinding.imgClear) {
            mBinding.edSearch.setText("");
        }
    }

    /**
     * While the add-friend panel is open, back only closes it. It removes the fragment, pops its
     * back-stack entry and re-checks READ_CONTACTS, showing the denial panel and locking search if
     * permission is still missing. It then returns without finishing. In every other case the
     * screen closes.
     */
    @Override
    public void onBackPressed() {
        if (!mBinding.layAddContact.isEnabled()) {
            mBinding.layAddContact.setEnabled(true);
            mBinding.imgAddContact.setImageResource(R.drawable.ic_add_contact);
            if (mAddFriendFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction tx = fragmentManager.beginTransaction();
                tx.remove(mAddFriendFragment);
                tx.commit();
                mAddFriendFragment = null;

                getSupportFragmentManager().popBackStack();// NOTE: remember remove fragment on back stack management

                if (!PermissionUtils.hasPermissions(getActivity(), PERMISSION_READ_CONTACTS)) {
                    showPermissionDeniedMessage();
                    mBinding.edSearch.setEnabled(false);
                } else {
                    mBinding.edSearch.setEnabled(true);
                }
                return;
            }
        }

        exitScreen();
    }

    /**
     * finish() is called before the transition helper so that the helper's animation applies to
     * this closing activity.
     */
    private void exitScreen() {
        finish();
        TransitionUtils.applyScaleEnterTransition(getActivity());
    }

    /**
     * Only afterTextChanged does work: every edit, including clearing by imgClear, refilters the
     * list at once.
     */
    private class TextWatcherImpl implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) { }
        @Override
        public void afterTextChanged(Editable text) {
            filterContacts(text.toString());
        }
    }

    /**
     * Returns true for search, done or an Enter key-down, so the event is consumed. Hardware Enter
     * events are matched only on ACTION_DOWN, so one key press filters once, not twice. Other
     * actions return false and keep their default handling.
     */
    private class OnEditorActionListenerImpl implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                applySearchText();
                hideKeyboard();
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false whenever the phone-contacts fragment has not been created, for example while
     * permission is denied.
     */
    public boolean containsPhoneContact(String phone) {
        if (fragmentPhoneContacts != null) {
            return fragmentPhoneContacts.containsPhoneNumber(phone);
        }
        return false;
    }

    public boolean isDefaultStartMode() {
        return startCode == 2000;
    }

    /**
     * First closes an open add-friend panel in the same way as onBackPressed, but without the
     * permission re-check. If the phone-contacts fragment does not exist yet, a loading dialog is
     * shown, the fragment is created, and the lookup waits 1000 ms. Otherwise the delay is 0. The
     * lookup itself runs in loadContactAfterFragmentReady.
     */
    public void selectContactWithLoading(long contactId) {
        if (!mBinding.layAddContact.isEnabled()) {
            mBinding.layAddContact.setEnabled(true);
            mBinding.imgAddContact.setImageResource(R.drawable.ic_add_contact);
            if (mAddFriendFragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction tx = fragmentManager.beginTransaction();
                tx.remove(mAddFriendFragment);
                tx.commit();
                mAddFriendFragment = null;
                getSupportFragmentManager().popBackStack();
            }
        }

        long waitTime = 0;
        if (fragmentPhoneContacts == null) {
            LoadingDialog.show(getActivity());
            showPhoneContactsFragment();
            waitTime = 1000L;
        }
        postDelayedTask(waitTime, () -> loadContactAfterFragmentReady(contactId));
    }

    /**
     * The loading dialog is dismissed whether or not it was shown. Contacts are reloaded only if
     * the fragment is attached; otherwise the pending selection is dropped. The callback runs once
     * loading finishes.
     */
    private void loadContactAfterFragmentReady(long contactId) {
        LoadingDialog.dismissInstance();
        if (fragmentPhoneContacts != null && fragmentPhoneContacts.isAdded()) {
            fragmentPhoneContacts.loadContacts(() -> selectContactById(contactId));
        }
    }

    /**
     * The query callback is cleared first so that later contact loads do not select this contact
     * again. In mode 2000 the selection is replaced by this one contact and the recipient is
     * announced, which also leaves the screen. A contact id that no longer resolves does nothing.
     */
    private void selectContactById(long contactId) {
        fragmentPhoneContacts.setQueryContactCallback(null);

        Contact contact = fragmentPhoneContacts.getContact(contactId);
        if (contact != null && startCode != 2000) {
            // The group invite keeps its choice: the contact just written joins it, by the number typed for it.
            contact.typeAccount = Contact.TYPE_CONTACT_PHONE;
            contact.phoneNumbers.get(0).isActive = true;
            addSelectedContact(contact);
        } else if (contact != null) {
            if (listSelectedContacts == null) {
                listSelectedContacts = new ArrayList<>();
            }
            if (listSelectedContacts.size() > 0) {
                listSelectedContacts.clear();
            }
            listSelectedContacts.add(contact);
            List<GiftInviteResource> dataContact = buildGiftInviteResources(contact);
            notifyNewRecipient(contact, dataContact);
        }
    }

    /**
     * GiftNewRecipientEvent is built with the argument 1, the value used in both places this file
     * builds one. Leaving through onBackPressed means that, if the add-friend panel is open, only
     * that panel closes.
     */
    public void notifyNewRecipient(Contact contact, List<GiftInviteResource> dataContact) {
        GiftNewRecipientEvent event = new GiftNewRecipientEvent(1);
        event.setListGiftCluster(listGiftCluster);
        event.setContact(contact);
        event.setDataContact(dataContact);
        EventBusProvider.INSTANCE.post(event);

        // exit screen
        onBackPressed();
    }

    /**
     * Builds a contact with a single number under the label "phone" and no id, so
     * addSelectedContact will not enter it in listCheckContactId. In mode 2000 the event is posted
     * directly and exitScreen finishes the activity even if the add-friend panel is open. In other
     * modes onBackPressed only closes the panel.
     */
    public void addNewRecipientManually(String firstName, String lastName, String phone) {
        Contact contact = new Contact();
        contact.firstName = firstName;
        contact.lastName = lastName;
        contact.phoneNumbers = new ArrayList<>();
        contact.addPhone("phone", phone);
        if (startCode != 2000) {
            // The group invite goes on without the phone book: the contact joins the choice as typed.
            addSelectedContact(contact);
            onBackPressed();
            return;
        }

    /* Notify Contact to fragment listContact */
        GiftNewRecipientEvent event = new GiftNewRecipientEvent(1);
        event.setListGiftCluster(listGiftCluster);
        event.setContact(contact);
        List<GiftInviteResource> dataContact = buildGiftInviteResources(contact);
        event.setDataContact(dataContact);
        EventBusProvider.INSTANCE.post(event);

        // exit screen
        exitScreen();
    }

    // NOTE: We build all gift transaction
    public List<GiftInviteResource> buildGiftInviteResources(Contact contact) {
        // One resource per cluster, in cluster order, each for the same contact; for example, two
        // clusters give two resources that differ only in giftId. An empty cluster list gives an
        // empty list.
        List<GiftInviteResource> gifts = new ArrayList<>();
        for (Cluster item : listGiftCluster) {
            gifts.add(buildGiftInviteResource(contact, item.giftId));
        }
        return gifts;
    }

    /**
     * Fields that are missing become empty strings rather than null. The email is the first
     * entry's toString(). The phone defaults to the first number. If a stored PhoneContactDefault
     * exists for getContactId(), the first number whose cleaned value it marks active is used
     * instead. For example, with numbers A and B and only B stored as active, B is sent. A failed
     * lookup is printed and the first number is kept.
     */
    private GiftInviteResource buildGiftInviteResource(Contact contact, String giftId) {
        GiftInviteResource gift = new GiftInviteResource();
        gift.setGiftId(giftId);
        if (contact.emailAddresses != null && contact.emailAddresses.size() > 0) {
            gift.setEmail(contact.emailAddresses.get(0).toString());
        } else {
            gift.setEmail("");
        }
        if (contact.phoneNumbers != null && contact.phoneNumbers.size() > 0) {
            ContactItem item = contact.phoneNumbers.get(0);
            try {
                BaseActivity activity = getActivity();
                BaseDataManager dataManager = BaseDataManager.getInstance(activity);
                Object ormContact = dataManager.queryById(PhoneContactDefault.class, contact.getContactId());
                if (ormContact != null) {
                    PhoneContactDefault contactOrm = (PhoneContactDefault) ormContact;
                    for (ContactItem p : contact.phoneNumbers) {
                        if (contactOrm.isContainPhoneActive(Contact.cleanPhoneNumber(p.value))) {
                            item = p;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The chosen number is always passed through Contact.cleanPhoneNumber, the same
            // cleaning used for the active-number match above.
            gift.setPhoneNumber(Contact.cleanPhoneNumber(item.value));
        } else {
            gift.setPhoneNumber("");
        }
        if (contact.firstName != null){
            gift.setFirstName(contact.firstName);
        } else {
            gift.setFirstName("");
        }
        if (contact.lastName != null) {
            gift.setLastName(contact.lastName);
        } else {
            gift.setLastName("");
        }
        return gift;
    }

    private void applySearchText() {
        filterContacts(getSearchText());
    }

    /**
     * INVISIBLE rather than GONE keeps the clear icon's space in the layout, so the search field
     * does not shift width as text appears.
     */
    private void filterContacts(String searchText) {
        if (fragmentPhoneContacts != null) {
            fragmentPhoneContacts.setSearchTerm(searchText);
        }
        mBinding.imgClear.setVisibility(searchText.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public String getSearchText() {
        return mBinding.edSearch.getText().toString();
    }

    /**
     * A result intent is attached only when there is something to carry. Selected contacts go
     * under output_contact and a non-empty message under output_message. For example, no contacts
     * and message "hi" give an intent with only output_message; no contacts and "" give a plain
     * RESULT_OK. The screen is then left through onBackPressed.
     */
    private void finishWithResult(String message) {
        ArrayList<String> contactsJson = getSelectedContactsJson();
        Intent intent = null;

        if (!contactsJson.isEmpty()) {
            intent = new Intent();
            intent.putExtra("output_contact", contactsJson);
        }

        if (!message.isEmpty()) {
            if (intent == null) {
                intent = new Intent();
            }
            intent.putExtra("output_message", message);
        }

        if (intent != null) {
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_OK);
        }

        onBackPressed();
    }

    /**
     * The three extras are passed through unchanged from this activity's intent. Start code 101
     * sends mode_message 100. Mode 2000 sends mode_message 101 plus the selected contacts. Any
     * other start code sends no mode_message at all. Request code 100 routes the result to
     * onActivityResult.
     */
    public void startMessageInviteActivity() {
        Intent intent = new Intent(this, GetMessageInviteGroupActivity.class);
        intent.putExtra("EXTRA_BUNDLE", getIntent().getBundleExtra("EXTRA_BUNDLE"));
        intent.putExtra("EXTRA_GAME", getIntent().getBundleExtra("EXTRA_GAME"));
        intent.putExtra("EXTRA_DRAW", getIntent().getBundleExtra("EXTRA_DRAW"));
        if (startCode == 101) {
            intent.putExtra("mode_message", 100);
        } else if (startCode == 2000) {
            intent.putExtra("mode_message", 101);
            ArrayList<String> contactsJson = getSelectedContactsJson();
            if (!CollectionUtils.isNullOrEmpty(contactsJson)) {
                intent.putStringArrayListExtra("EXTRA_CONTACTS", contactsJson);
            }
        }

        startActivityForResult(intent, 100);
        // start activity use translate anim style
        TransitionUtils.applyTranslateEnterTransition(this);
    }

    private void initViews() {
        ThemeProvider.INSTANCE.applyEditTextStyle(mBinding.edSearch, getActivityName());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        selectedMemberAdapter = new RecyclerHeaderContactsAdapter(getActivity(), listSelectedContacts);
        mBinding.recyclerView.setAdapter(selectedMemberAdapter);

        // Must be read before the mode-dependent setup further down and before onCreate shows the
        // phone-contacts fragment.
        startCode = getIntent().getIntExtra("contactStartType", 2000);

        // EXTRA_GIFT_CLUSTER holds a JSON array of cluster id strings. Each id is loaded from the
        // local database, and the draw named by its drawId is attached to every ticket, so each
        // gift carries its draw. When the bundle or the string is missing or empty, both cluster
        // lists stay null.
        Bundle bundle = getIntent().getBundleExtra("EXTRA_BUNDLE");
        if (bundle != null) {
            String strListGiftClusters = bundle.getString("EXTRA_GIFT_CLUSTER");
            if (!TextUtils.isEmpty(strListGiftClusters)) {
                Type listType = new TypeToken<ArrayList<String>>() {
                }.getType();
                listGiftCluster = new ArrayList<>();
                listGiftClusterIds = GsonFactory.getGson().fromJson(strListGiftClusters, listType);
                BaseActivity activity = getActivity();
                BaseDataManager dataManager = BaseDataManager.getInstance(activity);
                for (String giftId : listGiftClusterIds) {
                    Cluster cluster = dataManager.getCluster(giftId);
                    Draw draw = dataManager.getDrawById(cluster.drawId);
                    for (Ticket t : cluster.content) {
                        t.draw = draw;
                    }
                    listGiftCluster.add(cluster);
                }
            }
        }

        // A JSON string array; each entry is stored with all spaces removed, so "12 34" becomes
        // the key "1234".
        String notShow = getIntent().getStringExtra("not_show_contacts");
        if (notShow != null) {
            String[] notShowContacts = GsonFactory.getGson().fromJson(notShow, String[].class);
            for (String s : notShowContacts) {
                listNotShowContact.put(s.replace(" ", ""), true);
            }
        }

        // Mode 2000 picks a single recipient, so the Done controls and the cross view are hidden
        // and the title changes.
        if (startCode == 2000) {
            mBinding.textViewInviteMidoFriends.setText(R.string.contact_contacts);
            mBinding.tvDone.setVisibility(View.GONE);
            mBinding.btDone.setVisibility(View.INVISIBLE);
            findViewById(R.id.view_cross).setVisibility(View.GONE);
        }

        // Without a login response the fallbacks are an empty authentication string, "@" as the
        // email and an empty phone. An empty phone is also used when the response has no phone
        // number.
        mLoginResponse = AndroidApp.getLoginResponse();
        mAuthentication = (mLoginResponse == null) ? "" : mLoginResponse.authenticationInfo;
        mMyEmail = (mLoginResponse == null) ? "@" : mLoginResponse.emailAddress;
        mMyPhone = (mLoginResponse == null || mLoginResponse.phoneNumber == null) ? "" : mLoginResponse.phoneNumber;

        //// Listeners ////

        // Set OnClickListeners
        mBinding.imageButtonBack.setOnClickListener(this);
        mBinding.tvDone.setOnClickListener(this);
        mBinding.framelayoutDone.setOnClickListener(this);
        mBinding.btDone.setOnClickListener(this);
        mBinding.btPermission.setOnClickListener(this);
        mBinding.layAddContact.setOnClickListener(this);
        mBinding.imgClear.setOnClickListener(this);

        mBinding.edSearch.setOnEditorActionListener(new OnEditorActionListenerImpl());
        mBinding.edSearch.addTextChangedListener(new TextWatcherImpl());

        attachTouchListener(findViewById(R.id.parent));
    }

    /**
     * The preference flag, set after a permanent denial, switches the panel from a plain request
     * prompt to a deny message with a go-to-settings button. The panel is only ever made visible
     * here, never hidden.
     */
    private void showPermissionDeniedMessage() {
        // display permission access
        boolean shouldShowCustomMessage = MidoDeviceSharedPreferences.getBoolean(getActivity(), "SHOW_CONTACT_PERMISSION_CUSTOM_MESSAGE");
        String permContactText = getString(R.string.msg_access_contact);
        String buttonCaption = getString(R.string.msg_find_friends);

        if (shouldShowCustomMessage) {
            permContactText = getString(R.string.msg_deny_permission);
            buttonCaption = getString(R.string.msg_go_to_settings);
        }

        mBinding.tvPermission.setText(permContactText);
        mBinding.btPermission.setText(buttonCaption);
        if (mBinding.layDenyPermission.getVisibility() == View.GONE) {
            mBinding.layDenyPermission.setVisibility(View.VISIBLE);
        }
    }

    private void requestContactPermission() {
        PermissionUtils.requestPermissions(getActivity(), PERMISSION_READ_CONTACTS, 2500);
    }

    /**
     * Code 2400 comes from hasAllContactPermissions and is forwarded to the add-friend fragment
     * only while it is attached. Code 2500 comes from requestContactPermission. A grant shows the
     * contact list. For a denial where Android no longer shows a rationale, which happens after
     * the user chose not to be asked again, the preference flag is set so the next button press
     * opens app settings instead of asking.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 2400) {
            if (mAddFriendFragment != null) {
                if (mAddFriendFragment.isAdded()) {
                    mAddFriendFragment.handlePermissionResult(grantResults);
                }
            }
        } else if (requestCode == 2500) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPhoneContactsFragment();
            } else {
                if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                    // set property for deny permission
                    MidoDeviceSharedPreferences.putBoolean(getActivity(), "SHOW_CONTACT_PERMISSION_CUSTOM_MESSAGE", true);
                }
                showPermissionDeniedMessage();
            }
        }
    }

    /**
     * Either asks again with code 2500 or, once the preference flag is set, opens the app settings
     * page and marks the visit for the next onResume.
     */
    private void onPermissionButtonClicked() {
        boolean shouldShowCustomMessage = MidoDeviceSharedPreferences.getBoolean(getActivity(), "SHOW_CONTACT_PERMISSION_CUSTOM_MESSAGE");
        if (!shouldShowCustomMessage) {
            requestContactPermission();
        } else {
            // redirect to permission page
            mIsOpenApplicationSettings = true;
            DialogUtils.openAppSettings(getActivity());
        }
    }

    /**
     * Runs from onResume. If permission was granted in settings, the list is shown and the flag is
     * cleared so later denials start from a plain request again. If permission is still missing,
     * the denial panel stays as it was.
     */
    private void checkReturnFromSettings() {
        // check if user return from app settings
        if (mIsOpenApplicationSettings) {
            mIsOpenApplicationSettings = false;
            if (PermissionUtils.hasPermissions(getActivity(), PERMISSION_READ_CONTACTS)) {
                showPhoneContactsFragment();
                // set property custom message
                MidoDeviceSharedPreferences.putBoolean(getActivity(), "SHOW_CONTACT_PERMISSION_CUSTOM_MESSAGE", false);
            }
        }
    }

    /**
     * Shows the denial panel as a side effect whenever it returns false.
     */
    private boolean hasContactPermission() {
        if (!PermissionUtils.hasPermissions(getActivity(), PERMISSION_READ_CONTACTS)) {
            showPermissionDeniedMessage();
            return false;
        }
        return true;
    }

    /**
     * Checks the wider PermissionUtils.CONTACT_PERMISSIONS set and, if any are missing, requests
     * them with code 2400. It returns false at once; the outcome arrives later in
     * onRequestPermissionsResult.
     */
    public boolean hasAllContactPermissions() {
        if (!PermissionUtils.hasPermissions(getActivity(), PermissionUtils.CONTACT_PERMISSIONS)) {
            PermissionUtils.requestPermissions(getActivity(), PermissionUtils.CONTACT_PERMISSIONS, 2400);
            return false;
        }
        return true;
    }

    /**
     * The contact is always added to the adapter, even when it has no id and so is left out of
     * listCheckContactId. The strip is then scrolled and shown.
     */
    public void addSelectedContact(Contact contact) {
        if (contact.getId() != null) {
            listCheckContactId.put(contact.getId(), contact);
        }
        selectedMemberAdapter.addContact(contact);
        updateSelectedContactsView();
    }

    public void removeSelectedContact(Contact contact) {
        if (contact.getId() != null) {
            listCheckContactId.remove(contact.getId());
        }

        // Only TYPE_CONTACT_PHONE contacts are handed back to the phone-contacts fragment. The current search
        // is then reapplied to that fragment.
        if (contact.typeAccount == Contact.TYPE_CONTACT_PHONE) {
            fragmentPhoneContacts.removeSelectedContact(contact);
            fragmentPhoneContacts.setSearchTerm(getSearchText());
        }
    }

    /**
     * Scrolling to the last position keeps the newest selection in view. The strip is hidden
     * completely while no contact is selected.
     */
    public void updateSelectedContactsView() {
        if (selectedMemberAdapter.getItemCount() > 0) {
            mBinding.recyclerView.scrollToPosition(selectedMemberAdapter.getItemCount() - 1);
        }

        if (selectedMemberAdapter.getContacts().isEmpty()) {
            mBinding.recyclerView.setVisibility(View.GONE);
        } else {
            mBinding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets uriAvatar to null on the selected contact objects themselves before converting them, so
     * the JSON carries no avatar and the in-memory contacts lose it too. An empty selection yields
     * an empty list, never null.
     */
    public ArrayList<String> getSelectedContactsJson() {
        ArrayList<String> contactsJson = new ArrayList<>();
        for (Contact contact : listSelectedContacts) {
            contact.uriAvatar = null;
            contactsJson.add(JsonConverter.contactToJson(contact));
        }
        return contactsJson;
    }

    public String getMyPhone() {
        return mMyPhone;
    }
}
