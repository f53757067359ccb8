/*
 * Holds final references to three views of one layout, an InitialsView, a CircleImageView and a
 * FrameLayout, set once by the subclass constructor. In ViewAvatarCustomBindingImpl the
 * FrameLayout is the root, read from slot 0.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.InitialsView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewAvatarCustomBinding extends ViewDataBinding {
  public final InitialsView imgAvatar;

  public final CircleImageView imgAvatarCircular;

  public final FrameLayout layAvatar;

  protected ViewAvatarCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InitialsView imgAvatar, CircleImageView imgAvatarCircular, FrameLayout layAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.imgAvatarCircular = imgAvatarCircular;
    this.layAvatar = layAvatar;
  }
}
