/*
 * Declares the five views of the item_game_bundle layout as final public fields and offers static
 * factories that inflate that layout. inflate hands the work to ViewDataBinding.inflateInternal,
 * which builds the concrete binding for R.layout.item_game_bundle. ItemGameBundleBindingImpl then
 * fills each field once through the protected constructor.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.WheelItemView;

public abstract class ItemGameBundleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final WheelItemView layoutItemGame;

  @NonNull
  public final MidoTextView tvNumberTicket;

  @NonNull
  public final MidoAutoResizeTextView tvTitle;

  /**
   * Parameters arrive in field order, and ItemGameBundleBindingImpl passes its casts positionally,
   * so any reordering here must be matched there.
   */
  protected ItemGameBundleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, LinearLayout layContent, WheelItemView layoutItemGame,
      MidoTextView tvNumberTicket, MidoAutoResizeTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.layContent = layContent;
    this.layoutItemGame = layoutItemGame;
    this.tvNumberTicket = tvNumberTicket;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemGameBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally installed DataBindingComponent from DataBindingUtil, which is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemGameBundleBinding>inflateInternal(inflater, R.layout.item_game_bundle, root, attachToRoot, component);
  }
}
