/*
 * Holds public final references to the step-one layout's views: two buttons, a logo image, five
 * linear layouts and eight MidoTextViews, each assigned once in the constructor.
 * ViewVerifyAgeStep1BindingImpl supplies them from its 16-slot array, where layContainer is slot
 * 0, the root.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ViewVerifyAgeStep1Binding extends ViewDataBinding {
  public final MidoButton btEnterManually;

  public final MidoButton btScanMyId;

  public final ImageView icLogoVerify;

  public final LinearLayout layButton;

  public final LinearLayout layContainer;

  public final LinearLayout layTopContent;

  public final LinearLayout layTopContentFlow1;

  public final LinearLayout layTopContentFlow2;

  public final MidoTextView tvFlow2Text1;

  public final MidoTextView tvText1;

  public final MidoTextView tvText2;

  public final MidoTextView tvText3;

  public final MidoTextView tvText4;

  public final MidoTextView tvText5;

  public final MidoTextView tvText6;

  public final MidoTextView tvText7;

  /**
   * Arguments arrive in alphabetical field order, which is unrelated to slot numbers;
   * btEnterManually comes first even though the Impl reads it from slot 15.
   */
  protected ViewVerifyAgeStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btEnterManually, MidoButton btScanMyId, ImageView icLogoVerify,
      LinearLayout layButton, LinearLayout layContainer, LinearLayout layTopContent,
      LinearLayout layTopContentFlow1, LinearLayout layTopContentFlow2,
      MidoTextView tvFlow2Text1, MidoTextView tvText1, MidoTextView tvText2,
      MidoTextView tvText3, MidoTextView tvText4, MidoTextView tvText5, MidoTextView tvText6,
      MidoTextView tvText7) {
    // Fields are set only after super returns, so they are still null while the ViewDataBinding
    // constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.btEnterManually = btEnterManually;
    this.btScanMyId = btScanMyId;
    this.icLogoVerify = icLogoVerify;
    this.layButton = layButton;
    this.layContainer = layContainer;
    this.layTopContent = layTopContent;
    this.layTopContentFlow1 = layTopContentFlow1;
    this.layTopContentFlow2 = layTopContentFlow2;
    this.tvFlow2Text1 = tvFlow2Text1;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.tvText4 = tvText4;
    this.tvText5 = tvText5;
    this.tvText6 = tvText6;
    this.tvText7 = tvText7;
  }
}
