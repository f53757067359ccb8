/*
 * Checkout button that takes its text, colors and icon from the app's checkout button settings and
 * shows a ticket count. applyButtonStyle picks the main or alternate settings and recolors the
 * title, count, icon and existing background drawable in place; setStrokeSelected later adds or
 * removes a highlight border on that same background. The ticket count methods touch only the
 * number text.
 */
package com.quaretix.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quaretix.R;
import com.quaretix.databinding.ViewCheckoutButtonBinding;
import com.quaretix.model.setting.CheckoutButton;
import com.quaretix.provider.AppSettingProvider;
import com.quaretix.utils.Utils;

public class MidoCheckoutButton extends BaseBindingView<ViewCheckoutButtonBinding> {
  public MidoCheckoutButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MidoCheckoutButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    mBinding.tvTitle.setScalable(false);
    mBinding.tvNumber.setScalable(false);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_checkout_button;
  }

  /**
   * typeButton 2 uses the main settings and the ticket cart icon; 1 uses the alternate settings,
   * where isSelectedTicket picks the icon and margin; any other value changes nothing.
   * isSelectedTicket also chooses the add-ticket text over the normal text.
   */
  public void applyButtonStyle(int typeButton, boolean isSelectedTicket) {
    CheckoutButton checkoutButton = null;
    int iconId = 0;
    switch (typeButton) {
      case 2:
        checkoutButton = AppSettingProvider.getCheckoutButton();
        iconId = R.drawable.ic_cart_tickets;
        break;
      case 1:
        checkoutButton = AppSettingProvider.getCheckoutButtonAlternate();
        iconId = !isSelectedTicket ? R.drawable.ic_cart_white : R.drawable.ic_cart_tickets;
        break;
    }
    // Missing settings leave the current style in place.
    if (checkoutButton == null) return;

    int titleColor = checkoutButton.getTextColor();
    int backgroundColor = checkoutButton.getBackgroundColor();
    int numberIconColor = checkoutButton.getIconTextColor();

    // apply color title
    mBinding.tvTitle.setTextColor(titleColor);

    String textTitle = isSelectedTicket ? checkoutButton.getTextAddTicket() : checkoutButton.getText();

    mBinding.tvTitle.setText(textTitle);

    // apply color of textview number ticket
    mBinding.tvNumber.setTextColor(numberIconColor);

    // Only the alternate style shifts the count: a 6dp bottom margin when no ticket is selected, 0
    // when one is.
    if (typeButton == 1) {
      ((FrameLayout.LayoutParams)(mBinding.tvNumber.getLayoutParams())).bottomMargin = !isSelectedTicket ? Utils.dpToPx(getResources(), 6f) : 0;
    }

    // apply icon for image view
    mBinding.imgIcon.setImageResource(iconId);

    // apply background color
    Drawable shapeBackground = mBinding.frameButton.getBackground();
    // Recolors according to the background's drawable type; other drawable types keep their color.
    if (shapeBackground instanceof ShapeDrawable) {
      ShapeDrawable shapeDrawable = (ShapeDrawable) shapeBackground;
      Paint paint = shapeDrawable.getPaint();
      paint.setColor(backgroundColor);
    } else if (shapeBackground instanceof GradientDrawable) {
      // mutate() gives this view its own drawable state, so other views using the same resource
      // are not recolored.
      GradientDrawable gradientDrawable = (GradientDrawable) shapeBackground.mutate();
      gradientDrawable.setColor(backgroundColor);
    } else if (shapeBackground instanceof ColorDrawable) {
      ColorDrawable colorDrawable = (ColorDrawable) shapeBackground;
      colorDrawable.setColor(backgroundColor);
    }
  }

  public void setTicketNumber(int numberTicket) {
    String text = String.valueOf(numberTicket);
    mBinding.tvNumber.setText(text);
  }

  public void clearTicketNumber() {
    mBinding.tvNumber.setText("");
  }

  /**
   * Adds a 3dp border in the alternate settings' highlight color when selected and a 0-width
   * border otherwise; nothing changes when those settings are missing.
   */
  public void setStrokeSelected(boolean isSelected) {
    CheckoutButton checkoutButton = AppSettingProvider.getCheckoutButtonAlternate();
    if (checkoutButton == null) return;

    int stroke = !isSelected ? 0 : Utils.dpToPx(getResources(), 3f);
    Drawable shapeBackground = mBinding.frameButton.getBackground();
    // Only a GradientDrawable background can take the border.
    if (shapeBackground instanceof GradientDrawable) {
      GradientDrawable drawable = (GradientDrawable) shapeBackground.mutate();
      drawable.setStroke(stroke, checkoutButton.getHighlightColor());
    }
  }

  public FrameLayout getFrameTicket() {
    return mBinding.frameTicket;
  }

  /**
   * Returns the shown count as text, an empty string after clearTicketNumber().
   */
  public String getTextNumber() {
    return mBinding.tvNumber.getText().toString();
  }
}
