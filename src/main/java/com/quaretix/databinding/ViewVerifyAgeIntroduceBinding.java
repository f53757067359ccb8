/*
 * Holds final references to the intro layout's button, header image and three text views, each set
 * once by the constructor from the array the subclass builds; the local field count is passed
 * straight through to ViewDataBinding.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ViewVerifyAgeIntroduceBinding extends ViewDataBinding {
  public final MidoButton btContinue;

  public final ImageView imgHeader;

  public final MidoTextView tvTextIntroduce1;

  public final MidoTextView tvTextIntroduce2;

  public final MidoTextView tvTextIntroduce3;

  protected ViewVerifyAgeIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btContinue, ImageView imgHeader, MidoTextView tvTextIntroduce1,
      MidoTextView tvTextIntroduce2, MidoTextView tvTextIntroduce3) {
    // Fields are assigned only after super returns, so they are still null while the base
    // constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.btContinue = btContinue;
    this.imgHeader = imgHeader;
    this.tvTextIntroduce1 = tvTextIntroduce1;
    this.tvTextIntroduce2 = tvTextIntroduce2;
    this.tvTextIntroduce3 = tvTextIntroduce3;
  }
}
