/*
 * Holds typed references to the views of a layout with two FrameLayouts, a LinearLayout and eight
 * MidoTextViews, plus a slot for an ItemFavoriteViewModel. The static inflate methods inflate that
 * layout through the data binding library and return the result typed as this class. The
 * constructor assigns every view field once, after passing the root to ViewDataBinding.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.picknumber.ItemFavoriteViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ItemFavoritesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout imgActive;

  @NonNull
  public final FrameLayout imgDelete;

  @NonNull
  public final LinearLayout layNumber;

  @NonNull
  public final MidoTextView tvName;

  @NonNull
  public final MidoTextView tvRegNumber1;

  @NonNull
  public final MidoTextView tvRegNumber2;

  @NonNull
  public final MidoTextView tvRegNumber3;

  @NonNull
  public final MidoTextView tvRegNumber4;

  @NonNull
  public final MidoTextView tvRegNumber5;

  @NonNull
  public final MidoTextView tvRegNumber6;

  @NonNull
  public final MidoTextView tvSpecNumber;

  /**
   * Not final and not assigned in the constructor, so it stays null until something sets it.
   */
  protected ItemFavoriteViewModel mViewModel;

  protected ItemFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout imgActive, FrameLayout imgDelete, LinearLayout layNumber, MidoTextView tvName,
      MidoTextView tvRegNumber1, MidoTextView tvRegNumber2, MidoTextView tvRegNumber3,
      MidoTextView tvRegNumber4, MidoTextView tvRegNumber5, MidoTextView tvRegNumber6,
      MidoTextView tvSpecNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgActive = imgActive;
    this.imgDelete = imgDelete;
    this.layNumber = layNumber;
    this.tvName = tvName;
    this.tvRegNumber1 = tvRegNumber1;
    this.tvRegNumber2 = tvRegNumber2;
    this.tvRegNumber3 = tvRegNumber3;
    this.tvRegNumber4 = tvRegNumber4;
    this.tvRegNumber5 = tvRegNumber5;
    this.tvRegNumber6 = tvRegNumber6;
    this.tvSpecNumber = tvSpecNumber;
  }

  @NonNull
  public static ItemFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_favorites against root, adding it as a child only
    // when attachToRoot is true, and returns that layout's binding. The cast holds only if that
    // layout binds to this class.
    return (ItemFavoritesBinding) inflateInternal(inflater, R.layout.item_favorites, root, attachToRoot, component);
  }
}
