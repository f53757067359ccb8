/*
 * Shows one admin message chosen by the launching intent: onCreate reads an AdminMessage and an
 * optional PreviewResponse from the extras, sets the title, and showAdminContent picks one of four
 * content fragments by the message's data type and adds it to the frame container. The activity
 * also runs runtime permission requests for its fragments. A PermissionEvent delivered on the main
 * thread is stored and, for action 1, handed to the permission launcher. The launcher's callback
 * then posts a PermissionResult with the stored event's action and permissions plus the granted
 * map, and clears the stored event.
 */
package com.quaretix;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentTransaction;

import com.quaretix.api.data.AdminMessage;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.databinding.ActivityAdminOfferBinding;
import com.quaretix.eventbus.PermissionEvent;
import com.quaretix.eventbus.PermissionResult;
import com.quaretix.fragments.AdminOfferShareIncentiveFragment;
import com.quaretix.fragments.AdminOfferShareLinkFragment;
import com.quaretix.fragments.AdminOfferTextFragment;
import com.quaretix.fragments.AdminOfferWebFragment;
import com.quaretix.fragments.BaseFragment;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.utils.ALog;
import com.quaretix.utils.ColorUtils;
import com.quaretix.utils.Utils;

import app.util.TransitionUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdminOfferActivity extends BaseBindingActivity<ActivityAdminOfferBinding> implements View.OnClickListener {
    private static final String TAG = AdminOfferActivity.class.getSimpleName();

    private AdminMessage mAdminMessage;
    private PreviewResponse mPreviewResponse;

    /**
     * Shared between onEventMainThread, which sets it, and the launcher callback, which reads and
     * clears it; only one request is tracked, so a newer event replaces one still awaiting its
     * result.
     */
    private PermissionEvent mPermissionEvent;

    //Request multiple permission
    private final ActivityResultLauncher<String[]> mPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    ALog.infoObject(TAG, "mPermissionLauncher::onActivityResult: " + result);
                    // A result that arrives with no stored event posts nothing, and clearing
                    // afterwards drops any repeated callback for the same request.
                    if (mPermissionEvent != null) {
                        EventBusProvider.INSTANCE.post(new PermissionResult(mPermissionEvent.getAction(),
                                mPermissionEvent.getPermissions(), result));
                        mPermissionEvent = null;
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("SERIALIZABLE_OBJECT")) {
            mAdminMessage = (AdminMessage) getIntent().getSerializableExtra("SERIALIZABLE_OBJECT");
        }

        if (getIntent().hasExtra("PARCELABLE_OBJECT")) {
            mPreviewResponse = getIntent().getParcelableExtra("PARCELABLE_OBJECT");
        }

        mBinding.btBack.setOnClickListener(this);

        // Both extras are optional; without an AdminMessage only the back button is wired and no
        // fragment is ever added.
        if (mAdminMessage != null) {
            mBinding.tvTitle.setText(mAdminMessage.title);
            showAdminContent();
        }
    }

    private void showAdminContent() {
        // Branches are tested in order and the first match wins; a type matching none of them adds
        // no fragment.
        if (mAdminMessage.isDataTypeText()) {
            AdminOfferTextFragment fragment = AdminOfferTextFragment.newInstance(mAdminMessage.content);
            replaceFragment(fragment, AdminOfferTextFragment.TAG);
        } else if (mAdminMessage.isDataTypeHtml() || mAdminMessage.isDataTypeUrl()) {
            boolean isForLeaderboard = false;
            // Only URL content is scanned. The flag becomes true when the query holds
            // is_leaderboard with exactly the lowercase value true, so is_leaderboard=TRUE or a
            // missing value leaves it false. Any parsing exception is printed and also leaves it
            // false.
            if (mAdminMessage.isDataTypeUrl()) {
                try {
                    Uri uri = Uri.parse(mAdminMessage.content);
                    Set<String> keys = Utils.getQueryParameterNames(uri);
                    if (keys != null && keys.size() > 0) {
                        for (String key: keys) {
                            if (key.equals("is_leaderboard")) {
                                String value = uri.getQueryParameter(key);
                                if (value != null && value.equals("true")) {
                                    isForLeaderboard = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            //Hide toolbar for Leaderboard screen
            if (isForLeaderboard) {
                mBinding.layNavigationBar.setVisibility(View.GONE);
                mBinding.lineSeparator.setVisibility(View.GONE);

                // Status bar coloring needs API 21; older devices only lose the navigation bar and
                // separator.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    // let the window draw the status bar background:
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // update status bar color:
                    window.setStatusBarColor(ColorUtils.parseColorSafe("#FF6153"));
                }
            }
            // The first argument tells the fragment whether content is HTML markup or a URL to
            // load.
            AdminOfferWebFragment fragment = AdminOfferWebFragment.newInstance(mAdminMessage.isDataTypeHtml(),
                    mAdminMessage.content, isForLeaderboard);
            replaceFragment(fragment, AdminOfferWebFragment.TAG);
        } else if (mAdminMessage.isDataTypeActionShareLink()) {
            mBinding.tvTitle.setText(getString(R.string.menu_share));
            AdminOfferShareLinkFragment fragment = AdminOfferShareLinkFragment.newInstance();
            replaceFragment(fragment, AdminOfferShareLinkFragment.TAG);
        } else if (mAdminMessage.isDataTypeActionShareIncentive()) {
            // Without a PreviewResponse extra this branch adds nothing, leaving the title from
            // onCreate over an empty container.
            if (mPreviewResponse == null) {
                return;
            }

            mBinding.layNavigationBar.setVisibility(View.GONE);
            mBinding.lineSeparator.setVisibility(View.GONE);

            AdminOfferShareIncentiveFragment fragment = AdminOfferShareIncentiveFragment.newInstance(mPreviewResponse);
            replaceFragment(fragment, AdminOfferShareIncentiveFragment.TAG);
        }
    }

    /**
     * Adds the fragment to frame_container under the given tag without removing earlier ones.
     * commitAllowingStateLoss avoids the exception commit throws after state is saved, at the cost
     * that the transaction may be lost on restore.
     */
    private void replaceFragment(BaseFragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_container, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The back button in onClick routes here too, so both exits finish with the same
        // transition call.
        finish();

        TransitionUtils.applyScaleEnterTransition(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_admin_offer;
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PermissionEvent event) {
        // Events arriving while the activity is not in the foreground are ignored entirely,
        // neither stored nor launched.
        if (!isForeground()) {
            return;
        }

        ALog.infoObject(TAG, "onEventMainThread::PermissionEvent::action: " + event.actionName());

        // Stored for every accepted event, but only action 1 launches a request; for other actions
        // nothing launches and the next event overwrites it.
        mPermissionEvent = event;

        //[BEGIN] Request for permission
        if (event.action == 1) {
            mPermissionLauncher.launch(event.getPermissions());
        }
        //[END] Request for permission
    }
}
