/*
 * Gives typed access to five views of one inflated layout: a button, a frame container, a text
 * view, a video view and a plain view. The fields are final and set only by the constructor, so a
 * subclass must resolve every view before calling it.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ViewWinnerAnimationBinding extends ViewDataBinding {
  public final MidoButton btAction;
  public final FrameLayout layContainer;
  public final MidoTextView tvTitle;
  public final VideoView videoView;
  public final View viewSpace;

  protected ViewWinnerAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btAction, FrameLayout layContainer, MidoTextView tvTitle, VideoView videoView,
      View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.layContainer = layContainer;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
    this.viewSpace = viewSpace;
  }
}
