/*
 * Holds final references to a layout's views: two Buttons, two ImageViews, a ConstraintLayout and
 * four MidoTextViews. A subclass fills them once at construction, so callers need no view lookups.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class DialogVerifyAgeStep1Binding extends ViewDataBinding {
  public final Button btEnterManually;

  public final Button btScanMyId;

  public final ImageView icLogoVerify;

  public final ImageView imgBack;

  /**
   * In DialogVerifyAgeStep1BindingImpl this is the layout root, index 0 of the mapped array.
   */
  public final ConstraintLayout layContainer;

  public final MidoTextView tvDescription;

  public final MidoTextView tvOption1;

  public final MidoTextView tvOption2;

  public final MidoTextView tvSubDescription;

  /**
   * Parameters follow field-name order, not layout order; DialogVerifyAgeStep1BindingImpl supplies
   * each from its matching slot, for example btEnterManually from slot 8 and btScanMyId from slot
   * 6.
   */
  protected DialogVerifyAgeStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btEnterManually, Button btScanMyId, ImageView icLogoVerify, ImageView imgBack,
      ConstraintLayout layContainer, MidoTextView tvDescription, MidoTextView tvOption1,
      MidoTextView tvOption2, MidoTextView tvSubDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btEnterManually = btEnterManually;
    this.btScanMyId = btScanMyId;
    this.icLogoVerify = icLogoVerify;
    this.imgBack = imgBack;
    this.layContainer = layContainer;
    this.tvDescription = tvDescription;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvSubDescription = tvSubDescription;
  }
}
