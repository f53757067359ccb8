/*
 * Runs a five-step wizard that creates a group: a name, an optional logo, a game, the create call,
 * and then invitees. goToStep records mCurrentStep and calls one show method per step. Each step's
 * Done or action button calls goToStep for the next step, and goBackStep and onBackPressed walk
 * backwards. Creation runs createGroup, then an optional logo upload, then a group reload in
 * finishCreation, which moves to step 5. Invitees picked at step 5 come back through
 * onActivityResult and are sent by inviteMembers, which reloads the group again. pathGroupImage,
 * game, buyIn, newGroupCreated and the progress step are saved across recreation.
 */
package com.quaretix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.quaretix.analytics.MidoAnalytics;
import com.quaretix.api.JsonConverter;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.ContactItem;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.data.SocialNetworks;
import com.quaretix.api.request.resources.ContactInfoResource;
import com.quaretix.api.request.resources.ContactResource;
import com.quaretix.api.request.resources.CreateGroupResource;
import com.quaretix.api.request.resources.GroupMemberResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.callbacks.DialogCallback;
import com.quaretix.databinding.ActivityCreateGroupBinding;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.eventbus.FireBaseEvent;
import com.quaretix.eventbus.GroupEvent;
import com.quaretix.eventbus.SelfGroupEvent;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.BitmapProvider;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.RemoteConfigProvider;
import com.quaretix.provider.TimeoutRetryProvider;
import com.quaretix.retrofit.MidoApiUIRetry;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.utils.ALog;
import com.quaretix.utils.CameraUtils;
import com.quaretix.utils.FileUtils;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.ShareUtils;
import com.quaretix.utils.StringUtils;
import com.quaretix.utils.Utils;
import com.quaretix.views.GameSelectionView;
import com.quaretix.views.ProgressDialogView;
import com.quaretix.views.TransparentDialogView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.theartofdev.edmodo.cropper.CropImage;

import app.api.ResultCallback;
import app.util.BitmapUtils;
import app.util.CollectionUtils;
import app.util.DimensionUtils;
import app.util.TransitionUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

/**
 * The activity is its own OnClickListener, so the toolbar back button, wallet, Done, bottom layout
 * and title all go through the single onClick dispatcher. mBinding, canClick, resetClickDelay,
 * getResultLauncher and the dialog helpers are not declared here and come from the base activity.
 */
public class CreateGroupActivity extends BaseLocationBindingActivity<ActivityCreateGroupBinding> implements View.OnClickListener {
    private static final String TAG = CreateGroupActivity.class.getSimpleName();
    private GameSelectionView gameSelectionView;
    private ProgressDialogView progressDialogView;
    private TransparentDialogView transparentDialogView;
    private TransparentDialogView confirmationDialogView;
    /**
     * Screen width and usable height in pixels, filled once in initViews. width / 2 centres the
     * progress view horizontally, and height anchors it above the bottom layout at step 5.
     */
    private int width;
    private int height;
    /**
     * Debounce flag for taps on the game logo. A tap sets it and the runnable posted 220 ms later
     * clears it, so further taps inside that window are ignored.
     */
    private boolean delay;
    /**
     * Games reloaded from the memory cache in loadGames. They are scanned for the highest jackpot
     * at step 3 and handed to the game selection view. The field stays null if the reload throws
     * on first load.
     */
    private List<Game> games;
    /**
     * The selected game. It is preset to the highest-jackpot game at step 3, replaced by a pick in
     * the selection view, and saved as JSON on rotation. shareGroup also fills it from the created
     * group when it is null.
     */
    private Game game;
    private LoginResponse login;
    private int mCurrentStep = 0; // 1: Group name, 2: Group logo, 3: Game selection, 4: Create group, 5: Invitees
    private final ArrayList<GroupMemberResource> memberList = new ArrayList<>();
    /**
     * Invitees built by addContactResource from the contact picker result. inviteMembers sends one
     * member request for each entry.
     */
    private final ArrayList<ContactResource> contactList = new ArrayList<>();
    /**
     * BuyInTextWatcher writes this value. Typed values above 100 are capped to 100, an empty field
     * stores 0, and unparseable text resets it to 10.
     */
    private int buyIn = 10;
    /**
     * Invite message returned by the contact picker as output_message. It is copied into each
     * ContactResource, and null becomes an empty message.
     */
    private String messageInviteFriend = "";

    String pathGroupImage = "";
    ImageLoader imgLoader;
    DisplayImageOptions mOpts;

    /**
     * Null until the server returns the group at step 4. finishCreation sets it to the reloaded
     * copy when there is one, and inviteMembers and shareGroup both depend on it being set.
     */
    private Group newGroupCreated;
    private BaseDataManager baseDataManager;
    /**
     * True while the empty-name alert is open. It stops HideKeyboardListener from auto-submitting
     * the name again underneath the dialog.
     */
    private boolean mIsShowDialogEmptyGroupName;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_group;
    }

    private MidoAnalytics getAnalyticsHelper() {
        return getAnalytics();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.imgLoader = ImageLoader.getInstance();
        // Shared options for every image shown here: disk and memory caching, exact scaling, EXIF
        // orientation respected, and RGB_565 decoding, which uses 2 bytes per pixel instead of 4.
        this.mOpts = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();
        this.login = AndroidApp.getLoginResponse();
        this.initViews();
        // restoreState must run after initViews, because it uses progressDialogView and
        // transparentDialogView, which initDialogViews creates.
        this.restoreState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("pathGroupImage", this.pathGroupImage);
        // The step and max step are read from the progress view, not from mCurrentStep.
        // restoreState pushes both back into that view before calling goToStep.
        int currentStep = this.progressDialogView.getCurrentStep();
        int maxStep = this.progressDialogView.getMaxStep();
        outState.putInt("step", currentStep);
        outState.putInt("maxStep", maxStep);
        outState.putInt("buyIn", this.buyIn);
        ALog.debugObject(TAG, "onSaveInstanceState() @buyIn=" + this.buyIn);
        Gson gson = new Gson();
        // Only non-null objects are written, and restoreState checks containsKey before reading
        // them. A missing key therefore leaves the field null rather than failing to parse.
        if (this.game != null) {
            outState.putString("game", gson.toJson(this.game));
        }
        if (this.newGroupCreated != null) {
            outState.putString("newGroupCreated", gson.toJson(this.newGroupCreated));
        }

        super.onSaveInstanceState(outState);
    }

    /////// ROTATION SUPPORT ///////
    public void restoreState(Bundle state) {
        // On a fresh start this returns at once. mCurrentStep then stays 0, so the group
        // description that initDialogViews posts at 350 ms is shown.
        if (state == null) return;
        if (this.transparentDialogView != null) {
            // On recreation the intro dialog is dismissed at 200 ms. For a restored step 0, the
            // 350 ms runnable in initDialogViews still sees step 0 and shows it again.
            mBinding.layContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    transparentDialogView.dismissImmediately();
                }
            }, 200L);
        }

        this.pathGroupImage = state.getString("pathGroupImage");
        // Bundle.getInt returns 0 for a missing key, so a bundle without "buyIn" restores a buy-in
        // of 0, not the default 10.
        this.buyIn = state.getInt("buyIn");
        ALog.debugObject(TAG, "onLoadInstanceState() @buyIn=" + this.buyIn);
        int currentStep = state.getInt("step");
        int maxStep = state.getInt("maxStep");
        if (state.containsKey("game")) {
            String gameJson = state.getString("game");
            this.game = JsonConverter.gameFromJson(gameJson);
        }
        if (state.containsKey("newGroupCreated")) {
            this.newGroupCreated = new Gson().fromJson(state.getString("newGroupCreated"), Group.class);
        }

        this.progressDialogView.setCurrentStep(currentStep);
        this.progressDialogView.setMaxStep(maxStep);
        // Re-enters the saved step. Step 0 only records the value, leaving the intro to the
        // delayed runnable.
        this.goToStep(currentStep);
    }

    /////// ACTIVITY RESULT ///////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the image-process result and 2100 is the contact picker. On a non-OK
        // result each one goes back to where the wizard was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                this.handleCropResult(data);
            } else if (requestCode == 2100) {
                if (data != null) {
                    this.messageInviteFriend = data.getStringExtra("output_message");
                    ArrayList<String> contacts = data.getStringArrayListExtra("output_contact");
                    // The lists are cleared only when the picker returns at least one contact. A
                    // null or empty list keeps the previous invitees, and the confirmation below
                    // is still shown.
                    if (contacts != null && !contacts.isEmpty()) {
                        this.memberList.clear();
                        this.contactList.clear();

                        // Create member resources
                        Contact contact;
                        int contactType;
                        for (String input : contacts) {
                            contact = JsonConverter.contactFromJson(input);
                            contactType = contact.typeAccount;
                            // Logs one analytics event per invitee by account type (0, 2, 1 or 3).
                            // Any other type logs nothing but is still added below.
                            if (contactType == 0) {
                                getAnalyticsHelper().logGroupInviteSendContact(this);
                            } else if (contactType == 2) {
                                getAnalyticsHelper().logGroupInviteSendDirectEntry(this);
                            } else if (contactType == 1) {
                                getAnalyticsHelper().logGroupInviteSendMidoFriend(this);
                            } else if (contactType == 3) {
                                getAnalyticsHelper().logGroupInviteSendFacebook(this);
                            }
                            // With contact resource
                            CreateGroupActivity.addContactResource(contact, contactList, messageInviteFriend);
                        }
                    }
                }

                mBinding.layoutBottom.setVisibility(View.GONE);
                // The invitees confirmation is anchored 3 dp below the top edge of the buy-in
                // field, and its Done button invites them into the group created at step 4.
                int[] location = {0, 0};
                mBinding.editTextBuyIn.getLocationInWindow(location);
                float offsetTop = location[1] + DimensionUtils.dpToPx(this, 3.0F);
                confirmationDialogView.showInviteesConfirmation(offsetTop);
                confirmationDialogView.setDoneButtonOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inviteMembers();
                    }
                });
            }
        } else {
            if (requestCode == 2100) {
                // A cancelled contact pick re-shows the current progress step, which is normally
                // 5.
                this.goToStep(this.progressDialogView.getCurrentStep());
            } else if (requestCode == 1001) {
                // A cancelled image process still moves on to the logo confirmation, so the user
                // can continue without a logo.
                this.showLogoConfirmation();
            }
        }
    }

    /**
     * Converts one picked Contact into a request ContactResource appended to out. A null contact
     * adds nothing, and the other cases are described in the comment inside.
     */
    public static void addContactResource(Contact c, ArrayList<ContactResource> out, String messageInvite) {
        if (c == null) return;

        // referenceId is the current time in milliseconds as a decimal string, such as
        // "1700000000000". inviteMembers copies it onto each member.
        String id = System.currentTimeMillis() + "";

        ContactResource contactResource = new ContactResource();
        com.quaretix.api.request.resources.Contact contact = new com.quaretix.api.request.resources.Contact();

        contactResource.referenceId = id;
        contact.firstName = c.firstName;
        contact.lastName = c.lastName;

        if (messageInvite != null) {
            contactResource.message = messageInvite;
        } else {
            contactResource.message = "";
        }

        SocialNetworks socialNetworks = c.socialNetworks;
        if (socialNetworks != null) {
            // The request contact refers to the same SocialNetworks object as the source contact
            // rather than a copy. The selected flags below are set only for networks whose id is
            // present.
            contact.socialNetworks = socialNetworks;
            if (StringUtils.isNotNullOrEmpty(c.getFacebookId())) {
                contact.socialNetworks.getFacebook().selected = true;
            }
            if (StringUtils.isNotNullOrEmpty(c.getMidoId())) {
                contact.socialNetworks.getMido().selected = true;
            }
        }

        // Contacts of any type other than TYPE_CONTACT_PHONE send only their first email and first
        // phone. TYPE_CONTACT_PHONE sends every active email, and every active phone only when a first
        // phone exists. A TYPE_CONTACT_PHONE contact with no emails and no phones adds nothing to out.
        if (c.typeAccount != Contact.TYPE_CONTACT_PHONE) {
            if (!TextUtils.isEmpty(c.getFirstEmail())) {
                ContactInfoResource infoRes = new ContactInfoResource();
                infoRes.setValue(c.getFirstEmail());
                contact.emailAddresses.add(infoRes);
            }
            if (!TextUtils.isEmpty(c.getFirstPhoneNumber())) {
                ContactInfoResource infoRes = new ContactInfoResource();
                infoRes.setValue(c.getFirstPhoneNumber());
                contact.phoneNumbers.add(infoRes);
            }
            contactResource.setContact(contact);
            out.add(contactResource);
        } else if (!CollectionUtils.isNullOrEmpty(c.emailAddresses) || !CollectionUtils.isNullOrEmpty(c.phoneNumbers)) {
            ContactInfoResource infoRes;
            if (c.emailAddresses != null) {
                for (ContactItem item : c.emailAddresses) {
                    if (!item.isActive) continue;
                    infoRes = new ContactInfoResource();
                    infoRes.setValue(item.value);
                    contact.emailAddresses.add(infoRes);
                }
            }
            if (!TextUtils.isEmpty(c.getFirstPhoneNumber())) {
                for (ContactItem item : c.phoneNumbers) {
                    if (!item.isActive) continue;
                    infoRes = new ContactInfoResource();
                    infoRes.setValue(item.value);
                    contact.phoneNumbers.add(infoRes);
                }
            }
            contactResource.setContact(contact);
            out.add(contactResource);
        }
    }

    /**
     * Returns true only when the crop result has no path, telling handleCropResult to show the
     * logo confirmation itself. A false return means processImageFile has started and will show
     * the confirmation when it finishes.
     */
    private boolean applyCropResult(Intent data) {
        CropImage.ActivityResult activityResult = CropImage.getActivityResult(data);
        Uri resultUri = activityResult.getUri();
        String imagePath = resultUri.getPath();
        if (imagePath == null) return true;
        // Shows a loading placeholder while the file is re-encoded. refreshGroupImage replaces it
        // on success.
        mBinding.imgGroupLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_loading));
        this.processImageFile(imagePath);

        return false;
    }

    /**
     * Decodes the picked file and re-encodes it as JPEG at quality 90 under a new image URI. If
     * the sampled decode fails or returns null, a plain decode is tried. If saving fails, the
     * original path is kept. If the observable errors, pathGroupImage is left unchanged and the
     * loading drawable stays. Either way the wizard goes on to the logo confirmation.
     */
    private void processImageFile(final String filePath) {
        Observable<String> observable = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // load the decoded bitmap
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapUtils.decodeSampledBitmapFromFile(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeFile(filePath);
                }
                // create new image info
                String croppedPath = filePath;
                try {
                    Uri imageUri = FileUtils.createImageUri(CreateGroupActivity.this.getActivity(), Bitmap.CompressFormat.JPEG);
                    FileUtils.saveBitmap(CreateGroupActivity.this.getActivity(), bitmap, imageUri, Bitmap.CompressFormat.JPEG, 90);
                    croppedPath = imageUri.getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return croppedPath;
            }
        });
        DisposableObserver<String> disposable = new DisposableObserver<String>() {
            @Override
            public void onNext(String path) {
                CreateGroupActivity.this.pathGroupImage = "file://" + path;
                CreateGroupActivity.this.refreshGroupImage();
            }

            @Override
            public void onError(Throwable e) {
                // Errors route to onComplete, so the wizard always reaches the logo confirmation.
                onComplete();
            }

            @Override
            public void onComplete() {
                CreateGroupActivity.this.showLogoConfirmation();
            }
        };
        this.subscribeObservable(observable, disposable);
    }

    /////// ACTIONS ///////
    private void handleCropResult(Intent data) {
        // A null result clears any previous logo, restoring the placeholder, and moves on without
        // one.
        if (data == null) {
            this.pathGroupImage = "";
            this.refreshGroupImage();
            this.showLogoConfirmation();
        } else {
            boolean error = this.applyCropResult(data);
            if (error) {
                this.showLogoConfirmation();
            }
        }
    }

    /**
     * Any step outside 0..5 is recorded in mCurrentStep but shows nothing. Step 0 is the intro
     * state that initDialogViews fills.
     */
    private void goToStep(int step) {
        this.mCurrentStep = step;
        switch (step) {
            case 0:
                break;
            case 1:
                this.showGroupNameStep();
                break;
            case 2:
                this.showGroupLogoStep();
                break;
            case 3:
                this.showGameStep();
                break;
            case 4:
                this.showCreateGroupStep();
                break;
            case 5:
                this.showInviteesStep();
                break;
        }
    }

    /**
     * Going back from step 4 skips step 3, because step 3 forwards straight to 4 when the max step
     * is 3. Trace: 4 becomes 2, 2 becomes 1, and 1 becomes 0, which exits. From 5 it goes to 4.
     */
    private void goBackStep() {
        if (this.mCurrentStep > 0) {
            if (this.mCurrentStep == 4) {
                this.mCurrentStep -= 1;
            }
            this.mCurrentStep -= 1;
        }
        if (this.mCurrentStep == 0) {
            this.exitScreen();
        } else {
            this.goToStep(this.mCurrentStep);
        }
    }

    /////// on CLICK ///////
    private void onDoneButtonClicked() {
        this.exitScreen();
    }

    private void onWalletClicked() {
        this.openWalletIfAvailable();
    }

    private void onTitleClicked() {
        // After the name is confirmed the title shows the formatted name. Tapping it while still
        // at step 1 re-opens the name entry.
        if (this.mCurrentStep == 1) {
            this.showGroupNameStep();
        }
    }

    /**
     * Builds a CreateGroupResource and sends it. The loading dialog shown first is dismissed by
     * the error branches of the callback or later by finishCreation.
     */
    private void createGroup() {
        LoadingDialog.showWithMessage(this.getActivity(), this.getString(R.string.creating_group));
        String multiGameIds = RemoteConfigProvider.getStringConfig("multi_game_ids");
        // The remote config value is a comma-separated id list. An empty value falls back to
        // "1,2,4".
        String gameIds = TextUtils.isEmpty(multiGameIds) ? "1,2,4" : multiGameIds;

        // Recheck current games
        List<Game> currGames = MemCache.getInstance(this.getActivity()).reloadGames();
        String[] commonGameIds = gameIds.split(",");
        List<String> commonGameStrs = new ArrayList<>();
        for (String id : commonGameIds) {
            commonGameStrs.add(id.trim());
        }
        List<String> gameIdList = new ArrayList<>();
        for (Game game : currGames) {
            // Keeps only configured ids that also belong to a currently loaded game, in the order
            // of currGames. If none match, GameUtils.defaultGameIds is used instead.
            if (commonGameStrs.contains(game.gameId)) {
                gameIdList.add(game.gameId);
            }
        }
        // Safe check
        if (gameIdList.size() == 0) {
            gameIdList.addAll(GameUtils.defaultGameIds);
        }

        // The ids are sorted as strings, so "10" comes before "2". With config "4, 1, 2" and all
        // three games loaded, the request carries ["1","2","4"].
        Collections.sort(gameIdList);

        CreateGroupResource res = new CreateGroupResource();
        res.groupType = 2;
        res.gameIds = gameIdList.toArray(new String[0]);
        res.groupName = mBinding.editTextGroupName.getText().toString().trim();

        // Start retry create group timer
        TimeoutRetryProvider.startRetryTimer();

        // The retry timer started just above is cancelled in onGroupCreated when the group is
        // null, or in finishCreation on success.
        ServiceHelper.createGroup(this.login.authenticationInfo, res, new ResultCallback<MidoApiUIRetry<Group>>() {
            @Override
            public void onCallback(MidoApiUIRetry<Group> retry) {
                final int retryStatus = retry.status;
                // Status 5 passes the response body to onGroupCreated, and 6 shows the returned
                // error title and message. 3 and 4 show the screenshot dialog and 2 the system
                // dialog. Any other status does nothing here.
                switch (retryStatus) {
                    case 6:
                        LoadingDialog.dismissInstance();
                        showErrorMessage(retry.errorTitle, retry.errorMessage);
                        break;
                    case 3:
                    case 4:
                        LoadingDialog.dismissInstance();
                        CreateGroupActivity.this.showScreenshotDialog();
                        break;
                    case 2:
                        LoadingDialog.dismissInstance();
                        CreateGroupActivity.this.showSystemDialog(null);
                        break;
                    case 5:
                        CreateGroupActivity.this.onGroupCreated(retry.responseBody);
                        break;
                }
            }
        });
    }

    /**
     * The picker is reached at step 5, after the group exists, so each invitee is invited into it
     * (PUT groups/{id}/members as an invitee) instead of creating the group again; the group is
     * then read again and step 5 shown with its members.
     */
    private void inviteMembers() {
        LoadingDialog.show(this.getActivity());
        // The count is one higher than the number of invitees, and the extra answered call after
        // the loop takes it to zero. With 2 invitees the count starts at 3, and loadGroupDetails
        // runs once, after both callbacks and the loop have finished. With no invitees it runs
        // immediately.
        final int[] left = {this.contactList.size() + 1};
        Runnable answered = () -> {
            if (--left[0] == 0) this.loadGroupDetails(this.newGroupCreated);
        };
        for (ContactResource c : this.contactList) {
            GroupMemberResource member = new GroupMemberResource();
            member.groupId = this.newGroupCreated.groupId;
            member.firstName = c.contact.firstName;
            member.lastName = c.contact.lastName;
            // Only the first phone and first email of each contact are sent, or null when the list
            // is empty.
            member.phoneNumber = c.contact.phoneNumbers.isEmpty() ? null : c.contact.phoneNumbers.get(0).value;
            member.emailAddress = c.contact.emailAddresses.isEmpty() ? null : c.contact.emailAddresses.get(0).value;
            member.memberStatus = GroupMember.STATUS_INVITEE;
            member.referenceId = c.referenceId;
            member.message = c.message;
            // The callback ignores the returned group, so a failed request still counts down
            // toward the reload.
            ServiceHelper.updateGroupMember(this.login.authenticationInfo, member.groupId, member, group -> answered.run());
        }
        answered.run();
    }

    /////// ANOTHER ///////
    private void exitScreen() {
        this.finish();
        // The transition is applied right after finish so the screen leaves with the scale
        // animation.
        TransitionUtils.applyScaleEnterTransition(this);
    }

    private void onGroupCreated(final Group group) {
        // Without a group the wizard stays at step 4, with the timer and the loading dialog
        // stopped, so the user can press Create again.
        if (group == null) {
            // Stop retry create group timer
            TimeoutRetryProvider.cancelRetryTimer();
            // Dismiss loading
            LoadingDialog.dismissInstance();
            return;
        }

        getAnalyticsHelper().logGroupCreated(this.getActivity());

        // upload group image if any
        if (StringUtils.isNotNullOrEmpty(this.pathGroupImage)) {
            // show dialog
            LoadingDialog.showWithMessage(this.getActivity(), this.getString(R.string.uploading_image));
            // With a logo the upload comes first and the reload follows in its callback. Without
            // one the group is reloaded straight away.
            this.uploadGroupImage(group);
        } else {
            this.loadGroupDetails(group);
        }
    }

    private void uploadGroupImage(final Group group) {
        Bitmap bmp = BitmapFactory.decodeFile(this.pathGroupImage.replace("file://", ""));
        byte[] bytes = BitmapUtils.toJpegByteArray(bmp);
        ServiceHelper.uploadData(this.login.authenticationInfo, group.groupId, bytes, new ResultCallback<ResponseBody>() {
            @Override
            public void onCallback(ResponseBody responseBody) {
                // The reload runs whatever response body arrives, so the upload outcome does not
                // stop creation from finishing.
                CreateGroupActivity.this.loadGroupDetails(group);
            }
        });
    }

    private void loadGroupDetails(final Group group) {
        // Fetches the group again so the cached and posted copy includes server-side changes such
        // as the uploaded logo or new members.
        ServiceHelper.getGroup(this.login.authenticationInfo, group.groupId,
                group2 -> CreateGroupActivity.this.finishCreation(group, group2));
    }

    /**
     * Runs after creation and again after inviteMembers. Each run cancels the timer, dismisses
     * loading, re-caches the group, re-posts the events and shows step 5.
     */
    private void finishCreation(Group group, Group group2) {

        // Stop retry create group timer
        TimeoutRetryProvider.cancelRetryTimer();

        // Dismiss loading
        LoadingDialog.dismissInstance();

        // Falls back to the group passed in when the reload returns null, so newGroupCreated is
        // never set to null here.
        if (group2 != null) {
            this.newGroupCreated = group2;
        } else {
            this.newGroupCreated = group;
        }

        this.getMemCache().saveGroup(this.newGroupCreated);

        FireBaseEvent firebaseEvent = new FireBaseEvent(6);
        firebaseEvent.setSecondAction(3);
        firebaseEvent.setDelayTime(5000L);
        firebaseEvent.setData(newGroupCreated);
        EventBusProvider.INSTANCE.post(firebaseEvent);
        // RESULT_OK tells the calling screen that a group now exists, even if the user leaves from
        // step 5 without inviting anyone.
        this.setResult(RESULT_OK);
        this.postGroupEvent(this.newGroupCreated);
        // Step 5 shows the invitee controls, and from there onBackPressed exits instead of
        // returning to the create step.
        this.goToStep(5);
    }

    private void postGroupEvent(Group group) {
        GroupEvent groupEvent = new SelfGroupEvent(-10);
        groupEvent.setGroup(group);
        EventBusProvider.INSTANCE.post(groupEvent);

        getAnalyticsHelper().logGroupCreated(this);
    }

    public void refreshGroupImage() {
        // An empty path shows the choose-picture placeholder. Any other value is loaded through
        // the image loader with the shared options.
        if (!this.pathGroupImage.equals("")) {
            this.imgLoader.displayImage(this.pathGroupImage, mBinding.imgGroupLogo, this.mOpts);
        } else {
            mBinding.imgGroupLogo.setImageResource(R.drawable.ic_choose_group_picture);
        }
    }

    private void initDialogViews() {
        mBinding.tvTitle.setText(R.string.group_creation);
        mBinding.imgMonarchIcon.setVisibility(View.GONE);
        mBinding.editTextGroupName.setVisibility(View.GONE);

        // Create dialog view
        this.transparentDialogView = new TransparentDialogView(this);
        // All three dialog views share this single MATCH_PARENT params object.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.transparentDialogView.setLayoutParams(layoutParams);
        // Create dialog view
        this.progressDialogView = new ProgressDialogView(this);
        this.progressDialogView.setLayoutParams(layoutParams);
        // Create dialog view
        this.confirmationDialogView = new TransparentDialogView(this);
        this.confirmationDialogView.setLayoutParams(layoutParams);

        // The Done button of the intro dialog begins the wizard at step 1 once its dismiss
        // animation finishes.
        this.transparentDialogView.setDoneButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transparentDialogView.dismissAnimated(new DialogCallback() {
                    @Override
                    public void onResult(String result) {
                        CreateGroupActivity.this.goToStep(1);
                    }
                });
            }
        });

        // Waiting
        mBinding.layContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The intro appears only if no step has started within 350 ms, for example through
                // a restored state.
                if (mCurrentStep == 0) {
                    transparentDialogView.showGroupDescription(-1.0F);
                }
            }
        }, 350);
    }

    private void initViews() {
        this.loadGames();

        // Seeds the field with the default buy-in of 10. The hint "0" shows when the field is
        // emptied, which BuyInTextWatcher stores as 0.
        mBinding.editTextBuyIn.setText(String.valueOf(this.buyIn));
        mBinding.editTextBuyIn.setHint("0");
        mBinding.editTextBuyIn.addTextChangedListener(new BuyInTextWatcher());

        this.refreshWalletBalance();

        mBinding.toolbarBack.getBackButton().setOnClickListener(this);
        mBinding.viewWallet.setOnClickListener(this);
        mBinding.tvDone.setOnClickListener(this);

        mBinding.layoutBottom.setOnClickListener(this);
        // "New members" at the invitees step: the contacts to invite (start type 101, the group invite) come back as request 2100
        mBinding.tvInviteMember.setOnClickListener(v -> this.startActivityForResult(new Intent(this, ContactsActivity.class).putExtra("contactStartType", 101), 2100));

        mBinding.tvTitle.setOnClickListener(this);

        int heightStatusBar = Utils.getStatusBarHeight(this.getActivity());
        Display display = this.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        this.width = point.x;
        // Usable height is the screen height minus the status bar. A bar taller than 24 dp is
        // added back. At density 3, 24 dp is 72 px, so a 100 px bar on a 2000 px screen gives
        // 2000, and a 63 px bar gives 1937.
        this.height = point.y - heightStatusBar;

        int heightStatusBarDefault = Utils.dpToPx(this.getResources(), 24f);
        if (heightStatusBar > heightStatusBarDefault) {
            this.height += heightStatusBar;
        }
        ALog.infoObject(TAG, "initViews::size: " + point + ", heightStatusBar: " + heightStatusBar + ", heightStatusBarDefault: " + heightStatusBarDefault
        + ", height: " + this.height);

        // Parks focus on the toolbar wallet so the name field does not take focus and raise the
        // keyboard on entry.
        this.findViewById(R.id.tv_toolbar_wallet).requestFocus();

        // Focus changes reported to HideKeyboardListener submit the name automatically at step 1.
        this.setHideKeyboardListener(new HideKeyboardListener());

        this.initDialogViews();
    }

    private void loadGames() {
        // The data manager is created lazily once. The games list itself comes from the memory
        // cache.
        if (this.baseDataManager == null) {
            this.baseDataManager = BaseDataManager.getInstance(this);
        }
        try {
            // A failed reload is only logged, leaving games as it was. It is null on first load.
            games = getMemCache().reloadGames();
        } catch (Exception e) {
            Log.d("CreateGroupActivity", e.toString());
        }
    }

    private void updateJackpotAmount() {
        String jackpotStr = "$0";
        if (this.game != null) {
            // Starts from the current draw and copies over a positive jackpot from the matching
            // draw that findDraw returns. A zero or missing value there keeps the current draw's
            // own jackpot.
            Draw drawGame = DrawProvider.getCurrentDraw(this.game.gameId);
            if (drawGame != null) {
                Draw upToDateDraw = DrawProvider.findDraw(drawGame.gameId, drawGame.gameDrawId);
                if (upToDateDraw != null && upToDateDraw.jackpotValue > 0) {
                    drawGame.jackpotValue = upToDateDraw.jackpotValue;
                }
            }
            if (drawGame != null && drawGame.jackpotValue > 0) {
                // The jackpot is shown in millions. A value of 45,000,000 becomes 45 before
                // formatting with the draw provider's decimal format, giving "$45 MM" when that
                // format shows no decimals.
                jackpotStr = "$" + DrawProvider.createDecimalFormat().format(drawGame.jackpotValue / 1000000d);
            }
        } else {
            // With no game the label keeps "$0 MM", and a log entry records either the games list
            // as JSON or that the list is null.
            String msg;
            if (this.games != null) {
                Gson gson = new Gson();
                msg = "Can not get game from list games: " + gson.toJson(this.games);
            } else {
                msg = "List games is null";
            }
            LogglyUtils.sendLog(msg, "error", CreateGroupActivity.class.getSimpleName());
        }
        mBinding.textViewJackpotAmount.setText(String.format("%1$s MM", jackpotStr));
    }

    private void shareGroup() {
        // Sharing needs a created group with at least one game id. Otherwise the tap does nothing.
        if (this.newGroupCreated == null) return;
        if (this.newGroupCreated.gameIds == null || this.newGroupCreated.gameIds.length <= 0)
            return;

        String gameLogo;
        String gameName;
        Draw drawGame;

        if (this.game == null) {
            // Without a chosen game, the group's first game id is looked up in the memory cache.
            this.game = getMemCache().getGame(this.newGroupCreated.gameIds[0]);
        }
        gameLogo = ShareUtils.getGameLogo(this.game);
        gameName = this.game.gameDisplayName();
        drawGame = getMemCache().getActiveDraw(this.game.gameId);

        // Nothing is shared when that game has no active draw, because the jackpot comes from it.
        if (drawGame == null) return;
        DrawProvider drawProvider = new DrawProvider(drawGame);
        new ShareUtils(this.getActivity()).share(gameName, this.newGroupCreated, gameLogo, drawProvider.getJackpotValue());
    }

    private void showGameStep() {
        // A max step of 3, as set by showGroupNameStep, makes step 3 forward straight to step 4
        // without the game layout.
        if (this.progressDialogView.getMaxStep() == 3) {
            this.goToStep(4);
        } else {
            mBinding.layoutMiddle.setVisibility(View.VISIBLE);
            // Detect jackpot max on top
            final MemCache memCache = MemCache.getInstance(this);
            int jackpotMax = 0;
            Draw draw;
            int temp = 0;
            // Picks the game whose active draw has the largest jackpot in millions. The comparison
            // is strict, so on a tie the earlier game in the list wins. If no jackpot is above 0,
            // any previously chosen game is kept.
            for (Game game :  this.games) {
                draw = memCache.getActiveDraw(game.gameId);
                if (draw != null) {
                    DrawProvider drawProvider = new DrawProvider(draw);
                    temp = drawProvider.getJackpotMillions();
                    if (jackpotMax < temp) {
                        jackpotMax = temp;
                        this.game = game;
                    }
                }
            }
            // The cache's highest-jackpot game is used only when the scan left game null.
            if (this.game == null) {
                this.game = this.getMemCache().getHighestJackpotGame();
            }

            String gameLogo = GameUtils.getThumbnailUrl(this.game);
            String gameName = this.game == null ? "" : this.game.gameDisplayName();

            this.imgLoader.displayImage(gameLogo, mBinding.imageViewGameLogo, this.mOpts);
            mBinding.layoutJackpot.setVisibility(View.VISIBLE);
            mBinding.textViewGameName.setText(gameName);
            this.updateJackpotAmount();

            // Posted so the logo has been laid out. Its window position then gives the tutorial's
            // top offset, 10 dp below the logo's bottom edge.
            mBinding.layoutMiddle.post(new Runnable() {
                @Override
                public void run() {
                    if (progressDialogView.isShowing()) {
                        progressDialogView.hide(null);
                    }
                    if (confirmationDialogView.isOpen()) {
                        confirmationDialogView.dismissAnimated(null);
                    }

                    int[] location = {0, 0};
                    mBinding.imageViewGameLogo.getLocationInWindow(location);
                    float offsetTop = location[1] + mBinding.imageViewGameLogo.getHeight() + DimensionUtils.dpToPx(getApplicationContext(), 10.0F);
                    confirmationDialogView.showGameTutorial(offsetTop);
                    confirmationDialogView.setDoneButtonOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmationDialogView.dismissAnimated(new DialogCallback() {
                                @Override
                                public void onResult(String result) {
                                    CreateGroupActivity.this.goToStep(4);
                                }
                            });
                        }
                    });
                }
            });

            // A new selection view is created each time step 3 is shown. It is added to the
            // container only when the logo is tapped.
            this.gameSelectionView = new GameSelectionView(this, true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.gameSelectionView.setLayoutParams(layoutParams);
            this.gameSelectionView.setGameSelectListener(new GameSelectionView.GameSelectionListener() {
                @Override
                public void onGameSelected(int position, Game selectedGame) {
                    CreateGroupActivity.this.game = selectedGame;
                    String gameLogo = GameUtils.getThumbnailUrl(CreateGroupActivity.this.game);
                    CreateGroupActivity.this.imgLoader.displayImage(gameLogo, mBinding.imageViewGameLogo, CreateGroupActivity.this.mOpts);
                    CreateGroupActivity.this.gameSelectionView.close(false);
                    // Waits 500 ms for the selection view to close, then refreshes the name and
                    // jackpot and shows the tutorial again without its arrow.
                    CreateGroupActivity.this.gameSelectionView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.layoutJackpot.setVisibility(View.VISIBLE);
                            mBinding.textViewGameName.setText(game.gameDisplayName());
                            updateJackpotAmount();
                            int[] location = {0, 0};
                            mBinding.imageViewGameLogo.getLocationInWindow(location);
                            float offsetTop = location[1] + mBinding.imageViewGameLogo.getHeight() + DimensionUtils.dpToPx(getApplicationContext(), 10.0F);
                            confirmationDialogView.showGameTutorial(offsetTop);
                            confirmationDialogView.hideArrow();
                            confirmationDialogView.setDoneButtonOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmationDialogView.dismissAnimated(new DialogCallback() {
                                        @Override
                                        public void onResult(String result) {
                                            CreateGroupActivity.this.goToStep(4);
                                        }
                                    });
                                }
                            });
                        }
                    }, 500);
                }

                @Override
                public void onClose(boolean shouldSelect) {
                    findViewById(R.id.tv_toolbar_wallet).requestFocus();
                    // On a close that should select, the current step is re-entered, which re-runs
                    // the jackpot scan and re-shows the tutorial.
                    if (shouldSelect) {
                        CreateGroupActivity.this.goToStep(CreateGroupActivity.this.mCurrentStep);
                        if (confirmationDialogView.isOpen()) {
                            confirmationDialogView.hideArrow();
                        }
                    }
                }
            });

            mBinding.imageViewGameLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The 220 ms delay lets the progress and confirmation dialogs dismiss before
                    // the snapshots below are taken.
                    if (delay) return;
                    delay = true;
                    progressDialogView.hide(null);
                    confirmationDialogView.dismissAnimated(null);
                    hideKeyboards();
                    mBinding.imageViewGameLogo.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            delay = false;
                            // The selection opens only if it is not already open and the progress
                            // view is no longer showing.
                            if (gameSelectionView.isOpen()) return;
                            if (progressDialogView.isShowing()) return;

                            // Snapshots of the whole container and of the logo are taken through
                            // the drawing cache and passed to the selection view. Caching is
                            // turned off again afterwards.
                            mBinding.layContainer.setDrawingCacheEnabled(true);
                            mBinding.layContainer.addView(gameSelectionView);
                            mBinding.imageViewGameLogo.setDrawingCacheEnabled(true);
                            gameSelectionView.show(Bitmap.createBitmap(mBinding.layContainer.getDrawingCache()),
                                    Bitmap.createBitmap(mBinding.imageViewGameLogo.getDrawingCache()), width, (ArrayList<Game>) games);
                            mBinding.layContainer.setDrawingCacheEnabled(false);
                            mBinding.imageViewGameLogo.setDrawingCacheEnabled(false);
                        }
                    }, 220);
                }
            });
        }
    }

    private void showGroupLogoStep() {
        if (mBinding.frameLogoGroup.getVisibility() == View.GONE) {
            mBinding.frameLogoGroup.setVisibility(View.VISIBLE);
        }
        if (mBinding.layoutMiddle.getVisibility() == View.VISIBLE) {
            mBinding.layoutMiddle.setVisibility(View.GONE);
        }

        // Posted so the logo frame has been measured before showLogoProgress reads its position
        // and height.
        mBinding.frameLogoGroup.post(new Runnable() {
            @Override
            public void run() {
                if (confirmationDialogView.isOpen()) {
                    confirmationDialogView.dismissAnimated(null);
                }
                showLogoProgress();
            }
        });

        mBinding.imgGroupLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClick()) return;
                resetClickDelay();
                // The logo is tappable only at step 2. A showing progress view is hidden first,
                // and the picker opens from its hide callback.
                if (mCurrentStep == 2) {
                    if (progressDialogView.isShowing()) {
                        progressDialogView.hide(new DialogCallback() {
                            @Override
                            public void onResult(String result) {
                                pickGroupImage();
                            }
                        });
                    } else {
                        pickGroupImage();
                    }
                }
            }
        });
    }

    private void showGroupNameStep() {
        mBinding.imgMonarchIcon.setVisibility(View.VISIBLE);
        mBinding.editTextGroupName.setVisibility(View.VISIBLE);

        // Moves the cursor to the end of the typed name when one already exists, for example after
        // going back from step 2.
        String text = mBinding.editTextGroupName.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            mBinding.editTextGroupName.setSelection(text.length());
        }

        mBinding.tvTitle.setText(R.string.create_group);
        mBinding.editTextGroupName.requestFocus();
        mBinding.editTextGroupName.setCursorVisible(true);

        if (mBinding.frameLogoGroup.getVisibility() == View.VISIBLE) {
            mBinding.frameLogoGroup.setVisibility(View.GONE);
        }
        if (mBinding.layoutMiddle.getVisibility() == View.VISIBLE) {
            mBinding.layoutMiddle.setVisibility(View.GONE);
        }
        if (mBinding.layoutBottom.getVisibility() == View.VISIBLE) {
            mBinding.layoutBottom.setVisibility(View.GONE);
        }

        if (this.confirmationDialogView.isOpen()) {
            this.confirmationDialogView.dismissAnimated(null);
        }
        // The max step of 3 makes step 3 skip straight to step 4, as checked in showGameStep.
        this.progressDialogView.setMaxStep(3);
        this.progressDialogView.showAt(true, 1, this.width / 2, DimensionUtils.dpToPx(this, 72.0F));
        mBinding.editTextGroupName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mBinding.editTextGroupName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both a hardware Enter key and the IME Done action submit the name. An empty
                // trimmed name shows the alert instead.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    final String name = mBinding.editTextGroupName.getText().toString().trim();
                    if (name.isEmpty()) {
                        showEmptyNameDialog();
                        return false;
                    }

                    Utils.hideKeyboard(getActivity(), mBinding.editTextGroupName);
                    progressDialogView.hide(new DialogCallback() {
                        @Override
                        public void onResult(String s) {
                            showNameConfirmation(name, s);
                        }
                    });
                }
                // Always returns false, so the event is never marked consumed and the editor's
                // default handling still runs.
                return false;
            }
        });
        this.showSoftKeyboard();
    }

    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mBinding.editTextGroupName, 0);
        }
    }

    private void showNameConfirmation(String name, String offsetTop) {
        String formattedString = String.format(this.getResources().getString(R.string.create_group_tutorial_confirmation_name_title), name);
        mBinding.tvTitle.setText(formattedString);
        mBinding.editTextGroupName.setVisibility(View.GONE);

        // The confirmation is placed at a fixed 100 dp from the top.
        this.confirmationDialogView.showNameConfirmation(name, DimensionUtils.dpToPx(this.getApplicationContext(), 100.0F));
        this.confirmationDialogView.setDoneButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNameDoneClicked(v);
            }
        });
    }

    private void onNameDoneClicked(View v) {
        this.confirmationDialogView.dismissAnimated(new DialogCallback() {
            @Override
            public void onResult(String s) {
                onNameConfirmed(s);
            }
        });
    }

    private void onNameConfirmed(String s) {
        this.goToStep(2);
    }

    private void showLogoProgress() {
        float centerX = width / 2;
        // With a logo the progress view sits at a fixed 290 dp. Without one it sits 24 px below
        // the logo frame's bottom edge, for example at 824 for a frame at y 500 with height 300.
        float showAtY = !this.pathGroupImage.equals("")
                ? DimensionUtils.dpToPx(this, 290.0F)
                : mBinding.frameLogoGroup.getY() + mBinding.frameLogoGroup.getHeight() + 24.0F;
        this.progressDialogView.showAt(true, 2, centerX, showAtY);
    }

    private void pickGroupImage() {
        if (this.confirmationDialogView.isOpen()) {
            this.confirmationDialogView.dismissAnimated(null);
        }
        this.pickImage(new ResultCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap bmp) {
                // The picked bitmap travels to ImageProcessActivity through BitmapProvider rather
                // than the intent. Its result returns as request 1001 to handleCropResult.
                BitmapProvider.setBitmap(bmp);
                // Go to Image Process
                Intent intent = new Intent(CreateGroupActivity.this.getActivity(), ImageProcessActivity.class);
                intent.putExtra("clear_image", true);
                CreateGroupActivity.this.startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * Lets the user pick a picture from the gallery; the callback gets it decoded, and a cancelled
     * pick goes back to the logo confirmation.
     */
    private void pickImage(final ResultCallback<Bitmap> callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The callback clears itself first, so it handles only this one launch.
        this.setResultCallback(result -> {
            this.setResultCallback(null);
            // Only an OK result carrying a data URI loads the bitmap. A cancel or an empty result
            // goes straight to the logo confirmation.
            if (result instanceof ActivityResult && ((ActivityResult) result).getResultCode() == RESULT_OK
                    && ((ActivityResult) result).getData() != null && ((ActivityResult) result).getData().getData() != null) {
                this.loadBitmap(CameraUtils.getRealPathFromUri(this, ((ActivityResult) result).getData().getData()), callback);
            } else {
                this.showLogoConfirmation();
            }
        });
        this.getResultLauncher().launch(Intent.createChooser(intent, this.getString(R.string.contact_support_select_picture)));
    }

    private void showLogoConfirmation() {
        // Any open confirmation is dropped without animation so that the picture confirmation
        // replaces it at once.
        this.confirmationDialogView.dismissImmediately();
        int[] location = {0, 0};
        mBinding.viewLogoBottom.getLocationInWindow(location);
        // The picture confirmation is anchored 8 dp below the bottom edge of viewLogoBottom. Its
        // Done button leads to step 3.
        float topOffset = location[1] + mBinding.viewLogoBottom.getHeight() + DimensionUtils.dpToPx(this, 8.0F);
        this.confirmationDialogView.showPictureConfirmation(topOffset);
        this.confirmationDialogView.setDoneButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmDoneClicked(v);
            }
        });
    }

    private void onConfirmDoneClicked(View v) {
        this.confirmationDialogView.dismissAnimated(new DialogCallback() {
            @Override
            public void onResult(String s) {
                showGameStepFromName(s);
            }
        });
    }

    private void showGameStepFromName(String name) {
        this.goToStep(3);
    }

    private void showCreateGroupStep() {
        // Hides the invite controls that belong to step 5, which matters when going back from
        // there.
        if (mBinding.layoutBottom.getVisibility() == View.VISIBLE) {
            mBinding.layoutBottom.setVisibility(View.GONE);
        }
        mBinding.imgPlus.setVisibility(View.GONE);
        mBinding.tvInviteMember.setVisibility(View.GONE);

        mBinding.tvInviteMember.post(new Runnable() {
            @Override
            public void run() {
                if (confirmationDialogView.isOpen()) {
                    confirmationDialogView.dismissAnimated(null);
                }
                int[] location = {0, 0};
                mBinding.imgGroupLogo.getLocationInWindow(location);
                // The progress view's Create button is placed 80 dp below the logo.
                float topOffset = location[1] + mBinding.imgGroupLogo.getHeight() + DimensionUtils.dpToPx(getActivity(), 80.0F);
                progressDialogView.showAt(true, 4, width / 2, topOffset);
                progressDialogView.setActionButton(R.string.create_group_create_group, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Debounced so a double tap cannot send two create requests.
                        if (!canClick()) return;
                        resetClickDelay();
                        createGroup();
                    }
                });
            }
        });
    }

    private void showInviteesStep() {
        // Hides the toolbar's left area for the invitee step, and the Done button becomes the way
        // out.
        this.findViewById(R.id.lay_toolbar_left).setVisibility(View.GONE);
        if (mBinding.imgMonarchIcon.getVisibility() == View.VISIBLE) {
            mBinding.imgMonarchIcon.setVisibility(View.GONE);
        }
        if (mBinding.tvDone.getVisibility() == View.GONE) {
            mBinding.tvDone.setVisibility(View.VISIBLE);
        }
        if (mBinding.viewWallet.getVisibility() == View.INVISIBLE) {
            mBinding.viewWallet.setVisibility(View.VISIBLE);
        }

        mBinding.tvTitle.setText(R.string.invitees);

        if (mBinding.frameLogoGroup.getVisibility() == View.VISIBLE) {
            mBinding.frameLogoGroup.setVisibility(View.GONE);
        }
        if (mBinding.layoutMiddle.getVisibility() == View.VISIBLE) {
            mBinding.layoutMiddle.setVisibility(View.GONE);
        }
        // The plus icon and the invite text are made visible only when the bottom layout was
        // hidden.
        if (mBinding.layoutBottom.getVisibility() == View.GONE) {
            mBinding.layoutBottom.setVisibility(View.VISIBLE);

            if (mBinding.imgPlus.getVisibility() == View.GONE) {
                mBinding.imgPlus.setVisibility(View.VISIBLE);
            }
            if (mBinding.tvInviteMember.getVisibility() == View.GONE) {
                mBinding.tvInviteMember.setVisibility(View.VISIBLE);
            }
        }
        // Posted so layoutBottom has a measured height when the progress position is computed.
        mBinding.layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                showProgressAtBottom();
            }
        });
    }

    private void showProgressAtBottom() {
        if (this.confirmationDialogView.isOpen()) {
            this.confirmationDialogView.dismissAnimated(null);
        }
        int bottomH = mBinding.layoutBottom.getHeight();
        // The progress view sits just above the bottom layout. With a height of 1937 and a 200 px
        // bottom layout, y is 1737.
        float y = this.height - bottomH;
        this.progressDialogView.showAtWithCallback(false, 5, this.width / 2f, y,
                value -> setProgressOffset(value));
    }

    private void setProgressOffset(float value) {
        this.progressDialogView.show(value);
    }

    /**
     * Submits the name when focus changes, following the same checks and confirmation as the
     * editor action in showGroupNameStep.
     */
    private void submitGroupName() {
        final String name = mBinding.editTextGroupName.getText().toString().trim();
        if (name.isEmpty()) {
            this.showEmptyNameDialog();
            return;
        }

        Utils.hideKeyboard(this.getActivity(), mBinding.editTextGroupName);
        this.progressDialogView.hide(new DialogCallback() {
            @Override
            public void onResult(String s) {
                String formatStr = String.format(getResources().getString(R.string.create_group_tutorial_confirmation_name_title), name);
                mBinding.tvTitle.setText(formatStr);
                mBinding.editTextGroupName.setVisibility(View.GONE);
                confirmationDialogView.showNameConfirmation(name, DimensionUtils.dpToPx(getApplicationContext(), 100.0F));
                confirmationDialogView.setDoneButtonOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmationDialogView.dismissAnimated(new DialogCallback() {
                            @Override
                            public void onResult(String s) {
                                goToStep(2);
                            }
                        });
                    }
                });
            }
        });
    }

    private void showEmptyNameDialog() {
        // Set before the dialog shows and cleared only by OK, so the delayed focus handler cannot
        // resubmit the empty name meanwhile.
        this.mIsShowDialogEmptyGroupName = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.mido_lotto);
        builder.setMessage(R.string.group_name_cannot_be_empty);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mIsShowDialogEmptyGroupName = false;
                mBinding.editTextGroupName.post(new Runnable() {
                    @Override
                    public void run() {
                        showSoftKeyboard();
                    }
                });
            }
        });
        // The dialog cannot be cancelled, so OK is its only exit and always clears the flag.
        builder.setCancelable(false);
        builder.show();
    }

    private void hideKeyboards() {
        final InputMethodManager imm = (InputMethodManager) CreateGroupActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBinding.editTextBuyIn.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mBinding.editTextGroupName.getWindowToken(), 0);

        // Both fields lose focus and the toolbar wallet takes it, so neither field reopens the
        // keyboard.
        mBinding.editTextBuyIn.clearFocus();
        mBinding.editTextGroupName.clearFocus();

        this.findViewById(R.id.tv_toolbar_wallet).requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.toolbarBack.getBackButton()) {
            this.goBackStep();
        } else if (v == mBinding.viewWallet) {
            this.onWalletClicked();
        } else if (v == mBinding.tvDone) {
            this.onDoneButtonClicked();
        } else if (v == mBinding.layoutBottom) {
            // The bottom layout shares the created group and is debounced against repeated taps.
            if (!this.canClick()) return;
            this.resetClickDelay();
            this.shareGroup();
        } else if (v == mBinding.tvTitle) {
            this.onTitleClicked();
        }
    }

    @Override
    public void onBackPressed() {
        // At step 0 there is nothing to go back to, and at step 5 the group already exists, so
        // both steps leave the screen.
        if (this.mCurrentStep == 0 || this.mCurrentStep == 5) {
            this.exitScreen();
        } else {
            this.goBackStep();
        }
    }

    private final class BuyInTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than s, and trims it, so surrounding spaces do not cause the
            // NumberFormatException reset.
            String text = mBinding.editTextBuyIn.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                int buyIn;
                try {
                    buyIn = Integer.valueOf(text);
                    // Values at or below 100 are stored as typed. Anything above 100 is replaced
                    // by 100 in the field.
                    if (buyIn > 100) {
                        CreateGroupActivity.this.buyIn = 100;
                        // setText makes this watcher run again. On that run "100" parses to 100,
                        // is not above 100, and is stored, so the loop ends. The cursor is moved
                        // back to the end.
                        mBinding.editTextBuyIn.setText(String.valueOf(CreateGroupActivity.this.buyIn));
                        mBinding.editTextBuyIn.setSelection(mBinding.editTextBuyIn.length());
                    } else {
                        CreateGroupActivity.this.buyIn = buyIn;
                    }
                } catch (NumberFormatException e) {
                    CreateGroupActivity.this.buyIn = 10;
                    mBinding.editTextBuyIn.setText(String.valueOf(CreateGroupActivity.this.buyIn));
                    mBinding.editTextBuyIn.setSelection(mBinding.editTextBuyIn.length());
                    CreateGroupActivity.this.buyIn = 10;
                }
            } else {
                // An empty field stores 0 without rewriting the text, so the "0" hint shows.
                CreateGroupActivity.this.buyIn = 0;
            }
        }
    }

    private class HideKeyboardListener implements View.OnFocusChangeListener {

        HideKeyboardListener() {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // After 300 ms, any focus change submits the name, but only at step 1 and only when
            // the empty-name alert is not open.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (CreateGroupActivity.this.mCurrentStep == 1 && !CreateGroupActivity.this.mIsShowDialogEmptyGroupName) {
                        CreateGroupActivity.this.submitGroupName();
                    }
                }
            }, 300);
        }
    }
}
