/*
 * Declares the contact-detail binding: final references to eight layout views and a bindable
 * ContactDetailViewModel slot. The views include an avatar view, a RecyclerView and close and done
 * buttons. A subclass supplies the views through the constructor and implements setViewModel.
 * getViewModel returns whatever mViewModel last held, or null before any model is stored.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.viewmodel.contact.ContactDetailViewModel;
import com.quaretix.views.AvatarCustomView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ActivityContactDetail2Binding extends ViewDataBinding {
  @NonNull
  public final MidoButton btClose;

  @NonNull
  public final MidoButton btDone;

  @NonNull
  public final AvatarCustomView imgAvatar;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final FrameLayout layContainer;

  @NonNull
  public final LinearLayout layoutOverlay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MidoTextView tvName;

  /**
   * Stays null until a subclass's setViewModel stores a model; being protected lets that subclass
   * read it when binding.
   */
  @Bindable
  protected ContactDetailViewModel mViewModel;

  /**
   * Each view argument is stored in the field of the same name; the local field count goes to
   * ViewDataBinding.
   */
  protected ActivityContactDetail2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btClose, MidoButton btDone, AvatarCustomView imgAvatar, ImageButton imgBack,
      FrameLayout layContainer, LinearLayout layoutOverlay, RecyclerView recyclerView,
      MidoTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.btDone = btDone;
    this.imgAvatar = imgAvatar;
    this.imgBack = imgBack;
    this.layContainer = layContainer;
    this.layoutOverlay = layoutOverlay;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  /**
   * Implementations store the model in mViewModel so getViewModel returns it.
   */
  public abstract void setViewModel(@Nullable ContactDetailViewModel viewModel);

  @Nullable
  public ContactDetailViewModel getViewModel() {
    return mViewModel;
  }
}
