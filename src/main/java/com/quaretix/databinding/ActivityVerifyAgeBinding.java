/*
 * Holds final references to the views of a multi-step age-verification screen. These are a
 * background image, a back image, two frame layouts and seven custom step views covering
 * introduction, two numbered steps, scan, failure, photo success and empty states. The protected
 * constructor stores each one unchanged, and the fields cannot be reassigned afterward. A subclass
 * must therefore find every view before calling it. Switching between steps, such as toggling
 * visibility, is left to code that reads these fields.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.verifyage.VerifyAgeEmptyView;
import com.quaretix.views.verifyage.VerifyAgeFailureView;
import com.quaretix.views.verifyage.VerifyAgeIntroduceView;
import com.quaretix.views.verifyage.VerifyAgeScanView;
import com.quaretix.views.verifyage.VerifyAgeStep1View;
import com.quaretix.views.verifyage.VerifyAgeStep2View;
import com.quaretix.views.verifyage.VerifyAgeSubmitPhotoSuccessView;

public abstract class ActivityVerifyAgeBinding extends ViewDataBinding {
  public final ImageView imgBack;

  public final ImageView imgBackground;

  public final FrameLayout layContainer;

  public final FrameLayout layParent;

  public final VerifyAgeEmptyView verifyAgeEmpty;

  public final VerifyAgeFailureView verifyAgeFailure;

  public final VerifyAgeIntroduceView verifyAgeIntroduce;

  public final VerifyAgeScanView verifyAgeScan;

  public final VerifyAgeStep1View verifyAgeStep1;

  public final VerifyAgeStep2View verifyAgeStep2;

  public final VerifyAgeSubmitPhotoSuccessView verifyAgeSubmitPhotoSuccess;

  /**
   * Parameters are in alphabetical order of field name, so a subclass must supply views in that
   * order rather than layout order. Passing two views in swapped positions compiles whenever their
   * types match, as the two ImageViews and the two FrameLayouts do, and silently binds the wrong
   * view.
   */
  protected ActivityVerifyAgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, ImageView imgBackground, FrameLayout layContainer, FrameLayout layParent,
      VerifyAgeEmptyView verifyAgeEmpty, VerifyAgeFailureView verifyAgeFailure,
      VerifyAgeIntroduceView verifyAgeIntroduce, VerifyAgeScanView verifyAgeScan,
      VerifyAgeStep1View verifyAgeStep1, VerifyAgeStep2View verifyAgeStep2,
      VerifyAgeSubmitPhotoSuccessView verifyAgeSubmitPhotoSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgBackground = imgBackground;
    this.layContainer = layContainer;
    this.layParent = layParent;
    this.verifyAgeEmpty = verifyAgeEmpty;
    this.verifyAgeFailure = verifyAgeFailure;
    this.verifyAgeIntroduce = verifyAgeIntroduce;
    this.verifyAgeScan = verifyAgeScan;
    this.verifyAgeStep1 = verifyAgeStep1;
    this.verifyAgeStep2 = verifyAgeStep2;
    this.verifyAgeSubmitPhotoSuccess = verifyAgeSubmitPhotoSuccess;
  }
}
