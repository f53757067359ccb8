/*
 * Lets the user edit an invitation or gift message and hands the text back to the screen that
 * opened it. onCreate reads optional JSON contacts, an optional bundle with a game name and a
 * serialized draw, and a "mode_message" extra. Mode 100 prefills a group-invite message; any other
 * value prefills a gift message built from the game name, the draw's jackpot and the user's first
 * name. Send returns the edited text, or the prefilled default when the box is empty, and every
 * button exit finishes through onBackPressed with a scale transition. A text watcher enables Send
 * only for non-blank text and shows how many of 240 characters remain.
 */
package com.quaretix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quaretix.api.JsonConverter;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.Draw;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.MidoImageLoader;
import com.quaretix.utils.StringUtils;
import com.quaretix.views.PortraitView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.util.CollectionUtils;
import app.util.TransitionUtils;

import java.util.ArrayList;

import app.callback.ImageLoadListener2;

public class GetMessageInviteGroupActivity extends BaseAuthenticateActivity {
    private EditText edtMessage;
    private TextView textViewInviteMidoFriends;
    private TextView tv_tap_to_invite;
    Button bt_send_invitation;
    Button bt_cancel_invitation;
    LinearLayout lay_title;
    /**
     * Fallback text returned by Send when the box is empty; set per mode in onCreate.
     */
    private String defaultMessage;
    /**
     * Filled in onCreate with one Contact per JSON string from EXTRA_CONTACTS.
     */
    ArrayList<Contact> contactArrayList = new ArrayList<>();
    private View.OnClickListener listener;
    MidoImageLoader imgLoader;
    PortraitView avatarUser;
    DisplayImageOptions mOpts;
    private String gameName;
    /**
     * Parsed from EXTRA_DRAW; stays null when the intent has no EXTRA_BUNDLE.
     */
    Draw draw;

    /**
     * Must run before the setOnClickListener calls in onCreate, otherwise those views would be
     * given a null listener.
     */
    private void initClickListener() {
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                switch (id) {
                    case R.id.bt_send:
                        String message = edtMessage.getText().toString();
                        // isEmpty checks the untrimmed text, so a message of only spaces is
                        // returned as typed rather than replaced by the default.
                        if (TextUtils.isEmpty(message))
                            message = defaultMessage;

                        Intent backIntent = new Intent();
                        backIntent.putExtra("EXTRA_MESSAGE", message);
                        // The result code is 512, not RESULT_OK, so the caller has to match on 512
                        // to read EXTRA_MESSAGE.
                        setResult(512, backIntent);
                        // setResult has to come before this call, because onBackPressed finishes
                        // the activity and a later result would not be delivered.
                        onBackPressed();
                        break;
                    case R.id.bt_cancel:
                    case R.id.imageButtonBack:
                        onBackPressed();
                        break;
                    case R.id.tv_tap_to_invite:
                        edtMessage.requestFocus();
                        break;

                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        finish();
        TransitionUtils.applyScaleEnterTransition(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_message_invite_group);
        initClickListener();
        imgLoader = MidoImageLoader.getInstance();
        // Caches on disk and in memory and decodes to RGB_565, two bytes per pixel, showing a
        // placeholder drawable while loading.
        mOpts = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.landing_image)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true).build();

        ArrayList<String> contactStrings = getIntent().getStringArrayListExtra("EXTRA_CONTACTS");
        // A null or empty list leaves contactArrayList empty.
        if (!CollectionUtils.isNullOrEmpty(contactStrings)) {
            for (String contactStr : contactStrings) {
                Contact contact = JsonConverter.contactFromJson(contactStr);
                contactArrayList.add(contact);
            }
        }

        edtMessage = (EditText) findViewById(R.id.edt_message);
        tv_tap_to_invite = (TextView) findViewById(R.id.tv_tap_to_invite);
        bt_send_invitation = (Button) findViewById(R.id.bt_send);
        bt_cancel_invitation = (Button) findViewById(R.id.bt_cancel);
        ImageButton imageButtonBack = (ImageButton) findViewById(R.id.imageButtonBack);
        avatarUser = (PortraitView) findViewById(R.id.avatar_user);
        textViewInviteMidoFriends = (TextView) findViewById(R.id.textViewInviteMidoFriends);

        attachTouchListener(findViewById(R.id.layoutRoot));

        LoginResponse user = MidoSharedPreferences.getUserInfo(this);
        // Without a stored user both values fall back to empty strings, so the avatar shows no
        // letters and no image is requested.
        final String nameLetter = user == null ? "" : user.getNameAvatar();
        String url = user == null ? "" : user.getProfileUrl();

        // Initials are drawn right away; the bitmap only replaces them if the load below
        // completes.
        avatarUser.setAvatar(nameLetter, true, null);
        if (StringUtils.isNotNullOrEmpty(url)) {
            imgLoader.loadImageWithOptions(url, mOpts, new ImageLoadListener2() {
                @Override
                public void onLoadStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadCancelled(String imageUri, View view) {

                }

                @Override
                public void onLoadFailed(String imageUri, View view, Throwable error) {

                }

                @Override
                public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Only a successful load changes the avatar; failure or cancel keeps the
                    // initials.
                    avatarUser.setAvatar(nameLetter, true, loadedImage);
                }
            });
        }

        lay_title = (LinearLayout) findViewById(R.id.lay_title);
        bt_send_invitation.setOnClickListener(listener);
        bt_cancel_invitation.setOnClickListener(listener);
        imageButtonBack.setOnClickListener(listener);
        tv_tap_to_invite.setOnClickListener(listener);
        edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Trimmed length decides the button state, so whitespace-only text disables
                    // Send.
                    String emailValue = s.toString().trim();
                    int len = emailValue.length();
                    if (len == 0) {
                        bt_send_invitation.setEnabled(false);
                    } else {
                        bt_send_invitation.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!edtMessage.isFocusable()) {
                    tv_tap_to_invite.setText(getString(R.string.tap_to_add_message_hint));
                } else {
                    // Uses the untrimmed length, e.g. 40 typed characters leave 240 - 40 = 200.
                    int numberChar = 240 - s.length();
                    tv_tap_to_invite.setText(getString(R.string.create_group_characters_left, numberChar));
                }
            }
        });
        Bundle bundle = getIntent().getBundleExtra("EXTRA_BUNDLE");
        // Without a bundle the game name falls back to "this game" and draw stays null.
        if (bundle != null) {
            gameName = bundle.getString("EXTRA_GAME_NAME");
            String drawStr = bundle.getString("EXTRA_DRAW");
            draw = new Gson().fromJson(drawStr, Draw.class);
        } else {
            gameName = "this game";
        }

        LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(this);

        // A missing extra defaults to 100, the group-invite mode.
        int intent = getIntent().getIntExtra("mode_message", 100);
        if (intent == 100) {
            textViewInviteMidoFriends.setText(R.string.send_group_get_message_title);
            defaultMessage = getString(R.string.new_group_invite_message, loginResponse == null ? "" : loginResponse.firstName);
            // setText fires the watcher above, which enables Send and writes the counter text.
            edtMessage.setText(defaultMessage);
            // Re-reading from the view keeps defaultMessage identical to what the box actually
            // holds.
            defaultMessage = edtMessage.getText().toString();
            bt_send_invitation.setText(getString(R.string.button_send_invite));
            findViewById(R.id.header).setVisibility(View.VISIBLE);
            lay_title.setVisibility(View.GONE);
        } else {
            // This branch calls draw.safeJackpotString, so gift mode requires an EXTRA_BUNDLE
            // carrying EXTRA_DRAW.
            textViewInviteMidoFriends.setText(R.string.create_group_get_message_title_for_gift);
            BaseDataManager dataManager = BaseDataManager.getInstance(getActivity());
            String jackpot = draw.safeJackpotString(dataManager);
            String firstName = "";
            if (loginResponse != null && loginResponse.firstName != null)
                firstName = loginResponse.firstName;
            // Format arguments are passed in the order game name, jackpot, first name.
            defaultMessage = String.format(getString(R.string.send_gift_single_game_single_gift_invite_message), gameName, jackpot, firstName);
            bt_send_invitation.setText(getString(R.string.button_send_gift));
            edtMessage.setText(defaultMessage);
            findViewById(R.id.header).setVisibility(View.GONE);
            lay_title.setVisibility(View.VISIBLE);
        }

        // Selecting all on focus lets the first tap replace the prefilled text; moving focus to
        // the title keeps the keyboard closed when the screen opens.
        edtMessage.setSelectAllOnFocus(true);
        edtMessage.clearFocus();
        textViewInviteMidoFriends.requestFocus();

        // Replaces the character counter that setText produced, so the screen opens with the tap
        // hint.
        tv_tap_to_invite.setText(getString(R.string.tap_to_add_message_hint));

        // Shows the soft keyboard when the box gains focus and hides it when focus leaves.
        edtMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.showSoftInput(edtMessage, InputMethodManager.SHOW_IMPLICIT);

                } else {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(edtMessage.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        });
    }
}
