/*
 * Builds and shows a debug dialog that lists the signed-in user's stored login details next to
 * values read from secure preferences, the in-memory cache and the current Facebook session.
 * createAccountInfoDialog reads the stored login response first and returns null without a dialog
 * when there is none. Otherwise it inflates the layout, fills each text view, and only then builds
 * and shows the dialog around that view. The Share button reuses the same login response to write
 * a plain-text summary and hands it to the system share chooser.
 */
package com.quaretix.debug;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.quaretix.R;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.sharedpreferences.SecurePref;
import com.quaretix.utils.MidoImageLoader;
import com.quaretix.views.PortraitView;

import app.callback.ImageLoadListener2;

public final class MidoDebugAccountInfoDialog
{
    /**
     * Returns a dialog that is already showing, or null when no login response is stored, so
     * callers must check for null before using the result.
     */
    public static MaterialDialog createAccountInfoDialog(final Activity activity) {
        // Initializes the Facebook SDK before any of its classes are used; the AccessToken lookup
        // further down runs after this.
        FacebookSdk.sdkInitialize(activity);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_debug_account, null);

        LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(activity);
        // With no stored login there is nothing to show: the user sees a toast, no dialog is built
        // and the inflated view is discarded.
        if (loginResponse == null) {
            Toast.makeText(activity, "My account info is Null!", Toast.LENGTH_LONG).show();
            return null;
        }

        PortraitView imgAvatar = view.findViewById(R.id.imgAvatar);
        // Draws the name-based avatar right away as a placeholder. The profile image load below
        // replaces it only when a bitmap arrives, and a failed or cancelled load leaves the
        // placeholder in place.
        imgAvatar.setAvatar(loginResponse.getNameAvatar(), false, null);

        MidoImageLoader.getInstance().loadImage(loginResponse.getProfileUrl(), new ImageLoadListener2() {
            @Override
            public void onLoadStarted(String imageUri, View view) { }

            @Override
            public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null bitmap is ignored so the placeholder avatar stays instead of being
                // cleared.
                if (loadedImage != null)
                    imgAvatar.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadFailed(String imageUri, View view, Throwable error) { }

            @Override
            public void onLoadCancelled(String imageUri, View view) { }
        });

        ((TextView)view.findViewById(R.id.tvUserId)).setText(loginResponse.userId);
        ((TextView)view.findViewById(R.id.tvFirstName)).setText(loginResponse.firstName);
        ((TextView)view.findViewById(R.id.tvLastName)).setText(loginResponse.lastName);
        ((TextView)view.findViewById(R.id.tvAvatarUrl)).setText(loginResponse.getProfileUrl());
        ((TextView)view.findViewById(R.id.tvEmailAddress)).setText(loginResponse.emailAddress);
        ((TextView)view.findViewById(R.id.tvFacebookId)).setText(loginResponse.fbId);
        ((TextView)view.findViewById(R.id.tvPhoneNumber)).setText(loginResponse.phoneNumber);

        ((TextView)view.findViewById(R.id.tvHtml5OrderUrl)).setText(SecurePref.getHtml5OrderUrl(activity));
        ((TextView)view.findViewById(R.id.tvStripePubKey)).setText(SecurePref.getStripePubKey(activity));

        MidoWallet wallet = MemCache.getInstance(activity).getWallet();
        // A missing cached wallet is shown as the literal text Null rather than as an empty field.
        String walletStr = (wallet == null) ? "Null" : wallet.toFullString();
        ((TextView)view.findViewById(R.id.tvMidoWallet)).setText(walletStr);

        ((TextView)view.findViewById(R.id.tvPushId)).setText(loginResponse.pushId);
        ((TextView)view.findViewById(R.id.tvExpiresIn)).setText("" + loginResponse.expiresIn);
        ((TextView)view.findViewById(R.id.tvAuthentication)).setText(loginResponse.authenticationInfo);

        // The push device token comes from secure preferences, not from the login response.
        String gcmToken = SecurePref.getDeviceToken(activity);
        ((TextView)view.findViewById(R.id.tvGcmToken)).setText(gcmToken);

        // Each Firebase field stays as the text Null when its section of the login response is
        // absent. The main and group-chat sections are checked separately, so one can be filled
        // while the other shows Null.
        String firebaseUrl = "Null";
        String firebaseToken = "Null";
        String firebaseGroupChatUrl = "Null";
        String firebaseGroupChatToken = "Null";

        LoginResponse.FirebaseData firebaseData = loginResponse.firebase;
        LoginResponse.FirebaseData firebaseGroupChatData = loginResponse.firebaseGroupChat;
        if (firebaseData != null) {
            firebaseUrl = firebaseData.dataUrl;
            firebaseToken = firebaseData.authToken;
        }
        if (firebaseGroupChatData != null) {
            firebaseGroupChatUrl = firebaseGroupChatData.dataUrl;
            firebaseGroupChatToken = firebaseGroupChatData.authToken;
        }

        ((TextView)view.findViewById(R.id.tvFirebaseUrl)).setText(firebaseUrl);
        ((TextView)view.findViewById(R.id.tvFirebaseToken)).setText(firebaseToken);
        ((TextView)view.findViewById(R.id.tvFirebaseGroupChatUrl)).setText(firebaseGroupChatUrl);
        ((TextView)view.findViewById(R.id.tvFirebaseGroupChatToken)).setText(firebaseGroupChatToken);

        // With no current Facebook session both Facebook fields are shown empty, unlike the
        // Firebase fields above, which show Null.
        AccessToken fbAccessToken = AccessToken.getCurrentAccessToken();
        String facebookId = "";
        String facebookToken = "";
        if (fbAccessToken != null) {
            facebookId = fbAccessToken.getUserId();
            facebookToken = fbAccessToken.getToken();
        }
        ((TextView)view.findViewById(R.id.tvFacebookId2)).setText(facebookId);
        ((TextView)view.findViewById(R.id.tvFacebookToken)).setText(facebookToken);

        // The dialog is built around the fully filled view and shown in the same chain; the OK
        // button has no handler of its own.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title("Account info")
                .positiveText("OK")
                .neutralText("Share")
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Reads from the login response captured when the dialog was built rather
                        // than reading preferences again, so the shared text matches what the
                        // dialog displays.
                        String name = loginResponse.getFullName();
                        String subject = String.format("ExampleApp - account info of %s", name);
                        String message = String.format("Account info of %s\n\n", name);
                        message += String.format("- User Id: %s\n", loginResponse.userId);
                        message += String.format("- First name: %s\n", loginResponse.firstName);
                        message += String.format("- Last name: %s\n", loginResponse.lastName);
                        message += String.format("- Avatar url: %s\n", loginResponse.getProfileUrl());
                        message += String.format("- Email address: %s\n", loginResponse.emailAddress);
                        message += String.format("- Facebook Id: %s\n", loginResponse.fbId);
                        message += String.format("- Phone number: %s\n", loginResponse.phoneNumber);
                        message += String.format("- Push Id: %s\n", loginResponse.pushId);
                        // Only whether authentication info exists is shared: a null value becomes
                        // null and anything else becomes (not shared). Tokens, wallet, Firebase
                        // and Facebook session values shown in the dialog are left out of the
                        // message entirely.
                        message += String.format("- Authentication: %s\n",
                                (loginResponse.authenticationInfo == null) ? "null" : "(not shared)");

                        Intent intent = new Intent(Intent.ACTION_SEND);

                        {
                            // The chooser lists apps that accept text/html; subject and body go in
                            // the standard subject and text extras.
                            intent.setType("text/html");
                            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                            intent.putExtra(Intent.EXTRA_TEXT, message);
                        }

                        // Wrapping the intent in a chooser makes the app picker appear each time
                        // instead of reusing a default app.
                        Intent shareIntent = Intent.createChooser(intent, "Share account info...");
                        activity.startActivity(shareIntent);
                    }
                })
                .customView(view, true)
                .show();

        return dialog;
    }
}
