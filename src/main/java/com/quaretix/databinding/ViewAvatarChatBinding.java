/*
 * Holds final references to the two avatar views of a layout, a CircleImageView and an
 * InitialsView, which a subclass constructor looks up and passes in; neither changes after
 * construction.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.InitialsView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewAvatarChatBinding extends ViewDataBinding {
  public final CircleImageView imgAvatar;

  public final InitialsView imgAvatarName;

  protected ViewAvatarChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imgAvatar, InitialsView imgAvatarName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.imgAvatarName = imgAvatarName;
  }
}
