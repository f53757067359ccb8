/*
 * Holds public final references to seven views of a favorite-detail layout: three buttons, an edit
 * text, a LinearLayout and two text views. A subclass constructor passes them already cast, in
 * alphabetical order of field name, and they are never reassigned. Unlike the other bindings here,
 * the LinearLayout is the root itself.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFavoriteDetailBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.quaretix.views.MidoButton btAddToFavorite;
  @NonNull
  public final com.quaretix.views.MidoButton btRemove;
  @NonNull
  public final com.quaretix.views.MidoButton btSave;
  @NonNull
  public final android.widget.EditText edFavoriteName;
  @NonNull
  public final android.widget.LinearLayout layContent;
  @NonNull
  public final com.quaretix.views.MidoTextView tvError;
  @NonNull
  public final com.quaretix.views.MidoTextView tvFavoriteNumber;

  protected ViewFavoriteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.quaretix.views.MidoButton btAddToFavorite, com.quaretix.views.MidoButton btRemove,
      com.quaretix.views.MidoButton btSave, android.widget.EditText edFavoriteName,
      android.widget.LinearLayout layContent, com.quaretix.views.MidoTextView tvError,
      com.quaretix.views.MidoTextView tvFavoriteNumber) {
    // The parent is initialised first, as Java requires, so no view field is set yet while
    // ViewDataBinding's constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.btAddToFavorite = btAddToFavorite;
    this.btRemove = btRemove;
    this.btSave = btSave;
    this.edFavoriteName = edFavoriteName;
    this.layContent = layContent;
    this.tvError = tvError;
    this.tvFavoriteNumber = tvFavoriteNumber;
  }
}
