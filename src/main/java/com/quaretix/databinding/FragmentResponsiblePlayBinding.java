/*
 * Abstract holder for a responsible-play layout's three option rows and an explanatory text view,
 * all set once through the constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class FragmentResponsiblePlayBinding extends ViewDataBinding {
  public final LinearLayout layNeedAdditionalHelp;

  public final LinearLayout laySelfExclusion;

  public final LinearLayout laySetYourLimit;

  public final MidoTextView tvHowItWork;

  /**
   * Each reference is stored as given; _localFieldCount goes on to ViewDataBinding.
   */
  protected FragmentResponsiblePlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layNeedAdditionalHelp, LinearLayout laySelfExclusion,
      LinearLayout laySetYourLimit, MidoTextView tvHowItWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layNeedAdditionalHelp = layNeedAdditionalHelp;
    this.laySelfExclusion = laySelfExclusion;
    this.laySetYourLimit = laySetYourLimit;
    this.tvHowItWork = tvHowItWork;
  }
}
