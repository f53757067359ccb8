/*
 * Renders an introduction screen in one of three looks chosen by the introduce configuration: a
 * remote image with a carousel and action button laid over it, a bundled background image with
 * built-in overlays, or the inflated default layout. show() stores the type and callback, loads
 * the config and picks the branch. The image loaders answer asynchronously and then either lay out
 * the bitmap or fall back to the default layout. Overlay positions are mapped from the config's
 * content coordinates into a full-screen-height container, and every action button reports the
 * stored type to the listener.
 */
package com.quaretix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.quaretix.R;
import com.quaretix.adapter.IntroRatingAdapter;
import com.quaretix.constant.IntroduceType;
import com.quaretix.databinding.ViewIntroduceMidoLottoBinding;
import com.quaretix.model.frame.BaseFrame;
import com.quaretix.model.introduce.IntroduceConfig;
import com.quaretix.provider.GlideProvider;
import com.quaretix.provider.IntroduceProvider;
import com.quaretix.utils.ALog;
import com.quaretix.utils.GsonUtils;
import com.quaretix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import app.callback.IntroduceListener;

import app.api.ResultCallback;

public class IntroduceMidoLottoView
    extends BaseBindingView<ViewIntroduceMidoLottoBinding>
    implements View.OnClickListener
{
  private static final String TAG = IntroduceMidoLottoView.class.getSimpleName();

  /**
   * Gets the current introduce type when an action button is tapped; while it is null, taps do
   * nothing.
   */
  private IntroduceListener mIntroduceClickListener;

  /**
   * Stays NONE until show() sets it; only CONTINUE and VERIFY_AND_PLAY change the default button's
   * label.
   */
  private IntroduceType mIntroduceType = IntroduceType.NONE;

  /**
   * Set by show(); the render methods and createActionButton dereference it, so they can only run
   * after show() loaded a non-null config.
   */
  private IntroduceConfig mIntroduceConfig;

  /**
   * Every success path, including the fallback to the default layout, passes true; the shown code
   * never passes false, and show() skips it when no config is available.
   */
  private ResultCallback<Boolean> mCallback;

  public IntroduceMidoLottoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public IntroduceMidoLottoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    mBinding.btAction.setOnClickListener(this);
    // The container also routes taps to onClick, but onClick acts only on btAction, so container
    // taps are swallowed.
    mBinding.layContainer.setOnClickListener(this);

    String bulletPoint = getResources().getString(R.string.introduce_bullet_point_3);

    // The third bullet's string resource is applied through Utils.setHtmlText rather than plain
    // setText.
    TextView tvBulletPoint3 = findViewById(R.id.tv_bullet_point_3);
    Utils.setHtmlText(tvBulletPoint3, bulletPoint);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_introduce_mido_lotto;
  }

  /**
   * Any other type leaves the button with the text from the layout; visibility is changed only
   * when needed, then the callback is told true.
   */
  private void showDefaultLayout() {
    if (mIntroduceType == IntroduceType.CONTINUE) {
      mBinding.btAction.setText(R.string.introduce_continue);
    } else if (mIntroduceType == IntroduceType.VERIFY_AND_PLAY) {
      mBinding.btAction.setText(R.string.introduce_verify_and_play);
    }

    if (mBinding.layStyleDefault.getVisibility() != View.VISIBLE) {
      mBinding.layStyleDefault.setVisibility(View.VISIBLE);
    }

    if (mCallback == null) return;
    mCallback.onCallback(true);
  }

  //region -- Style Background Image
  private void loadBackgroundImage() {
    // A null bitmap falls back to the default layout; otherwise the bitmap is laid out with the
    // built-in frames and carousel entries.
    GlideProvider.loadBitmap(R.drawable.ic_intro_bg, new ResultCallback<Bitmap>() {
      @Override
      public void onCallback(Bitmap data) {
        if (data == null) {
          showDefaultLayout();
        } else {
          renderDefaultBitmap(data);
          if (mCallback == null) return;
          mCallback.onCallback(true);
        }
      }
    });
  }
  //endregion

  //region -- Get Image by URL
  private void loadRemoteImage(String url) {
    // Same fallback as the bundled load, but a loaded bitmap is laid out with the frames and
    // carousel items from the remote config.
    GlideProvider.loadBitmapUrlWithPlaceholder(url, 10000, new ResultCallback<Bitmap>() {
      @Override
      public void onCallback(Bitmap data) {
        if (data == null) {
          showDefaultLayout();
        } else {
          renderRemoteBitmap(data);

          if (mCallback == null) return;
          mCallback.onCallback(true);
        }
      }
    });
  }
  //endregion

  /**
   * Create action button following button information setting
   * @param width button width, used when the button is scaled
   * @param height button height
   * @return the configured action button
   */
  private Button createActionButton(int width, int height) {
    // get button text information
    String buttonText = mIntroduceConfig.getButtonText();
    // Null or empty configured text falls back to the verify-and-play string.
    buttonText = TextUtils.isEmpty(buttonText) ? getResources().getString(R.string.introduce_verify_and_play) : buttonText;

    // if not scale button (fix button size), mapping scale size
    if (!mIntroduceConfig.hasButton()) {
      // When hasButton() is false the scaled width is replaced by a fixed 180dp, while the height
      // still comes from the frame.
      width = Utils.dpToPx(getResources(), 180f);
    }

    FrameLayout.LayoutParams btActionParams = new FrameLayout.LayoutParams(width, height);
    btActionParams.gravity = Gravity.CENTER_HORIZONTAL;

    Button button = new Button(getContext());
    button.setText(buttonText);
    button.setTextColor(Color.WHITE);
    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    // Bold text is used only in that same fixed-size case.
    if (!mIntroduceConfig.hasButton()) {
      button.setTypeface(Typeface.DEFAULT_BOLD);
    }
    button.setLayoutParams(btActionParams);

    String buttonColorText = mIntroduceConfig.getButtonColor();
    if (!TextUtils.isEmpty(buttonColorText)) {
      // Drops the first character, expecting the configured color to start with '#'.
      String hexColorString = buttonColorText.substring(1); // remove character #
      int buttonBackgroundColor = Color.parseColor(buttonColorText);
      // For example "#2E7D32" gives "#B32E7D32", the same RGB with alpha 0xB3 (about 70%) for the
      // pressed state.
      int buttonBackgroundColorPress = Color.parseColor("#B3" + hexColorString); // use alpha opacity 70% - B3
      GradientDrawable background = new GradientDrawable();
      background.setShape(GradientDrawable.RECTANGLE);
      // A radius of half the height rounds the short ends fully into a pill shape.
      background.setCornerRadius(height/2f);
      background.setColor(buttonBackgroundColor);

      GradientDrawable backgroundPress = new GradientDrawable();
      backgroundPress.setShape(GradientDrawable.RECTANGLE);
      backgroundPress.setCornerRadius(height/2f);
      backgroundPress.setColor(buttonBackgroundColorPress);

      StateListDrawable selector = new StateListDrawable();
      // The pressed entry must come first: StateListDrawable uses the first matching entry and the
      // empty state set matches every state.
      selector.addState(new int[]{ android.R.attr.state_pressed }, backgroundPress);
      selector.addState(new int[] { }, background);

      button.setBackground(selector);
    }else {
      // Without a configured color the bundled green selector is used.
      button.setBackgroundResource(R.drawable.selector_button_green);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Clearing the state list animator removes the default Material elevation and press
      // animation on Lollipop and later.
      button.setStateListAnimator(null);
    }

    return button;
  }

  //region -- Render Views
  private void renderButton(FrameLayout layout, BaseFrame contentFrame, BaseFrame buttonFrame,
                            float scaleRatioViewToImage, int remoteViewHeightPixels
  )
  {
    ALog.infoObject(TAG, "renderButton::buttonFrame: " + GsonUtils.toJsonString(buttonFrame));
    int bottomWidth = buttonFrame.getScaledWidth(getResources(), scaleRatioViewToImage);
    int bottomHeight = buttonFrame.getScaledHeight(getResources(), scaleRatioViewToImage);
    // Equals height × buttonY / contentHeight; e.g. a 2000 px height, content height 1000 and
    // frame y 800 give y = 1600.
    float bottomY = remoteViewHeightPixels/((float)contentFrame.getHeight()/buttonFrame.getY());

    Button button = createActionButton(bottomWidth, bottomHeight);
    button.setY(bottomY);
    // The created button reports the same way as the bound btAction.
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mIntroduceClickListener == null) return;
        mIntroduceClickListener.onIntroduce(mIntroduceType);
      }
    });

    layout.addView(button);
  }

  private void renderCarousel(FrameLayout layout, BaseFrame contentFrame, BaseFrame carouselFrame,
                              List<String> slideImages, float scaleRatioViewToImage, int remoteViewHeightPixels)
  {
    int carouselWidth = carouselFrame.getScaledWidth(getResources(), scaleRatioViewToImage);
    int carouselHeight = carouselFrame.getScaledHeight(getResources(), scaleRatioViewToImage);
    float scalePositionY = (float)contentFrame.getHeight()/carouselFrame.getY();
    // Same y mapping as the button: with a 2000 px height, content height 1000 and frame y 200,
    // the carousel sits at 400.
    float carouselY = remoteViewHeightPixels/scalePositionY;
    ALog.infoObject(TAG, "renderCarousel::displayMetrics: " + GsonUtils.toJsonString(getResources().getDisplayMetrics()));
    ALog.infoObject(TAG, "renderCarousel::contentFrame: " + GsonUtils.toJsonString(contentFrame));
    ALog.infoObject(TAG, "renderCarousel::carouselFrame: " + GsonUtils.toJsonString(carouselFrame));
    ALog.infoObject(TAG, "renderCarousel::frameWidth: " + carouselWidth + ", frameHeight: " + carouselHeight + ", scalePositionY: " + scalePositionY + ", framePositionY: " + carouselY);

    // container carousel
    FrameLayout frameCarousel = new FrameLayout(getContext());
    FrameLayout.LayoutParams frameCarouselParams = new FrameLayout.LayoutParams(carouselWidth, carouselHeight);
    frameCarousel.setLayoutParams(frameCarouselParams);
    frameCarousel.setY(carouselY);

    // With a null list an empty container of the frame's size is still added.
    if (slideImages != null) {
      ViewPager2 introViewPager = new ViewPager2(getContext());
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        introViewPager.setStateListAnimator(null);
      }

      IntroRatingAdapter adapter = new IntroRatingAdapter(slideImages);
      introViewPager.setAdapter(adapter);

      FrameLayout.LayoutParams introViewPagerParams = new FrameLayout.LayoutParams(carouselWidth, carouselHeight);
      introViewPager.setLayoutParams(introViewPagerParams);

      frameCarousel.addView(introViewPager);
    }

    layout.addView(frameCarousel);
  }

  /**
   * Clears the container, stretches the bitmap to the display width, then adds a centered
   * full-height overlay whose width keeps the content frame's aspect ratio and places the carousel
   * and button inside it.
   */
  private void renderRemoteBitmap(Bitmap bitmap) {
    // clear container
    mBinding.layContainer.removeAllViews();

    // get size display metrics
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

    BaseFrame contentFrame = mIntroduceConfig.getFrame();
    int displayWidth = displayMetrics.widthPixels;
    int displayHeight = displayMetrics.heightPixels;
    int contentWidth = contentFrame.getWidth();
    int contentHeight = contentFrame.getHeight();
    int imageWidth = displayWidth;
    // Keeps the bitmap's aspect ratio: a 1500×3000 bitmap on a 1080 px wide display gets 2160 px
    // height.
    int imageHeight = bitmap.getHeight()*displayWidth/bitmap.getWidth();

    ImageView imageView = new ImageView(getContext());
    imageView.setImageBitmap(bitmap);
    imageView.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
    imageView.setBackgroundColor(Color.RED);

    mBinding.layContainer.addView(imageView);

    // get width view following ratio content frame (width/height)
    int viewWidth = displayHeight*contentWidth/contentHeight;
    FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(viewWidth, displayHeight);
    viewParams.gravity = Gravity.CENTER_HORIZONTAL;

    FrameLayout view = new FrameLayout(getContext());
    view.setLayoutParams(viewParams);

    mBinding.layContainer.addView(view);

    float remoteOverImageX = (float)viewWidth;
    // Pixels per content unit; the carousel and button sizes are scaled by this ratio.
    float scaleRatioViewImage = remoteOverImageX/contentFrame.getWidth();
    BaseFrame carouselFrame = mIntroduceConfig.getCarouselFrame();
    // The carousel is optional in the remote config; the button is always rendered.
    if (carouselFrame != null) {
      renderCarousel(view, contentFrame, carouselFrame, mIntroduceConfig.getCarouselItems(), scaleRatioViewImage, displayHeight);
    }

    /**
     * region -- Bottom Frame Action Button
     */
    BaseFrame buttonFrame = mIntroduceConfig.getButtonFrame(true);
    renderButton(view, contentFrame, buttonFrame, scaleRatioViewImage, displayHeight);
    /**
     * end region
     */
  }

  /**
   * Same layout as the remote path but with built-in frames, a fixed set of three carousel slides,
   * and the overlay width clamped to the display.
   */
  private void renderDefaultBitmap(Bitmap bitmap) {
    // clear container
    mBinding.layContainer.removeAllViews();

    // get size display metrics
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

    BaseFrame contentFrame = IntroduceConfig.getDefaultFrame();
    int displayWidth = displayMetrics.widthPixels;
    int displayHeight = displayMetrics.heightPixels;
    int contentWidth = contentFrame.getWidth();
    int contentHeight = contentFrame.getHeight();

    // create image view
    int imageWidth = displayWidth;
    int imageHeight = bitmap.getHeight()*displayWidth/bitmap.getWidth();
    ImageView imageView = new ImageView(getContext());
    imageView.setImageBitmap(bitmap);
    imageView.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
    imageView.setBackgroundColor(Color.RED);

    mBinding.layContainer.addView(imageView);

    // get width view following ratio content frame (width/height)
    int viewWidth = displayHeight*contentWidth/contentHeight;
    // Caps the width so at least the frame's x offset stays free: with a 1080 px display, width
    // 923 and x 200, 157 < 200, so width becomes 880.
    if ((displayWidth - viewWidth) < contentFrame.getX()) {
      viewWidth = displayWidth - contentFrame.getX();
    }

    // create view
    FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(viewWidth, displayHeight);
    viewParams.gravity = Gravity.CENTER_HORIZONTAL;

    FrameLayout view = new FrameLayout(getContext());
    view.setLayoutParams(viewParams);

    mBinding.layContainer.addView(view);

    float remoteOverImageX = (float)viewWidth;
    float scaleRatioViewImage = remoteOverImageX/contentFrame.getWidth();
    BaseFrame carouselFrame = IntroduceConfig.getDefaultBannerFrame();
    List<String> list = new ArrayList<>();
    list.add("DrawableResId://2131231386");
    list.add("DrawableResId://2131231387");
    list.add("DrawableResId://2131231388");
    renderCarousel(view, contentFrame, carouselFrame, list, scaleRatioViewImage, displayHeight);

    /**
     * region -- Bottom Frame Action Button
     */
    BaseFrame buttonFrame = IntroduceConfig.getDefaultButtonFrame();
    renderButton(view, contentFrame, buttonFrame, scaleRatioViewImage, displayHeight);
    /**
     * end region
     */
  }
  //endregion

  public IntroduceType getIntroduceType() {
    return mIntroduceType;
  }

  /**
   * Supported style with a URL loads it remotely; supported style without a URL shows the default
   * layout; alternate style loads the bundled background; anything else shows the default layout.
   */
  public void show(IntroduceType introduceType, ResultCallback<Boolean> callback) {
    mIntroduceType = introduceType;
    mCallback = callback;
    mIntroduceConfig = IntroduceProvider.getIntroduceConfig();

    // A missing config leaves the view untouched and the callback is never invoked.
    if (mIntroduceConfig == null) return;
    if (mIntroduceConfig.isSupportedStyle()) {
      String imageUrl = mIntroduceConfig.getUrl();
      if (!TextUtils.isEmpty(imageUrl)) {
        loadRemoteImage(imageUrl);
      } else {
        showDefaultLayout();
      }
    } else if (mIntroduceConfig.isAlternateStyle()) { // show background default style of application
      loadBackgroundImage();
    } else { // show default style
      showDefaultLayout();
    }
  }

  @Override
  public void onClick(View view) {
    if (mIntroduceClickListener == null) return;

    // Only btAction is handled here; buttons built by createActionButton carry their own listener.
    if (view == mBinding.btAction) {
      mIntroduceClickListener.onIntroduce(mIntroduceType);
    }
  }

  public void setIntroduceClickListener(IntroduceListener introduceClickListener) {
    mIntroduceClickListener = introduceClickListener;
  }
}
