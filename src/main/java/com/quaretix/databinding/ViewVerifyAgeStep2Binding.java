/*
 * Holds final references to the step-two layout's views, including two custom flow views, a
 * progress bar, an error text and the included header's own binding rather than its root view. The
 * constructor stores each once. ViewVerifyAgeStep2BindingImpl supplies them and passes a local
 * field count of 1 for the header.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.verifyage.VerifyAgeStep2Flow1View;
import com.quaretix.views.verifyage.VerifyAgeStep2Flow2View;

public abstract class ViewVerifyAgeStep2Binding extends ViewDataBinding {
  public final MidoButton btScanMyId;

  public final MidoButton btSubmitMyInfo;

  public final ImageView imgText1;

  public final LinearLayout layContainer;

  public final LinearLayout layText1;

  public final ProgressBar progress;

  public final MidoTextView tvError;

  public final MidoTextView tvText1;

  public final MidoTextView tvText2;

  public final MidoTextView tvText3;

  public final VerifyAgeStep2Flow1View viewFlow1;

  public final VerifyAgeStep2Flow2View viewFlow2;

  /**
   * This is a nested binding, not a View: its views are reached through its own fields, and the
   * Impl marks it as contained so that rebinds and pending checks reach it.
   */
  public final ViewVerifyAgeHeaderBinding viewHeader;

  public final View viewHeightKeyboard;

  /**
   * Parameters follow alphabetical field order, so viewHeader is second to last even though it is
   * slot 1.
   */
  protected ViewVerifyAgeStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btScanMyId, MidoButton btSubmitMyInfo, ImageView imgText1,
      LinearLayout layContainer, LinearLayout layText1, ProgressBar progress,
      MidoTextView tvError, MidoTextView tvText1, MidoTextView tvText2, MidoTextView tvText3,
      VerifyAgeStep2Flow1View viewFlow1, VerifyAgeStep2Flow2View viewFlow2,
      ViewVerifyAgeHeaderBinding viewHeader, View viewHeightKeyboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btScanMyId = btScanMyId;
    this.btSubmitMyInfo = btSubmitMyInfo;
    this.imgText1 = imgText1;
    this.layContainer = layContainer;
    this.layText1 = layText1;
    this.progress = progress;
    this.tvError = tvError;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.viewFlow1 = viewFlow1;
    this.viewFlow2 = viewFlow2;
    this.viewHeader = viewHeader;
    this.viewHeightKeyboard = viewHeightKeyboard;
  }
}
