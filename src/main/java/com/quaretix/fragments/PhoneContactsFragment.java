/*
 * Lists device contacts that have a display name and a phone number, using a CursorLoader with id
 * 1. The list is filtered by an optional search term, and contacts already picked in this fragment
 * are left out. A tapped row id becomes a Contact built from two ContentResolver queries and
 * cached in mMapContact. That Contact is then checked against the activity's hidden numbers, the
 * user's own number and its active-phone flags, and the result either goes to ContactsActivity,
 * opens a dialog, or opens the row's detail in the adapter. animateAvatarToList moves an avatar
 * copy into the activity's selection strip; when the move ends, the contact is recorded as
 * selected and the loader restarts so the contact leaves the list.
 */
package com.quaretix.fragments;

import android.animation.Animator;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaretix.BaseActivity;
import com.quaretix.ContactsActivity;
import com.quaretix.R;
import com.quaretix.adapter.ContactsCursorAdapter;
import com.quaretix.adapter.ContactsQuery;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.ContactItem;
import com.quaretix.api.data.comparator.PhoneContactDefault;
import com.quaretix.databinding.FragmentContactBinding;
import com.quaretix.dialog.MidoDialog;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.utils.ALog;
import com.quaretix.utils.StringUtils;
import com.quaretix.views.RoundImageAvatar;

import app.callback.QueryContactCallback;
import app.util.CollectionUtils;
import app.util.DimensionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PhoneContactsFragment extends BaseBindingFragment<FragmentContactBinding>
    implements SwipeRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor> {
  /**
   * Cast from the host in onCreateView and set to null in both onDestroyView and onDestroy.
   * getContact and the animation end listener return early when it is null.
   */
  private ContactsActivity activity;
  public HashMap<String, Boolean> listNotShowContact = new HashMap<>();

  private View mCurrentViewSelected;
  private long mCurrentContactId;
  /**
   * Maps a contact id to its cleaned phone numbers. cacheContactPhones fills it only as contacts
   * are resolved through getContact, so containsPhoneNumber sees only numbers of contacts looked
   * up so far; before the first lookup the map is null.
   */
  private Map<String, List<String>> mMapPhoneNumbers;
  /**
   * item được chọn
   */
  private final List<Contact> listContactsSelectedInPhoneFragment = new ArrayList<>();
  /**
   * A null or empty value gives the unfiltered query; setSearchTerm changes it.
   */
  private String mSearchTerm;
  public ContactsCursorAdapter adapter;

  private BaseDataManager baseDataManager;

  /**
   * Built Contact objects keyed by contacts row id. Nothing in this class removes entries, so
   * later changes to a device contact are not seen for an id that is already cached.
   */
  private final LongSparseArray<Contact> mMapContact = new LongSparseArray<>();

  /**
   * Compared after Contact.cleanPhoneNumber in isMyPhoneContact to stop users picking themselves.
   */
  private String mMyPhone;
  private QueryContactCallback mQueryContactCallback;

  public int getLayoutId() {
    return R.layout.fragment_contact;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container,
        false);

    applyTheme(TAG);

    baseDataManager = BaseDataManager.getInstance(getContext());

    mBinding.swipeRefreshLayout.setOnRefreshListener(this);
    mBinding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    // The ListView shows tvEmpty by itself when the adapter is empty; onLoadFinished also sets the
    // message text.
    mBinding.listView.setEmptyView(mBinding.tvEmpty);

    mBinding.listView.setFastScrollEnabled(false);

    mBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
      onContactClicked(parent, view, position, id);
    });

    // The host must be a ContactsActivity, or this cast throws ClassCastException.
    activity = (ContactsActivity) getActivity();

    return mBinding.getRoot();
  }

  @Override
  public void onDestroy() {
    activity = null;
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    activity = null;
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initLoader reuses an existing loader with id 1 after the view is recreated and delivers its
    // last cursor again, instead of starting a new query.
    initLoader();
  }

  private void initLoader() {
    LoaderManager.getInstance(this).initLoader(1, null, this);
  }

  @NonNull
  @Override
  public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
    // With no search term the base URI is queried for named contacts that have a phone number.
    // With a term, the filter URI gets the encoded term and display_name must also match LIKE; for
    // example "an" becomes the argument "%an%", which matches "Hanna".
    Uri baseUri = ContactsQuery.CONTENT_URI;
    String select = "";
    String[] selectArgs = null;
    if (!TextUtils.isEmpty(mSearchTerm)) {
      baseUri = Uri.withAppendedPath(ContactsQuery.FILTER_URI, Uri.encode(mSearchTerm));

      String searchTerm = "%" + mSearchTerm
          + "%";
      select = "display_name<>'' AND has_phone_number != 0 AND display_name LIKE ?";
      selectArgs = new String[]{searchTerm};
    } else {
      select = "display_name<>'' AND has_phone_number != 0";
    }

    // For selected ids 12 and 40 the loop builds " AND _id NOT IN ('12','40',", the substring
    // drops the trailing comma, and ")" closes it. The size check skips the clause when nothing is
    // selected, because an empty "NOT IN ()" is not valid SQL.
    if (listContactsSelectedInPhoneFragment.size() > 0) {
      StringBuilder selectContactsInGroup = new StringBuilder(" AND _id NOT IN (");

      for (Contact contact : listContactsSelectedInPhoneFragment) {
        selectContactsInGroup.append("'").append(contact.getId()).append("',");
      }

      selectContactsInGroup = new StringBuilder(selectContactsInGroup.toString().substring(0, selectContactsInGroup.length() - 1));
      selectContactsInGroup.append(")");

      select += selectContactsInGroup;
    }

    // The sort removes spaces from the name and casts it to an integer. Names that read as numbers
    // order by value, so "9" comes before "10". Names without leading digits cast to 0, so they
    // come first and order among themselves by display_name.
    return new CursorLoader(activity, baseUri,
        ContactsQuery.PROJECTION, select, selectArgs, "CAST(replace(display_name,' ','') AS INTEGER) ASC, display_name");
  }

  @Override
  public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
    // initAdapter runs before swapCursor so the adapter exists on the first delivery and is
    // attached to the current ListView.
    if (loader.getId() == 1) {
      initAdapter();

      adapter.swapCursor(data);
      if (adapter.getCount() == 0) {
        if (TextUtils.isEmpty(mSearchTerm)) {
          mBinding.tvEmpty.setText(getString(R.string.contact_you_have_no_contacts));
        } else {
          mBinding.tvEmpty.setText(
              getString(R.string.create_group_empty_list_contacts, mSearchTerm));
        }
        if (mBinding.tvEmpty.getVisibility() == View.GONE) {
          mBinding.tvEmpty.setVisibility(View.VISIBLE);
        }
      } else {
        if (mBinding.tvEmpty.getVisibility() == View.VISIBLE) {
          mBinding.tvEmpty.setVisibility(View.GONE);
        }
      }
    }

    // Stops the spinner that loadContacts or reloadContacts started, whatever the loader id.
    if (mBinding.swipeRefreshLayout.isRefreshing()) {
      mBinding.swipeRefreshLayout.setRefreshing(false);
    }

    // The callback is kept after it fires, so later reloads from setSearchTerm or the avatar
    // animation call it again.
    if (mQueryContactCallback != null) {
      mQueryContactCallback.onQueryFinished();
    }
  }

  /**
   * restartLoader, unlike initLoader, drops the old query so the current search term and selection
   * are used in a new one.
   */
  public void loadContacts(QueryContactCallback queryContactCallback) {
    this.setQueryContactCallback(queryContactCallback);

    if (!mBinding.swipeRefreshLayout.isRefreshing()) {
      mBinding.swipeRefreshLayout.setRefreshing(true);
    }

    LoaderManager.getInstance(this).restartLoader(1, null, this);
  }

  /**
   * Pull-to-refresh only redraws rows from the current cursor; it does not query the provider
   * again.
   */
  @Override
  public void onRefresh() {
    refreshAdapter();
    mBinding.swipeRefreshLayout.setRefreshing(false);
  }

  public void refreshAdapter() {

    ALog.debugObject(TAG, "adapter.notifyDataSetChanged()");

    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Removes only the first entry with a matching id. The loader is not restarted here, so the
   * contact shows in the list again only after the next reload.
   */
  public void removeSelectedContact(Contact contact) {
    if (!CollectionUtils.isNullOrEmpty(listContactsSelectedInPhoneFragment)) {
      int len = listContactsSelectedInPhoneFragment.size();
      for (int i = 0; i < len; i++) {
        if (listContactsSelectedInPhoneFragment.get(i).getId().equals(contact.getId())) {
          listContactsSelectedInPhoneFragment.remove(i);
          break;
        }
      }
    }
  }

  /**
   * Before the adapter exists the term is only stored, and the first onCreateLoader uses it.
   */
  public void setSearchTerm(String mSearchTerm) {
    this.mSearchTerm = mSearchTerm;
    if (adapter != null) {
      reloadContacts();
    }
  }

  public void setCurrentContactId(long mCurrentContactId) {
    this.mCurrentContactId = mCurrentContactId;
  }

  @Override
  public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    // Clearing the cursor keeps the adapter from reading a cursor the loader is about to close.
    if (loader.getId() == 1) {
      adapter.swapCursor(null);
    }
  }

  public void setCurrentViewSelected(View currentViewSelected) {
    this.mCurrentViewSelected = currentViewSelected;

    ALog.infoObject(TAG, "setCurrentViewSelected::currentViewSelected: " + currentViewSelected);
  }

  public void setListNotShowContact(HashMap<String, Boolean> listNotShowContact) {
    this.listNotShowContact = listNotShowContact;
  }

  public void setMyPhone(String mMyPhone) {
    this.mMyPhone = mMyPhone;
  }

  public void setQueryContactCallback(QueryContactCallback mQueryContactCallback) {
    this.mQueryContactCallback = mQueryContactCallback;
  }

  /**
   * chuyển avatar selfSelect
   *
   * @param view View
   * @param itemContact Contact
   */
  public void animateAvatarToList(
      View view, final Contact itemContact) {

    // The start point converts row-relative coordinates into the activity's: row y plus the
    // avatar's offset in the row plus a margin. The margin adds the search bar, the header and the
    // selection strip when the strip is visible. With a 56px search bar, an 80px strip and a 48px
    // header, the margin is 184.
    if (getActivity() == null) {
      return;
    }

    int margin = 0;
    int height = 0;

    if (activity.mBinding.recyclerView.getVisibility() == View.VISIBLE) {
      height = activity.mBinding.recyclerView.getHeight();
    }

    margin = activity.mBinding.laySearch.getHeight() + height
        + activity.mBinding.layoutHeader.getHeight();

    // The target is 16dp to the right of the strip's last child, so the avatar lands after the
    // last picked item. When the strip is empty, targetX keeps the avatar's own x and the avatar
    // moves only upward.
    View viewChild =
        activity.mBinding.recyclerView.getChildAt(
            activity.mBinding.recyclerView.getChildCount() - 1);

    RoundImageAvatar ivAvatar = view.findViewById(R.id.img_round_avatar);
    final RoundImageAvatar viewAvatar = activity.mBinding.viewAvatar;

    viewAvatar.setX(ivAvatar.getX());
    viewAvatar.setY(view.getY() + ivAvatar.getY() + margin);

    int targetX = (int) ivAvatar.getX();

    if (viewChild != null
        && activity.mBinding.recyclerView.getAdapter() != null
        && activity.mBinding.recyclerView.getAdapter().getItemCount() > 0) {
      targetX = (int) (viewChild.getX() +
          viewChild.getWidth()
          + DimensionUtils.dpToPx(getActivity(), 16.0f));
    }

    bindAvatar(viewAvatar, itemContact);

    // Animates over 500ms to the bottom edge of the header (y equals header height).
    viewAvatar
        .animate()
        .x(targetX)
        .y(activity.mBinding.layoutHeader.getHeight())
        .setDuration(500)
        .setListener(
            new Animator.AnimatorListener() {
              @Override
              public void onAnimationStart(Animator animation) {
                viewAvatar.setVisibility(View.VISIBLE);
                // The list is disabled so no tap can start a second animation on the same shared
                // avatar view while this one runs.
                mBinding.listView.setEnabled(false);
              }

              @Override
              public void onAnimationEnd(Animator animation) {
                viewAvatar.setVisibility(View.GONE);
                mBinding.listView.setEnabled(true);

                // The fragment can be destroyed during the animation; then the selection is not
                // recorded.
                if (activity == null) {
                  return;
                }
                itemContact.typeAccount = Contact.TYPE_CONTACT_PHONE;

                activity.addSelectedContact(itemContact);
                listContactsSelectedInPhoneFragment.add(itemContact);

                // Restarting the loader rebuilds the NOT IN clause, so the new contact leaves the
                // list.
                reloadContacts();
              }

              @Override
              public void onAnimationCancel(Animator animation) {
                viewAvatar.setVisibility(View.GONE);
              }

              @Override
              public void onAnimationRepeat(Animator animation) {

              }
            });
  }

  /**
   * A non-empty urlAvatar takes priority. Otherwise the default image is set only when the name is
   * empty or starts with a non-letter; the isEmpty check runs first so substring never sees an
   * empty string. For any other name, only the title is set.
   */
  private void bindAvatar(RoundImageAvatar roundImageAvatar, Contact contact) {
    String firstName = contact.getNameAvatar();

    roundImageAvatar.setTitle(firstName);
    if (!TextUtils.isEmpty(contact.urlAvatar)) {
      roundImageAvatar.setImageUrlLogged(contact.urlAvatar, "PhoneFrg");
    } else {
      if (TextUtils.isEmpty(firstName) || !StringUtils.isAlphabetic(firstName.substring(0, 1))) {
        roundImageAvatar.setImageResource(R.drawable.ic_user_avatar_default);
      }
    }
  }

  /**
   * The adapter is created once and kept across reloads. If the view was recreated it is attached
   * again to the new ListView, and notifyDataSetChanged redraws its rows.
   */
  public void initAdapter() {
    if (getActivity() == null) {
      return;
    }

    if (adapter != null) {
      if (mBinding.listView.getAdapter() != adapter) {
        mBinding.listView.setAdapter(adapter);
      }
      refreshAdapter();
    } else {
      adapter = new ContactsCursorAdapter(this, TAG);
      mBinding.listView.setAdapter(adapter);
    }
  }

  /**
   * Checks run in this order: the contact string must be valid, no active number may be hidden by
   * the activity, and the number must not be the user's own. Only then, when startCode equals
   * 2000, the contact goes to notifyNewRecipient; otherwise only a notice is shown if it is
   * already selected.
   */
  public void selectContact(long rowID) {
    if (!isStateValid()) {
      return;
    }

    refreshContent();

    Contact contact = this.getContact(rowID);
    if (contact == null) {
      return;
    }

    if (getActivity() instanceof ContactsActivity) {
      ContactsActivity activity = (ContactsActivity) getActivity();

      if (!contact.isCheckValidContactString()) {
        showNoEmailDialog(activity);
        return;
      }

      if (isContactHidden(contact)) {
        showMessageDialog(getString(R.string.dialog_notice),
            getString(R.string.contact_mido_this_member_has_already_exists_in_your_group),
            null);
        return;
      }

      if (isMyPhoneContact(contact)) {
        showSelfSelectDialog(activity);
        return;
      }

      if (activity.startCode == 2000) {
        activity.notifyNewRecipient(contact, activity.buildGiftInviteResources(contact));
      } else {
        if (isContactSelected(contact.getId())) {
          showMessageDialog(getString(R.string.dialog_notice),
              getString(R.string.contact_mido_selected), null);
        }
      }
    }
  }

  /**
   * Each number has its spaces removed before lookup, so "090 12" is looked up as "09012". Only
   * numbers flagged isActive count.
   */
  private boolean isContactHidden(Contact contact) {
    if (CollectionUtils.isNullOrEmpty(contact.phoneNumbers)) {
      return false;
    }

    for (ContactItem item : contact.phoneNumbers) {
      String phoneStr = item.value.replace(" ", "");
      if (item.isActive && activity.listNotShowContact.containsKey(phoneStr)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Scans every cached list, so the number must equal the cleaned form that cacheContactPhones
   * stored.
   */
  public boolean containsPhoneNumber(String phone) {
    if (mMapPhoneNumbers != null) {
      Set<String> emails = mMapPhoneNumbers.keySet();
      for (String key : emails) {
        List<String> list = mMapPhoneNumbers.get(key);
        if (list != null && list.contains(phone)) {
          return true;
        }
      }
    }

    return false;
  }

  public boolean isContactSelected(String contactId) {
    if (TextUtils.isEmpty(contactId)) {
      return false;
    }
    if (CollectionUtils.isNullOrEmpty(listContactsSelectedInPhoneFragment)) {
      return false;
    }

    for (Contact contact : listContactsSelectedInPhoneFragment) {
      if (contactId.equals(contact.getId())) {
        return true;
      }
    }

    return false;
  }

  public long getCurrentContactId() {
    return mCurrentContactId;
  }

  public View getCurrentViewSelected() {
    return mCurrentViewSelected;
  }

  /**
   * On a cache miss this queries the contact row, then its phone rows, and caches the result. The
   * name splits at the first space: "Anna Maria Lee" gives first name "Anna" and last name "Maria
   * Lee", while a one-word or empty name uses the one-argument constructor. If no row is found,
   * null is returned and nothing is cached.
   */
  @Nullable
  public Contact getContact(long rowID) {
    if (activity == null) {
      return null;
    }

    Contact contact = mMapContact.get(rowID);
    if (contact == null) {
      Cursor cursor = queryContactById(rowID);
      if (cursor != null) {
        if (cursor.moveToFirst()) {
          String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
          String thumbUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
          if (StringUtils.isNullOrEmpty(name)) {
            contact = new Contact(name);
          } else {
            String[] arrayNames = name.split(" ");
            if (arrayNames.length > 1) {
              String firstName = arrayNames[0];
              //lastname
              StringBuilder stringBuilder = new StringBuilder();
              for (int i = 1; i < arrayNames.length; i++) {
                stringBuilder.append(arrayNames[i]);
                stringBuilder.append(" ");
              }
              String lastName = stringBuilder.toString().trim();

              contact = new Contact(firstName, lastName);
            } else {
              contact = new Contact(name);
            }
          }
          if (thumbUri != null) {
            contact.uriAvatar = Uri.parse(thumbUri);
            // urlAvatar is the thumbnail URI string with each "/photo" segment removed; uriAvatar
            // keeps the full URI.
            contact.urlAvatar = thumbUri.replace("/photo", "");
          }
          contact.typeAccount = Contact.TYPE_CONTACT_PHONE;
          // The id is the decimal string of the row id. isContactSelected compares ids as strings,
          // and the NOT IN clause quotes these same values.
          contact.setId("" + rowID);
          Cursor phoneCursor = queryPhonesByContactId(rowID);
          if (phoneCursor != null) {
            if (phoneCursor.moveToFirst()) {
              do {
                contact.addPhone(buildPhoneItem(phoneCursor, rowID));
              } while (phoneCursor.moveToNext());
            }

            phoneCursor.close();
          }

          // cache
          cacheContactPhones(contact);

          // add to list
          mMapContact.put(rowID, contact);
        }

        // Closed even when moveToFirst finds no row.
        cursor.close();
      }
    }

    return contact;
  }

  private Cursor queryContactById(long rowID) {
    if (getActivity() == null) {
      return null;
    }

    Uri uri = Contacts.CONTENT_URI;
    // The selection is built from a long, so it holds only digits and a sign.
    String select = Contacts._ID + "=" + rowID;
    String[] projections = new String[]{Contacts._ID, Contacts.DISPLAY_NAME_PRIMARY,
        Contacts.PHOTO_THUMBNAIL_URI};
    return getActivity().getContentResolver().query(uri, projections, select, null, null);
  }

  /**
   * DATA1, DATA2 and DATA3 are the number, its type code and its custom label; getTypeLabel uses
   * the label only for a custom type. isActive keeps the ContactItem default unless a
   * PhoneContactDefault row exists for this contact id. In that case the number counts as active
   * only if the row contains its cleaned form.
   */
  private ContactItem buildPhoneItem(Cursor cursor, long contactId) {
    String phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.DATA1));
    String customLabel = cursor.getString(cursor.getColumnIndex(Phone.DATA3));
    int phoneType = cursor.getInt(cursor.getColumnIndex(Phone.DATA2));
    String type = Phone.getTypeLabel(getResources(), phoneType, customLabel).toString();
    ContactItem item = new ContactItem(type, phoneNumber, 1);
    item.setPhoneType(phoneType);

    PhoneContactDefault pcd =
        (PhoneContactDefault) baseDataManager.queryById(
            PhoneContactDefault.class, contactId);
    if (pcd != null) {
      item.isActive = pcd.isContainPhoneActive(Contact.cleanPhoneNumber(phoneNumber));
    }

    return item;
  }

  private Cursor queryPhonesByContactId(long rowID) {
    if (getActivity() == null) {
      return null;
    }

    Uri uri = Phone.CONTENT_URI;
    String select =
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + rowID;
    String[] projections =
        new String[]{
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            Phone.DATA1, Phone.DATA2, Phone.DATA3};
    return getActivity().getContentResolver().query(uri, projections, select, null, null);
  }

  /**
   * New numbers merge into any list already stored for this contact id. Empty values and
   * duplicates are skipped, and the numbers are cleaned so lookups in containsPhoneNumber match.
   */
  private void cacheContactPhones(Contact contact) {
    if (mMapPhoneNumbers == null) {
      mMapPhoneNumbers = new HashMap<>();
    }

    List<String> list = mMapPhoneNumbers.get(contact.getContactId());
    if (list == null) {
      list = new ArrayList<>();
    }

    if (contact.phoneNumbers != null && contact.phoneNumbers.size() > 0) {
      for (ContactItem item : contact.phoneNumbers) {
        if (!TextUtils.isEmpty(item.value)) {
          String number = Contact.cleanPhoneNumber(item.value);
          if (!list.contains(number)) {
            list.add(number);
          }
        }
      }
    }

    mMapPhoneNumbers.put(contact.getContactId(), list);
  }

  /**
   * A null or empty phone list counts as having no active phone.
   */
  private boolean hasActivePhone(Contact contact) {
    if (contact.phoneNumbers == null || contact.phoneNumbers.size() <= 0) {
      return false;
    }

    for (ContactItem item : contact.phoneNumbers) {
      if (item.isActive) {
        return true;
      }
    }

    return false;
  }

  private boolean isMyPhoneContact(Contact contact) {
    if (contact.phoneNumbers == null || contact.phoneNumbers.size() <= 0) {
      return false;
    }

    String myPhone = Contact.cleanPhoneNumber(mMyPhone);
    for (ContactItem item : contact.phoneNumbers) {
      if (Contact.cleanPhoneNumber(item.value).equals(myPhone)) {
        return true;
      }
    }

    return false;
  }

  /**
   * A contact with no active phone is not checked further: its view and id are remembered and the
   * adapter opens its detail row. Other contacts go through the string and own-number checks, and
   * an action follows only when startCode equals 2000.
   */
  private void onContactClicked(AdapterView parent, View view, int position, long id) {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }

    if (!this.isStateValid()) {
      return;
    }

    refreshContent();

    Contact contact = getContact(id);
    if (contact == null) {
      return;
    }

    ContactsActivity activity = (ContactsActivity) getActivity();

    if (!hasActivePhone(contact)) {
      setCurrentViewSelected(view);
      setCurrentContactId(id);
      refreshAdapterItem(id);
      return;
    }

    if (!contact.isCheckValidContactString()) {
      showNoEmailDialog(activity);
      return;
    }

    if (isMyPhoneContact(contact)) {
      showSelfSelectDialog(activity);
      return;
    }

    // process result
    if (activity.startCode == 2000) {
      activity.notifyNewRecipient(contact, activity.buildGiftInviteResources(contact));
    }
  }

  private void refreshAdapterItem(long contactId) {
    if (adapter != null) {
      adapter.openContactDetail(contactId, false, false);
    }
  }

  private void showSelfSelectDialog(BaseActivity activity) {
    MidoDialog.createErrorDialog(activity, getString(R.string.email_address_required),
        getString(R.string.contact_error_cannot_select_yourself)).showWithBlur();
  }

  private void showNoEmailDialog(BaseActivity activity) {
    MidoDialog.createErrorDialog(activity, getString(R.string.email_address_required),
        getString(R.string.this_contact_does_not_have)).showWithBlur();
  }

  /**
   * Same as loadContacts but keeps the callback already set.
   */
  private void reloadContacts() {
    if (!mBinding.swipeRefreshLayout.isRefreshing()) {
      mBinding.swipeRefreshLayout.setRefreshing(true);
    }

    LoaderManager.getInstance(this).restartLoader(1, null, this);
  }

}
