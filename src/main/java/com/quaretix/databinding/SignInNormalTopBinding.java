/*
 * Holds direct references to the nine views of a sign-in header. These are the root relative
 * layout, a logo row, a title, a white background row, an avatar area with a profile frame and
 * picture, and a deep-link icon with a sender label. A subclass looks them up once and passes them
 * to the constructor.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class SignInNormalTopBinding extends ViewDataBinding {
  public final LinearLayout bgWhite;

  public final ImageView iconDeepLink;

  public final RelativeLayout layAvatar;

  public final LinearLayout layLogo;

  public final FrameLayout layProfile;

  public final RelativeLayout laySignInTop;

  public final ImageView loginProfilePicture;

  public final MidoTextView tvSenderOfDeepLink;

  public final MidoTextView tvTitle;

  /**
   * Keeps each view as passed; the base constructor receives the component, the root and the
   * observed-field count.
   */
  protected SignInNormalTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgWhite, ImageView iconDeepLink, RelativeLayout layAvatar, LinearLayout layLogo,
      FrameLayout layProfile, RelativeLayout laySignInTop, ImageView loginProfilePicture,
      MidoTextView tvSenderOfDeepLink, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgWhite = bgWhite;
    this.iconDeepLink = iconDeepLink;
    this.layAvatar = layAvatar;
    this.layLogo = layLogo;
    this.layProfile = layProfile;
    this.laySignInTop = laySignInTop;
    this.loginProfilePicture = loginProfilePicture;
    this.tvSenderOfDeepLink = tvSenderOfDeepLink;
    this.tvTitle = tvTitle;
  }
}
