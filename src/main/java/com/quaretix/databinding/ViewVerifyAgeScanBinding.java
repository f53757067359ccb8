/*
 * Exposes the scan layout's views as public final fields: one button, three images, six linear
 * layouts, a spacer View and eleven MidoTextViews. The constructor takes them in alphabetical
 * field order and assigns each once. ViewVerifyAgeScanBindingImpl supplies them from its 22-slot
 * array, with layContainer being the root at slot 0.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ViewVerifyAgeScanBinding extends ViewDataBinding {
  public final MidoButton btStartScan;

  public final ImageView imgLogo;

  public final ImageView imgText3;

  public final ImageView imgText4;

  /**
   * This is the root of the layout (slot 0 in the Impl); the Impl clears its tag through this
   * field, so it doubles as the root reference.
   */
  public final LinearLayout layContainer;

  public final LinearLayout layText2;

  public final LinearLayout layText3;

  public final LinearLayout layText4;

  public final LinearLayout layText5;

  public final LinearLayout layText6;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  public final View lineSpace;

  public final MidoTextView tvNumberText2;

  public final MidoTextView tvNumberText3;

  public final MidoTextView tvNumberText4;

  public final MidoTextView tvNumberText5;

  public final MidoTextView tvText1;

  public final MidoTextView tvText2;

  public final MidoTextView tvText3;

  public final MidoTextView tvText4;

  public final MidoTextView tvText5;

  public final MidoTextView tvText6;

  public final MidoTextView tvText7;

  /**
   * Parameter order is alphabetical by field, not by slot, so callers must pass each view in this
   * exact position; swapping two same-typed arguments still compiles but points the fields at the
   * wrong views.
   */
  protected ViewVerifyAgeScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btStartScan, ImageView imgLogo, ImageView imgText3, ImageView imgText4,
      LinearLayout layContainer, LinearLayout layText2, LinearLayout layText3,
      LinearLayout layText4, LinearLayout layText5, LinearLayout layText6, View lineSpace,
      MidoTextView tvNumberText2, MidoTextView tvNumberText3, MidoTextView tvNumberText4,
      MidoTextView tvNumberText5, MidoTextView tvText1, MidoTextView tvText2,
      MidoTextView tvText3, MidoTextView tvText4, MidoTextView tvText5, MidoTextView tvText6,
      MidoTextView tvText7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btStartScan = btStartScan;
    this.imgLogo = imgLogo;
    this.imgText3 = imgText3;
    this.imgText4 = imgText4;
    this.layContainer = layContainer;
    this.layText2 = layText2;
    this.layText3 = layText3;
    this.layText4 = layText4;
    this.layText5 = layText5;
    this.layText6 = layText6;
    this.lineSpace = lineSpace;
    this.tvNumberText2 = tvNumberText2;
    this.tvNumberText3 = tvNumberText3;
    this.tvNumberText4 = tvNumberText4;
    this.tvNumberText5 = tvNumberText5;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.tvText4 = tvText4;
    this.tvText5 = tvText5;
    this.tvText6 = tvText6;
    this.tvText7 = tvText7;
  }
}
