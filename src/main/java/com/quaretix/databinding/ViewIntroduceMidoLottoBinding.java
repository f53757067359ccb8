/*
 * Declares the ten view references of an introductory layout: a container, a default-style
 * section, a heading, three bullet rows each with its own text view, and an action button.
 * ViewIntroduceMidoLottoBindingImpl fills them from the inflated tree, and callers use the public
 * final fields in place of id lookups.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ViewIntroduceMidoLottoBinding extends ViewDataBinding {
  public final MidoButton btAction;
  public final LinearLayout layBulletPoint1;
  public final LinearLayout layBulletPoint2;
  public final LinearLayout layBulletPoint3;
  public final FrameLayout layContainer;
  public final LinearLayout layStyleDefault;
  public final MidoTextView tvBulletPoint1;
  public final MidoTextView tvBulletPoint2;
  public final MidoTextView tvBulletPoint3;
  public final MidoTextView tvHowMidoLottoWorks;
  /**
   * Assigns each argument once to its same-named field. The parameter order is what the subclass
   * must follow when it passes the mapped slots.
   */
  protected ViewIntroduceMidoLottoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btAction, LinearLayout layBulletPoint1,
      LinearLayout layBulletPoint2, LinearLayout layBulletPoint3, FrameLayout layContainer,
      LinearLayout layStyleDefault, MidoTextView tvBulletPoint1, MidoTextView tvBulletPoint2,
      MidoTextView tvBulletPoint3, MidoTextView tvHowMidoLottoWorks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.layBulletPoint1 = layBulletPoint1;
    this.layBulletPoint2 = layBulletPoint2;
    this.layBulletPoint3 = layBulletPoint3;
    this.layContainer = layContainer;
    this.layStyleDefault = layStyleDefault;
    this.tvBulletPoint1 = tvBulletPoint1;
    this.tvBulletPoint2 = tvBulletPoint2;
    this.tvBulletPoint3 = tvBulletPoint3;
    this.tvHowMidoLottoWorks = tvHowMidoLottoWorks;
  }
}
