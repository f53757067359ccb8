/*
 * Holds final references to the views of a login header layout: a logo row, a title, an avatar
 * area with a profile picture, a deep-link icon and sender text, and a terms text. The constructor
 * stores each view once, and the final fields cannot be reassigned afterward.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class BaseLoginBinding extends ViewDataBinding {
  public final ImageView iconDeepLink;

  public final RelativeLayout layAvatar;

  public final LinearLayout layLogo;

  public final FrameLayout layProfile;

  public final ImageView loginProfilePicture;

  public final MidoTextView tvSenderOfDeepLink;

  public final MidoTextView tvTerms;

  public final MidoTextView tvTitle;

  /**
   * Views arrive in alphabetical field order, and three of them are MidoTextViews. Swapping any
   * two text views compiles and binds the wrong view, so callers must match positions exactly.
   */
  protected BaseLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconDeepLink, RelativeLayout layAvatar, LinearLayout layLogo,
      FrameLayout layProfile, ImageView loginProfilePicture, MidoTextView tvSenderOfDeepLink,
      MidoTextView tvTerms, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconDeepLink = iconDeepLink;
    this.layAvatar = layAvatar;
    this.layLogo = layLogo;
    this.layProfile = layProfile;
    this.loginProfilePicture = loginProfilePicture;
    this.tvSenderOfDeepLink = tvSenderOfDeepLink;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
  }
}
