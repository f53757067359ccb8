/*
 * Shows a blurred-background popup that either asks for a promotion code or reports the result of
 * one, with the state chosen by an integer action type. showPromotion captures the screen, and
 * createAndShow builds the dialog, stores the promo code and calls setActionType. setActionType
 * loads the promo config and background bitmap, lays out the frame, then lets handleActionResult
 * pick the input or message state. The shared mActionType field decides what the single action
 * button does in performAction, and each message state overwrites it through showMessage. Button
 * paths end with an out animation and dismissal, and some then send a PromoObject to the caller; a
 * keyboard observer grows a spacer and scrolls so the input stays visible.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.api.data.Draw;
import com.quaretix.api.response.PromoCode;
import com.quaretix.databinding.DialogPromotionCodeBinding;
import com.quaretix.model.frame.BaseButton;
import com.quaretix.model.frame.BaseFrame;
import com.quaretix.model.frame.FrameSize;
import com.quaretix.model.promo.PromoConfig;
import com.quaretix.model.promo.PromoObject;
import com.quaretix.model.setting.PopupTheme;
import com.quaretix.model.setting.TextThemeStyle;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.GlideProvider;
import com.quaretix.provider.KeyboardHeightProvider;
import com.quaretix.provider.RedeemPromoProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.ALog;
import com.quaretix.utils.AnimFactory;
import com.quaretix.utils.ColorUtils;
import com.quaretix.utils.DateTimeUtils;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.MidoUtils;
import com.quaretix.utils.Utils;

import app.api.ResultCallback;
import app.callback.DimensionListener;
import app.util.AnimatorEndListener;

import java.util.Date;

import callback.DialogCallback2;

/**
 * Serves both as the click listener for the close and action buttons and as the observer that
 * receives keyboard height changes from KeyboardHeightProvider.
 */
public class PromotionCodeDialog extends BaseBindingBlurDialog<DialogPromotionCodeBinding> implements View.OnClickListener, DimensionListener {
    private static final String TAG = PromotionCodeDialog.class.getSimpleName();
    /**
     * Receives a PromoObject only after the dialog has been dismissed; while null, the notify
     * methods return without doing anything.
     */
    private ResultCallback<PromoObject> mCallback;
    /**
     * Set while a keyboard-driven scroll or height animation runs, so onDimensions ignores new
     * events until the animation's end callback clears it.
     */
    private boolean mIsHandlingKeyboard;
    private PromoCode mPromoCode;
    private PromoConfig mPromoConfig;
    /**
     * State code read by performAction: 1 input, 2 and 3 error, 4 wallet, 5 free tickets, 6 auto
     * gift, 10 referral, following the cases in handleActionResult.
     */
    private int mActionType = 1;
    /**
     * Created in the constructor and set to null in dismiss; hideKeyboardIfAlive checks for null
     * so a delayed call after dismissal does nothing.
     */
    private KeyboardHeightProvider mKeyboardHeightProvider;
    /**
     * Private, so instances are built through createAndShow, which also sets the promo code,
     * action type and callback.
     */
    private PromotionCodeDialog(HomeActivity activity) {
        super(activity, R.style.TransparentPopup);

        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        // Uses theme id 4 for the input text, the same id passed to getPopupTheme below.
        themeProvider.applyTextStyle(this.mBinding.edInput, "popup_screen", 4, TextThemeStyle.getPrimaryType(), true, false);

        //ApplyTheme
        PopupTheme popupTheme = themeProvider.getPopupTheme(4);
        if(popupTheme != null){
            int closeColor = ColorUtils.parseColorSafe(popupTheme.getButtonCloseColor());
            // A result of 0 from parseColorSafe is treated as missing or unparsable, so the fixed
            // fallback color is used; a theme color that parses to fully transparent black falls
            // back as well.
            if(closeColor == 0){
                closeColor = ColorUtils.parseColorSafe("#FF6153");
            }
            this.mBinding.imgClose.setColorFilter(closeColor);
            int inputColor = ColorUtils.parseColorSafe(popupTheme.getTextInputColor());
            if (inputColor == 0) {
                inputColor = ColorUtils.parseColorSafe("#FF6153");
            }

            Drawable drawable = this.mBinding.layInput.getBackground();
            // mutate() stops the stroke change from altering the drawable state shared with other
            // views inflated from the same background resource.
            if(drawable != null && (drawable instanceof GradientDrawable)){
                int strokeW = Utils.dpToPx(getContext().getResources(), 2);
                ((GradientDrawable) drawable.mutate()).setStroke(strokeW, inputColor);
            }
        }

        //Set size for textview
        this.mBinding.tvMessage.setMinTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getContext().getResources().getDisplayMetrics()));

        //Set click event
        this.mBinding.btAction.setOnClickListener(this);

        //Close
        this.mBinding.imgClose.setOnClickListener(this);

        this.mBinding.edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable == null){
                    return;
                }
                String number = editable.toString().trim();
                if(TextUtils.isEmpty(number)){
                    if(mBinding.btAction.isEnabled()){
                        mBinding.btAction.setEnabled(false);
                    }
                }else{
                    if(!mBinding.btAction.isEnabled()){
                        mBinding.btAction.setEnabled(true);
                    }
                }
            }
        });

        this.mKeyboardHeightProvider = new KeyboardHeightProvider(activity);

        // Calls showPopup on the provider after 500 ms, skipped if the activity is finishing or
        // the dialog has already been dismissed by then.
        activity.postDelayedTask(500, () -> hideKeyboardIfAlive(activity));

        //set observer
        this.mKeyboardHeightProvider.setObserver(this);
    }

    private String getLocalizedString(int stId) {
        return getContext().getString(stId);
    }

    /**
     * Switches from input to message state: the stored type changes what the next button press
     * does, and the message is rendered as HTML so the bold markers added by callers take effect.
     */
    private void showMessage(int type, String title, String message, String action) {
        this.mActionType = type;
        this.mBinding.tvTitle.setText(title);
        Utils.setHtmlText(this.mBinding.tvMessage, message);
        this.mBinding.btAction.setText(action);
        if (this.mBinding.layInput.getVisibility() == View.VISIBLE) {
            this.mBinding.layInput.setVisibility(View.GONE);
        }
        if (this.mBinding.layMessage.getVisibility() == View.GONE) {
            this.mBinding.layMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The button starts disabled and is enabled by the text watcher once non-blank text is typed.
     */
    private void showInputState() {
        this.mBinding.layInput.setVisibility(View.VISIBLE);
        this.mBinding.btAction.setEnabled(false);
    }

    /**
     * Does nothing when no promo code is set, leaving the laid-out view unchanged. Example: a
     * formatted amount of 25.00 becomes 25 and replaces {amount} in bold.
     */
    private void showWalletMessage() {
        if (this.mPromoCode != null) {
            String amount = MidoUtils.formatCurrencyOrZero(this.mPromoCode.amount);
            amount = amount.replace(".00", "");
            // Text from the promo config wins whenever a config is loaded; the localized string is
            // used only when none is present.
            String text = this.mPromoConfig != null ? this.mPromoConfig.getMessageTexts().getWalletLoad() : getLocalizedString(R.string.promotion_code_message_text_wallet_load);
            text = text.replace("{amount}", "<b>" + amount + "</b>");
            this.showMessage(4, getLocalizedString(R.string.promotion_code_success_wallet_title),
                    text, getLocalizedString(R.string.dialog_ok));
        }
    }

    private void showReferralMessage() {
        String text = this.mPromoConfig != null ? this.mPromoConfig.getMessageTexts().getReferral() : getLocalizedString(R.string.promotion_code_message_text_referral);

        this.showMessage(10, getLocalizedString(R.string.promotion_code_become_referral_title),
                text, getLocalizedString(R.string.dialog_ok));
    }

    /**
     * The draw date comes from the cached active draw for the promo's game id and is formatted
     * only when that draw exists and its date parses.
     */
    private void showFreeTicketsMessage() {
        if (this.mPromoCode != null) {
            int numTickets = this.mPromoCode.numberOfFreeTickets;
            Draw draw = MemCache.getInstance(getContext()).getActiveDraw(this.mPromoCode.gameId);
            String strDate = null;
            if (draw != null) {
                Date date = draw.parseDate();
                if (date != null) {
                    strDate = DateTimeUtils.formatDate(date, "MMMM dd, yyyy");
                }
            }
            String text = this.mPromoConfig != null ? this.mPromoConfig.getMessageTexts().getFreeTickets() : getLocalizedString(R.string.promotion_code_message_text_free_tickets);
            String tAmount = "<b>" + numTickets + "</b>";
            String gameName = "<b>" + this.mPromoCode.gameDisplayName + "</b>";
            String dDate = "<b>" + strDate + "</b>";
            // Each placeholder is replaced with its value wrapped in bold tags before the HTML is
            // rendered.
            text = text.replace("{ticket_amount}", tAmount).replace("{game_name}", gameName)
                    .replace("{draw_date}", dDate);
            this.showMessage(5, getLocalizedString(R.string.promotion_code_success_gift_title),
                     text, getLocalizedString(R.string.dialog_ok));
        }
    }

    private void showErrorMessage() {

        this.showMessage(3, getLocalizedString(R.string.promotion_code_error_title),
                getLocalizedString(R.string.promotion_code_error_message), getLocalizedString(R.string.dialog_ok));
    }

    /**
     * The button label comes from the config's ok button, falling back to a localized label when
     * empty. With more than one free ticket the plural template is used, so 3 tickets formats the
     * plural string with 3.
     */
    private void showAutoGiftMessage() {
        if (this.mPromoCode != null) {
            String text = null;
            if (this.mPromoConfig != null){
                text = this.mPromoConfig.getButtonOk().getText();
            }
            if (TextUtils.isEmpty(text)) {
                text = getLocalizedString(R.string.promotion_code_auto_claim_gift);
            }
            String messageTemplate = getLocalizedString(R.string.promotion_code_auto_gift_message);
            if (this.mPromoCode.numberOfFreeTickets > 1) {
                messageTemplate = getLocalizedString(R.string.promotion_code_auto_gifts_message);
            }
            String message = String.format(messageTemplate, this.mPromoCode.numberOfFreeTickets);
            this.showMessage(6, getLocalizedString(R.string.promotion_code_auto_gift_title),
                    message, text);
            // Enabled explicitly because the button may still be disabled from layout or input
            // state, and this state needs it tappable.
            if(!this.mBinding.btAction.isEnabled()){
                this.mBinding.btAction.setEnabled(true);
            }
        }
    }

    /**
     * Sizes and places the action button from the config's ok-button frame scaled by sizeFactor;
     * an empty configured text falls back to the redeem label, which showMessage may replace
     * later.
     */
    private void layoutActionButton(PromoConfig promoConfig, float sizeFactor) {
        Resources resources = getContext().getResources();
        BaseButton buttonOk = promoConfig.getButtonOk();
        int w = buttonOk.getFrame().getScaledWidth(resources, sizeFactor);
        int h = buttonOk.getFrame().getScaledHeight(resources, sizeFactor);
        this.mBinding.btAction.getLayoutParams().width = w;
        this.mBinding.btAction.getLayoutParams().height = h;
        String text = buttonOk.getText();
        if (TextUtils.isEmpty(text)) {
            text = getLocalizedString(R.string.promotion_code_redeem);
        }
        this.mBinding.btAction.setText(text);
        float x = buttonOk.getFrame().getScaledX(resources, sizeFactor);
        float y = buttonOk.getFrame().getScaledY(resources, sizeFactor);
        this.mBinding.btAction.setX(x);
        this.mBinding.btAction.setY(y);
        this.mBinding.btAction.setAlpha(buttonOk.getAlpha());
    }

    /**
     * Enlarges the close icon and its paw background by 1.5 and pads the paw by a quarter of the
     * new width. Example: a 40x40 frame gives 60x60 with 15 px padding, and when not
     * width-centered x moves left by 20.
     */
    private void layoutCloseButton(PromoConfig promoConfig, float sizeFactor, boolean isWCenter) {
        Resources resources = getContext().getResources();
        BaseButton buttonClose = promoConfig.getButtonClose();
        int w = buttonClose.getFrame().getScaledWidth(resources, sizeFactor);
        int h = buttonClose.getFrame().getScaledHeight(resources, sizeFactor);
        double scale = 1.5;
        int sW = (int)(w * scale);
        int sH = (int)(h * scale);
        int wDif = (sW/4);
        this.mBinding.imgClose.getLayoutParams().width = sW;
        this.mBinding.imgClose.getLayoutParams().height = sH;
        this.mBinding.imgDogPaw.getLayoutParams().width = sW;
        this.mBinding.imgDogPaw.getLayoutParams().height = sH;
        this.mBinding.imgDogPaw.setPadding(wDif, wDif, wDif, wDif);
        float x = buttonClose.getFrame().getScaledX(resources, sizeFactor);
        float y = buttonClose.getFrame().getScaledY(resources, sizeFactor);
        if (!isWCenter) {
            // keep the enlarged button aligned to the original right edge
            x = x - (sW - w);
        }
        this.mBinding.imgClose.setX(x);
        this.mBinding.imgClose.setY(y);
        this.mBinding.imgClose.setAlpha(buttonClose.getAlpha());
    }

    /**
     * Places the data area from the config's data frame scaled by sizeFactor, and tints the paw
     * image grey using SRC_ATOP so only its drawn pixels change.
     */
    private void layoutDataFrame(PromoConfig promoConfig, float sizeFactor) {
        Resources resources = getContext().getResources();
        BaseFrame frame = promoConfig.getDataFrame().getFrame();
        int w = frame.getScaledWidth(resources, sizeFactor);
        int h = frame.getScaledHeight(resources, sizeFactor);
        this.mBinding.layData.getLayoutParams().width = w;
        this.mBinding.layData.getLayoutParams().height = h;
        float x = frame.getScaledX(resources, sizeFactor);
        float y = frame.getScaledY(resources, sizeFactor);
        this.mBinding.layData.setX(x);
        this.mBinding.layData.setY(y);
        this.mBinding.imgDogPaw.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey8), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Fits the config frame to the screen, sizes the background image and child views with a
     * separate factor, reveals the frame and then invokes the callback synchronously.
     */
    private void layoutFrameAndShow(PromoConfig promoConfig, Bitmap bitmap, ResultCallback<Void> callback) {
        Resources resources = getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int padding = Utils.dpToPx(resources, 24);
        int statusBarH = Utils.getStatusBarHeight(getContext());
        int realH = dm.heightPixels - statusBarH;
        // A status bar taller than 24 dp is added back, so the full screen height is used.
        // Example: heightPixels 2000 and status bar 60 with 24 dp = 72 gives realH 1940; a 90 px
        // bar gives 2000.
        if (statusBarH > padding) {
            realH += statusBarH;
        }

        BaseFrame frame = promoConfig.getFrame();
        float dfw = (dm.widthPixels * 1f) / frame.getWidth();
        float dfh = (realH * 1f) / frame.getHeight();
        // Taking the smaller ratio keeps the whole frame on screen. Example: screen 1080x1940 and
        // frame 360x640 give ratios 3.0 and about 3.03, so the frame becomes 1080x1920.
        float sizeFactor = Math.min(dfw, dfh);
        int frameW = (int)(sizeFactor * frame.getWidth());
        int frameH = (int)(sizeFactor * frame.getHeight());

        //SetDimension for frame
        FrameLayout.LayoutParams layParams = (FrameLayout.LayoutParams) this.mBinding.layFrame.getLayoutParams();
        layParams.width = frameW;
        layParams.height = frameH;

        FrameSize imageSize = promoConfig.getImageSize();
        // The frame's extra width beyond the image, in unscaled units, is taken off the screen
        // width before the image ratio is computed.
        int realClH = frame.getWidth() - imageSize.getWidth();
        float cdfw = ((dm.widthPixels * 1f) - realClH) / imageSize.getWidth();
        float cdfh = (realH * 1f) / imageSize.getHeight();
        // ciFactor, not sizeFactor, scales the close button, action button and data frame below,
        // so those positions follow the background image.
        float ciFactor = Math.min(cdfw, cdfh);
        //FactorDimension constraint background
        int cW = (int)(imageSize.getWidth() * ciFactor);
        int cH = (int)(imageSize.getHeight() * ciFactor);
        ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) this.mBinding.imgBg.getLayoutParams();
        imgParams.width = cW;
        imgParams.height = cH;
        this.mBinding.imgBg.setImageBitmap(bitmap);


        //Layout Close Button
        this.layoutCloseButton(promoConfig, ciFactor, cdfw < cdfh);

        //layoutActionButton
        this.layoutActionButton(promoConfig, ciFactor);

        //layoutDataFrame
        this.layoutDataFrame(promoConfig, ciFactor);

        //layFrameContainer
        if (frameH < realH) {
            // The container grows by half the scaled button height only if it still fits. Example:
            // frameH 1800 and button height 150 give 1875, applied when realH is 1940.
            int actionLayoutH = promoConfig.getButtonOk().getFrame().getScaledHeight(resources, ciFactor);
            int layContH = frameH + (actionLayoutH/2);
            if (layContH < realH) {
                this.mBinding.layFrameContainer.getLayoutParams().height = layContH;
            }
        }

        this.mBinding.layFrame.setVisibility(View.VISIBLE);
        this.mBinding.btAction.setVisibility(View.VISIBLE);
        this.mBinding.pbLoading.setVisibility(View.GONE);

        // Runs handleActionResult for setActionType, either at once for the bundled image or later
        // after the bitmap load.
        callback.onCallback(null);
    }

    /**
     * Animates the container out over 350 ms, then dismisses; unlike dismissThen it neither
     * disables the button nor notifies anyone.
     */
    private void dismissDialog() {
        DialogUtils.animateViewOut(getContainerView(), 350, new AnimatorEndListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
    }

    /**
     * A result of zero or less means the bottom spacer already covers the keyboard, and
     * onDimensions then leaves the layout alone.
     */
    private int computeScrollHeight(int hKeyboard) {
        return hKeyboard - this.mBinding.spaceBottom.getHeight();
    }

    /**
     * Spacer adjustment is posted first so it reads the container height after this layout pass;
     * the result is ignored, and an unlisted type only gets the spacer adjustment.
     */
    private void handleActionResult(int actionType, Void result) {
        this.scheduleSpacerAdjust();
        switch (actionType) {
            case 1:
                this.showInputState();
                break;
            case 4:
                this.showWalletMessage();
                break;
            case 10:
                this.showReferralMessage();
                break;
            case 5:
                this.showFreeTicketsMessage();
                break;
            case 2:
            case 3:
                this.showErrorMessage();
                break;
            case 6:
                this.showAutoGiftMessage();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this.mBinding.imgClose) {
            this.dismissDialog();
        } else if (v == this.mBinding.btAction) {
            this.performAction();
        }
    }

    /**
     * The scroll view is the view animated in and out and scrolled to keep the input above the
     * keyboard.
     */
    @Override
    public View getContainerView() {
        return this.mBinding.scrollView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_promotion_code;
    }

    /**
     * Falls back to the bundled background drawable when the remote image comes back null.
     */
    private void onPromoBitmapLoaded(ResultCallback<Void> callback, Bitmap resource) {
        if (resource == null) {
            resource = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_bg_promo_code);
        }
        layoutFrameAndShow(mPromoConfig, resource, callback);
    }

    /**
     * The config from RedeemPromoProvider is used without a null check. An empty URL lays out at
     * once with the bundled image; otherwise layout waits for the Glide callback.
     */
    private void loadPromoConfig(ResultCallback<Void> callback) {
        this.mPromoConfig = RedeemPromoProvider.getPromoConfig();
        String promoUrl = this.mPromoConfig.getUrl();
        if (TextUtils.isEmpty(promoUrl)) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_bg_promo_code);
            this.layoutFrameAndShow(this.mPromoConfig, bitmap, callback);
        } else {
            GlideProvider.loadBitmapUrl(promoUrl, bitmap -> onPromoBitmapLoaded(callback, bitmap));
        }
    }

    /**
     * Stores the code before loading, so performAction already follows it; handleActionResult runs
     * only after the frame has been laid out.
     */
    private void setActionType(final int actionType) {
        this.mActionType = actionType;
        this.loadPromoConfig(result -> handleActionResult(actionType, result));
    }

    /**
     * Sends action type 8 to the caller after dismissal.
     */
    private void notifyAcceptedGift() {
        if (this.mCallback == null) {
            return;
        }
        PromoObject promoObject = new PromoObject();
        promoObject.actionType = 8;
        this.mCallback.onCallback(promoObject);
    }

    /**
     * Sends action type 9 to the caller after dismissal.
     */
    private void notifyAutoClaim() {
        if (this.mCallback == null) {
            return;
        }
        PromoObject promoObject = new PromoObject();
        promoObject.actionType = 9;
        this.mCallback.onCallback(promoObject);
    }

    /**
     * Sends action type 1 with the trimmed code the user typed.
     */
    private void notifyRedeemCode(String promoCodeNumber) {
        if (this.mCallback == null) {
            return;
        }
        PromoObject promoObject = new PromoObject();
        promoObject.actionType = 1;
        promoObject.promoCodeNumber = promoCodeNumber;
        this.mCallback.onCallback(promoObject);
    }

    /**
     * Types 5 and 6 notify the caller after dismissal, type 1 redeems the typed code, types 2 to 4
     * and 10 only close, and any other value does nothing.
     */
    private void performAction() {
        switch (this.mActionType) {
            case 1:
                this.redeemPromoCode();
                break;
            case 2:
            case 3:
            case 4:
                this.dismissForAction();
                break;
            case 5:
                this.confirmAcceptedGift();
                break;
            case 6:
                this.confirmAutoClaim();
                break;
            case 10:
                this.dismissDialog();
                break;
        }
    }

    private void dismissForAction() {
        this.dismissDialog();
    }

    private void confirmAcceptedGift() {
        this.dismissThen(this::notifyAcceptedGift);
    }

    private void confirmAutoClaim() {
        this.dismissThen(this::notifyAutoClaim);
    }

    /**
     * Returns early on blank input, since the button can be tapped only while the watcher has
     * enabled it. The keyboard is hidden before the exit animation starts.
     */
    private void redeemPromoCode() {
        String number = this.mBinding.edInput.getText().toString().trim();
        if(TextUtils.isEmpty(number)){
            return;
        }

        //Hide keyboard
        Utils.hideKeyboard(getContext(), this.mBinding.edInput);

        //Notify
        this.dismissThen(() -> notifyRedeemCode(number));
    }

    /**
     * Disables the button first so a second tap during the 350 ms animation cannot start another
     * exit; the callback runs after dismiss, so the caller sees a closed dialog.
     */
    private void dismissThen(DialogCallback2 callback) {
        this.mBinding.btAction.setEnabled(false);
        DialogUtils.animateViewOut(getContainerView(), 350, new AnimatorEndListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
                callback.onComplete();
            }
        });
    }

    private static void animateDialogIn(PromotionCodeDialog theFragment) {
        DialogUtils.animateViewIn(theFragment.getContainerView(), 350, true);
    }

    /**
     * Returns if the activity is finishing. The in-animation is deferred until the blurred
     * background is ready, via the blur-completed callback.
     */
    private static void createAndShow(HomeActivity activity, PromoCode promoCode, int actionType,
                                      ResultCallback<PromoObject> callback, Bitmap bgBitmap){
        if(activity.isFinishing()){
            return;
        }
        final PromotionCodeDialog dialog = new PromotionCodeDialog(activity);
        dialog.setPromoCode(promoCode);
        dialog.setActionType(actionType);
        dialog.setCallback(callback);
        dialog.setBlurCompletedCallback(() -> animateDialogIn(dialog));
        dialog.showWithBlurBitmap(bgBitmap);
    }

    /**
     * Unlike layoutFrameAndShow, the status bar is counted here only when it is not taller than 24
     * dp. Example: window 1940 and container 1875 leave 65, giving 32 px to each spacer; with no
     * room left the spacers keep their heights.
     */
    private void adjustSpacers(){
        //Adjust spaces
        Resources resources = getContext().getResources();
        int padding = Utils.dpToPx(resources, 24);
        int statusBarH = Utils.getStatusBarHeight(getContext());
        if (statusBarH > padding) {
            statusBarH = 0;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int windowHeight = metrics.heightPixels - statusBarH;
        int layFrameH = this.mBinding.layFrameContainer.getHeight();
        int distanceNeedToFill = windowHeight - layFrameH;

        if (distanceNeedToFill > 0) {
            this.mBinding.spaceTop.getLayoutParams().height = distanceNeedToFill / 2;
            this.mBinding.spaceBottom.getLayoutParams().height = distanceNeedToFill / 2;
        }
    }

    private void hideKeyboardIfAlive(HomeActivity activity) {
        if(activity.isFinishing() || this.mKeyboardHeightProvider == null){
            return;
        }
        this.mKeyboardHeightProvider.showPopup();
    }


    private void setCallback(ResultCallback<PromoObject> callback) {
        this.mCallback = callback;
    }

    private void setPromoCode(PromoCode promoCode) {
        this.mPromoCode = promoCode;
    }

    /**
     * Show promotion popup.
     *
     * @param activity      The home activity.
     * @param actionType    The action type, which action need to do.
     * @param promoCode     The promo code object.
     * @param callback      The callback.
     */
    public static void showPromotion(HomeActivity activity, int actionType, PromoCode promoCode, ResultCallback<PromoObject> callback) {
        // The screen capture becomes the blurred background; the dialog is created only inside the
        // capture callback.
        activity.captureScreen(bitmap -> createAndShow(activity, promoCode, actionType, callback, bitmap));
    }

    private void scheduleSpacerAdjust(){
        this.mBinding.layFrameContainer.post(this::adjustSpacers);
    }

    /**
     * The observer is detached before closing so keyboard events cannot reach a dismissed dialog;
     * nulling the field makes a repeated dismiss skip this block.
     */
    @Override
    public void dismiss() {
        if(this.mKeyboardHeightProvider != null){
            this.mKeyboardHeightProvider.setObserver(null);
            this.mKeyboardHeightProvider.close();
            this.mKeyboardHeightProvider = null;
        }
        super.dismiss();
    }

    @Override
    protected String getDialogTag() {
        return TAG;
    }

    /**
     * Opens or closes the keyboard spacer and scrolls the content; while a previous animation is
     * running, the event is dropped.
     */
    @Override
    public void onDimensions(int height, int orientation) {
        ALog.infoObject(TAG, "onKeyboardHeightChanged::height: " + height +
                ", mIsHandlingKeyboard: " + this.mIsHandlingKeyboard);
        if(this.mIsHandlingKeyboard){
            return;
        }
        int statusBarH = Utils.getStatusBarHeight(getContext());
        // A height equal to the status bar height is treated as no keyboard, giving 0.
        int realH = height == statusBarH ? height - statusBarH : height;

        final int hLayKeyboard = this.mBinding.layKeyboard.getHeight();
        //Check hide keyboard
        if (hLayKeyboard > 0) {
            this.mIsHandlingKeyboard = true;
            ObjectAnimator scrollAnim = ObjectAnimator.ofInt(this.mBinding.scrollView, "scrollY", this.mBinding.scrollView.getScrollY(), 0);
            scrollAnim.setDuration(350);
            scrollAnim.addListener(new AnimatorEndListener(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsHandlingKeyboard = false;
                    mBinding.scrollView.setEnabled(true);
                    AnimFactory.animateHeight(250, mBinding.layKeyboard, hLayKeyboard, 0);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            });
            scrollAnim.start();
        } else {
            // Example: a keyboard height of 800 with a 100 px bottom spacer grows the keyboard
            // spacer to 700 and then scrolls down by 700.
            final int scrollH = this.computeScrollHeight(realH);
            if (scrollH <= 0) {
                return;
            }
            this.mIsHandlingKeyboard = true;
            AnimFactory.animateHeight(250, this.mBinding.layKeyboard, 0, scrollH, new AnimatorEndListener(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    //Scroll the content above the keyboard
                    ObjectAnimator scrollAnim = ObjectAnimator.ofInt(mBinding.scrollView, "scrollY", 0, scrollH);
                    scrollAnim.setDuration(350);
                    scrollAnim.start();
                    // The flag is cleared as soon as the scroll starts, not at its end, and
                    // scrolling is disabled while the spacer is open.
                    mIsHandlingKeyboard = false;
                    mBinding.scrollView.setEnabled(false);
                }
            });
        }
    }
}
