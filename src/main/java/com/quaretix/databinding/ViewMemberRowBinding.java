/*
 * Declares the twelve views of a member row, which ViewMemberRowBindingImpl fills from the
 * inflated tree for callers to read directly. They are an initials avatar in a FrameLayout, name,
 * role and active icons, join date, ticket count, draws played, status text, and two plain views.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.InitialsView;
import com.quaretix.views.MidoTextView;

public abstract class ViewMemberRowBinding extends ViewDataBinding {
  public final ImageView imgActive;
  public final ImageView imgRole;
  public final InitialsView imgRoundAvatar;
  public final FrameLayout layAvatar;
  public final LinearLayout layInfo;
  public final MidoTextView tvDrawsPlayed;
  public final MidoTextView tvJoinDate;
  public final MidoTextView tvName;
  public final MidoTextView tvStatus;
  public final MidoTextView tvTicketsInGroup;
  public final View view;
  public final View view2;
  /**
   * Takes the views in field order and assigns each once. The view and view2 fields are untyped
   * View instances, so only View methods are available on them without a cast.
   */
  protected ViewMemberRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgActive, ImageView imgRole, InitialsView imgRoundAvatar, FrameLayout layAvatar,
      LinearLayout layInfo, MidoTextView tvDrawsPlayed, MidoTextView tvJoinDate,
      MidoTextView tvName, MidoTextView tvStatus, MidoTextView tvTicketsInGroup, View view,
      View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgActive = imgActive;
    this.imgRole = imgRole;
    this.imgRoundAvatar = imgRoundAvatar;
    this.layAvatar = layAvatar;
    this.layInfo = layInfo;
    this.tvDrawsPlayed = tvDrawsPlayed;
    this.tvJoinDate = tvJoinDate;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTicketsInGroup = tvTicketsInGroup;
    this.view = view;
    this.view2 = view2;
  }
}
