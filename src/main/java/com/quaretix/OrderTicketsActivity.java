package com.quaretix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaretix.api.data.Game;
import com.quaretix.api.data.Link;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.constant.OrderTicketsOption;
import com.quaretix.fragments.AdvancePlayFragment;
import com.quaretix.fragments.AutoPickNumberFragment;
import com.quaretix.fragments.OrderTicketFragment;
import com.quaretix.fragments.PickNumberFragment;
import com.quaretix.fragments.SelectGroupFragment;
import com.quaretix.provider.GameTileProvider;
import com.quaretix.provider.GamesOrdersProvider;
import com.quaretix.provider.GlideProvider;
import com.quaretix.provider.MegaPowerProvider;
import com.quaretix.provider.OrderTicketProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.MidoImageLoader;
import com.quaretix.utils.StringUtils;
import com.quaretix.views.InitialsView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import app.util.TransitionUtils;

/**
 * This activity used for ordering new ticket
 */
public class OrderTicketsActivity extends BaseAuthenticateActivity implements View.OnClickListener {
    private LoginResponse loginResponse;
    //The game that we select
    private Game game;
    //The current fragment
    private String mCurrentFragment;
    //The buyingFor
    private String mBuyingFor;
    //The flag determines whether the autoPlay feature is enabled or not
    private boolean mIsAutoPlay;
    //The flag determines whether purchasing advance play is disabled for this game
    private boolean mDisablePurchaseAdvancePlay;
    //The background of the screen
    private ImageView ivBackground;
    //The button back of the toolbar
    private ImageButton btBack;
    //The avatar of the current user
    private InitialsView ivAvatar;
    //The image icon
    private ImageView mImageIcon;
    private ImageView mImageToolbarTitle;
    private TextView tvTitle;
    private FrameLayout mLayAvatar;
    private TextView mTextDisclaimer;

    public OrderTicketsActivity() {
        game = new Game();
    }

    /**
     * Add a new fragment
     *
     * @param fragment:    The new fragment
     * @param tagFragment: The tag of this fragment
     */
    private void addFragment(Fragment fragment, String tagFragment) {
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.activity_enter_to_bottom, R.anim.fade_out).add(R.id.frame_container, fragment, tagFragment).disallowAddToBackStack().commit();
    }

    /**
     * Replace the current Fragment to another
     *
     * @param fragment:    The new fragment
     * @param tagFragment: The tag of this fragment
     */
    private void replaceFragment(Fragment fragment, String tagFragment, String backStackTag) {
        int animationEnter;
        if (fragment instanceof PickNumberFragment) {
            animationEnter = R.anim.view_animation_from_top_to_bottom;
        } else {
            animationEnter = R.anim.activity_enter_to_bottom;
        }

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(animationEnter, R.anim.fade_out)
                .replace(R.id.frame_container, fragment, tagFragment)
                .addToBackStack(tagFragment)
                .commit();
    }

    /**
     * Set the avatar of the user
     */
    private void loadAvatar(String avatarName, String avatarUrl, InitialsView initialsView) {
        if (TextUtils.isEmpty(avatarUrl)) {
            initialsView.setInitials(avatarName, null);
        }
        else {
            ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    Bitmap iconApp = BitmapFactory.decodeResource(OrderTicketsActivity.this.getResources(), R.drawable.img_loading);
                    initialsView.setInitials(avatarName, iconApp);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    initialsView.setInitials(avatarName, loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    initialsView.setInitials(avatarName, null);
                }
            };
            ImageLoader.getInstance().loadImage(avatarUrl, MidoImageLoader.mOptsNoLoading, imageLoadingListener);
        }
    }

    /**
     * Check whether the user is available to add the AdvancePlay
     * @return boolean
     */
    private boolean canAddAdvancePlay() {
        return isUserLoggedIn() && !isPurchaseAdvancePlayDisabled() && OrderTicketProvider.getInstance().getAdvancePlayTickets() != null;
    }

    /**
     * Set up the title and the icon for the buying-for option
     */
    private void setupBuyingForHeader() {
        if (TextUtils.isEmpty(mBuyingFor)) {
            mBuyingFor = "BUYING_FOR_ME";
        }
        mImageIcon.setVisibility(View.GONE);
        mLayAvatar.setVisibility(View.GONE);

        switch (mBuyingFor) {
            case "BUYING_FOR_ME":
                setTitleRes(R.string.order_tickets);
                if (loginResponse != null) {
                    loadAvatar(loginResponse.getAvatarName(), Link.getLinkImage(loginResponse.links), ivAvatar);
                    mLayAvatar.setVisibility(View.VISIBLE);
                }
                break;

            case "BUYING_FOR_GROUP_DETAIL":
                setTitleRes(R.string.order_tickets);
                mImageIcon.setImageResource(R.drawable.ic_buy_for_group);
                mImageIcon.setVisibility(View.VISIBLE);
                break;

            case "BUYING_FOR_GIFT":
                setTitleRes(R.string.order_tickets);
                mImageIcon.setImageResource(R.drawable.ic_buy_for_gift);
                mImageIcon.setVisibility(View.VISIBLE);
               break;

            case "BUYING_FOR_GROUP":
                setTitleRes(R.string.choose_a_group);
                mImageIcon.setImageResource(R.drawable.ic_buy_for_group);
                mImageIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Show the game background and the disclaimer
     */
    private void showGameBackgroundAndDisclaimer() {
        String backgroundUrl = GameUtils.getImageUrl(game);
        if (StringUtils.isNotNullOrEmpty(backgroundUrl)) {
            GlideProvider.loadUrl(getActivity(), backgroundUrl, ivBackground);
        }

        boolean showDisclaimer = !MegaPowerProvider.isSupported() && (game.gameName.equals("Powerball FL") || game.gameName.equals("Mega Millions FL"));
        if (showDisclaimer) {
            String msg = getString(R.string.order_tickets_power_play_not_support);
            int color = Color.WHITE;
            if (game.gameName.equals("Mega Millions FL")) {
                msg = getString(R.string.order_tickets_megaplier_not_support);
                color = Color.parseColor("#FFE02E");
            }
            mTextDisclaimer.setTextColor(color);
            mTextDisclaimer.setText(msg);
            mTextDisclaimer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Get data from the previous activity that pass to current activity
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("EXTRA_GAME")) {
            game = (Game) intent.getSerializableExtra("EXTRA_GAME");
            mBuyingFor = intent.getStringExtra("buyingFor");
            mIsAutoPlay = intent.getBooleanExtra("AUTOPLAY", false);
        }

        //Update the disable status of the purchase advance play option
        String gameName = game != null ? game.gameName : "";
        if (GameTileProvider.isClosed(gameName, false)) {
            mDisablePurchaseAdvancePlay = true;
        }
    }

    /**
     * Find and bind the view for the layout
     */
    private void bindViews() {
        mLayAvatar = (FrameLayout) findViewById(R.id.lay_avatar);
        tvTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mTextDisclaimer = (TextView) findViewById(R.id.tv_disclaimer);
        btBack = (ImageButton) findViewById(R.id.bt_toolbar_back);
        ivBackground = (ImageView) findViewById(R.id.ivBackground);
        mImageIcon = (ImageView) findViewById(R.id.img_icon);
        mImageToolbarTitle = (ImageView) findViewById(R.id.img_toolbar_title);
        ivAvatar = (InitialsView) findViewById(R.id.ivAvatar);

        btBack.setOnClickListener(this);
        final ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        themeProvider.applyStatusBarTheme(getActivity(), getActivityName());
        themeProvider.applyScreenNameRecursively(getActivityName(), (ViewGroup) findViewById(R.id.lay_container));
    }

    @Override
    public LinearLayout getBaseLayout() {
        return (LinearLayout) findViewById(R.id.layTop);
    }

    /**
     * Get the current game
     */
    public Game getGame() {
        return game;
    }

    /**
     * Get the current buyingFor
     */
    public String getBuyingFor() {
        if (TextUtils.isEmpty(mBuyingFor)) {
            mBuyingFor = "BUYING_FOR_ME";
        }
        return mBuyingFor;
    }

    /**
     * Open the AdvancePlay fragment
     */
    public void openAdvancePlay() {
        getAnalytics().logAdvancePlayTicketSelector(this, "addCartByNumFavAutPick");
        showToolbarImage(R.drawable.ic_advance_play_toolbar);
        setTitleText(getString(R.string.future_plays));
        setCurrentFragment("ADVANCE_PLAY_FRAGMENT");
        openFragment(new AdvancePlayFragment(), "ADVANCE_PLAY_TAG");
    }

    /**
     * Open the OrderCartActivity
     */
    public void openCart() {
        if (mBuyingFor.equals("BUYING_FOR_GIFT")) {
            getAnalytics().logGiftTicketSelector(this, "addCartByNumFavAutPick");
        }
        getAnalytics().logUserGoesCart(this);
        Intent intent = new Intent(this, OrderCartActivity.class);
        intent.putExtra("DISABLE_SHOW_DIALOG_WHEN_GAME_DRAW_PAUSED", mDisablePurchaseAdvancePlay);
        startActivityForResult(intent, 100);
        TransitionUtils.applyTranslateEnterTransition(this);

        //Reset the order ticket
        OrderTicketProvider orderTicketProvider = OrderTicketProvider.getInstance();
        orderTicketProvider.reset();
    }

    /**
     * Open the advance play or not
     */
    public void openCartOrAdvancePlay() {
        if (canAddAdvancePlay()) {
            openAdvancePlay();
            //Reset the order ticket
            OrderTicketProvider orderTicketProvider = OrderTicketProvider.getInstance();
            orderTicketProvider.reset();
        }
        else {
            openCart();
        }
    }

    /**
     * Open the AutoPickNumberFragment or OrderTicketFragment
     */
    public void openGameEntry() {
        if (OrderTicketsOption.isExpressButtons(GamesOrdersProvider.getOrderTicketsOption(game.gameName))) {
            addFragment(new AutoPickNumberFragment(), "AUTO_PICK_TAG");
            mCurrentFragment = "AUTO_PICK_NUMBER_FRAGMENT";
        } else {
            setTitleRes(R.string.order_tickets);
            openFragment(new OrderTicketFragment(), "ORDER_TICKET_TAG");
            mCurrentFragment = "ORDER_TICKET_FRAGMENT";
        }
    }

    /**
     * Tell the user logged in or not
     */
    public boolean isUserLoggedIn() {
        AndroidApp androidApp = AndroidApp.getInstance();
        return androidApp.isLoggedIn();
    }

    /**
     * Hide the toolbar image
     */
    public void hideToolbarImage() {
        if (mImageToolbarTitle.getVisibility() != View.GONE) {
            mImageToolbarTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Check the mIsAutoPlay value
     * @return the mIsAutoPlay value
     */
    public boolean isAutoPlay() {
        return mIsAutoPlay;
    }

    /**
     * Check the mDisablePurchaseAdvancePlay value
     */
    public boolean isPurchaseAdvancePlayDisabled() {
        return mDisablePurchaseAdvancePlay;
    }


    /**
     * Replace the current fragment to another fragment
     * @param fragment:    The fragment that we want to switch to
     * @param tag: The tag of that fragment
     */
    public void openFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, "FRAGMENT_BACKTRACKS");
    }

    /**
     * Set the current fragment
     * @param currentFragment : The current fragment
     */
    public void setCurrentFragment(String currentFragment) {
        mCurrentFragment = currentFragment;
    }

    /**
     * Show the image in the toolbar
     */
    public void showToolbarImage(int imgRes) {
        mImageToolbarTitle.setImageResource(imgRes);
        if (mImageToolbarTitle.getVisibility() == View.GONE) {
            mImageToolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set the title for toolbar
     */
    public void setTitleRes(int titleRes) {
        tvTitle.setText(titleRes);
    }

    /**
     * Set the text title for toolbar
     */
    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            boolean isContinueShopping = data.getBooleanExtra("CONTINUE_SHOPPING", false);
            if (isContinueShopping) {
                setResult(Activity.RESULT_OK, data);
                OrderTicketsActivity.this.finish();
            } else {
                boolean removeAdvancePlayFragment = data.getBooleanExtra("REMOVE_ADVANCE_PLAY_FRAGMENT", false);
                if (mCurrentFragment != null && mCurrentFragment.equals("ADVANCE_PLAY_FRAGMENT") && removeAdvancePlayFragment) {
                    postDelayedTask(50, new Runnable() {
                        @Override
                        public void run() {
                            OrderTicketsActivity.this.onBackPressed();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mCurrentFragment.equals("AUTO_PICK_NUMBER_FRAGMENT")) {
            hideToolbarImage();
            //Close the favorite detail inside the AutoPickNumberFragment first
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("AUTO_PICK_TAG");
            if (fragment instanceof AutoPickNumberFragment) {
                AutoPickNumberFragment fragmentAutoPick = (AutoPickNumberFragment)fragment;
                if (fragmentAutoPick.isFavoriteDetailVisible()) {
                    fragmentAutoPick.hideFavoriteDetail();
                    fragmentAutoPick.updateActivityTitle();
                    return;
                }
            }
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.isStateSaved() && fragmentManager.popBackStackImmediate()) {
            if (mBuyingFor.equals("BUYING_FOR_GROUP")) {
                setTitleRes(R.string.choose_a_group);
            }
        } else {
            OrderTicketsActivity.this.finish();
            TransitionUtils.applyScaleEnterTransition(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tickets);
        overridePendingTransition(R.anim.activity_enter_translate, R.anim.activity_exit_scale);
        getAnalytics().logUserDoOrderCreation(this);

        //Get the login response
        loginResponse = AndroidApp.getLoginResponse();

        //Read the previous intent from the previous activity
        readIntentExtras();

        //Bind the view of the layout
        bindViews();

        //Setup the title and the icon for the buying-for option
        setupBuyingForHeader();

        //Show the game background image or the disclaimer text
        showGameBackgroundAndDisclaimer();

        if (mBuyingFor.equals("BUYING_FOR_GROUP")) {
            //Add the select group fragment
            addFragment(new SelectGroupFragment(), "SELECT_GROUP_TAG");
            mCurrentFragment = "SELECT_GROUP_FRAGMENT";
        }
        else {
            //Add the order ticket fragment or the auto pick fragment
            if (OrderTicketsOption.isExpressButtons(GamesOrdersProvider.getOrderTicketsOption(game.gameName))) {
                //Add the auto pick fragment
                addFragment(new AutoPickNumberFragment(), "AUTO_PICK_TAG");
                mCurrentFragment = "AUTO_PICK_NUMBER_FRAGMENT";
            }
            else {
                //Add the order ticket fragment
                addFragment(new OrderTicketFragment(), "ORDER_TICKET_TAG");
                mCurrentFragment = "ORDER_TICKET_FRAGMENT";
            }
        }
    }

    @Override
    protected void onDestroy() {
        //Clear the order ticket
        OrderTicketProvider orderTicketProvider = OrderTicketProvider.getInstance();
        orderTicketProvider.reset();
        getAnalytics().logUserLeaveOrderCreation(getActivity());
        super.onDestroy();
    }
}
