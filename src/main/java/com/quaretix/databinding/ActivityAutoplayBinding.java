/*
 * Holds six views of one layout together with the AutoplayViewModel bound to it. The subclass
 * stores the model in mViewModel through setViewModel, which also schedules a rebind so the title
 * and click handling follow the new model, while getViewModel only reads the field back.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.viewmodel.autoplay.AutoplayViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ActivityAutoplayBinding extends ViewDataBinding {
  public final FrameLayout frameContainer;

  public final ImageView imgBack;

  public final ImageView imgClose;

  public final LinearLayout layContainer;

  public final LinearLayout layNavigationBar;

  public final MidoTextView tvTitle;

  /**
   * Written only by the subclass setter, so getViewModel returns null until a model has been set.
   */
  protected AutoplayViewModel mViewModel;

  protected ActivityAutoplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ImageView imgBack, ImageView imgClose,
      LinearLayout layContainer, LinearLayout layNavigationBar, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.layContainer = layContainer;
    this.layNavigationBar = layNavigationBar;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model and schedule a rebind so the title text and the click handlers
   * use it.
   */
  public abstract void setViewModel(AutoplayViewModel viewModel);

  public AutoplayViewModel getViewModel() {
    return mViewModel;
  }
}
