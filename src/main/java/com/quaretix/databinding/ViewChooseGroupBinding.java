/*
 * Holds public final references to the twelve views of a group-choosing layout: five text views,
 * an image, a recycler view and five containers (a card, a frame, two linear layouts and a
 * constraint layout). A subclass constructor supplies every view already cast, and the fields
 * never change afterwards. ViewDataBinding receives the binding component, the root and a local
 * field count.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewChooseGroupBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.quaretix.views.MidoTextView btAction;
  @NonNull
  public final com.quaretix.views.MidoTextView btCancel;
  @NonNull
  public final android.widget.ImageView imgIcon;
  @NonNull
  public final android.widget.LinearLayout layButton;
  @NonNull
  public final androidx.cardview.widget.CardView layChooseGroup;
  @NonNull
  public final android.widget.FrameLayout layFrameNumber;
  @NonNull
  public final android.widget.LinearLayout layNumber;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout laySelectGroup;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final com.quaretix.views.MidoTextView tvEmpty;
  @NonNull
  public final com.quaretix.views.MidoAutoResizeTextView tvGroup;
  @NonNull
  public final com.quaretix.views.MidoTextView tvNumbers;

  /**
   * Parameters arrive in alphabetical order of field name, not in layout order. The subclass must
   * therefore map each array slot to the matching position, or a same-typed view lands in the
   * wrong field.
   */
  protected ViewChooseGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.quaretix.views.MidoTextView btAction, com.quaretix.views.MidoTextView btCancel,
      android.widget.ImageView imgIcon, android.widget.LinearLayout layButton,
      androidx.cardview.widget.CardView layChooseGroup, android.widget.FrameLayout layFrameNumber,
      android.widget.LinearLayout layNumber,
      androidx.constraintlayout.widget.ConstraintLayout laySelectGroup,
      androidx.recyclerview.widget.RecyclerView recyclerView, com.quaretix.views.MidoTextView tvEmpty,
      com.quaretix.views.MidoAutoResizeTextView tvGroup, com.quaretix.views.MidoTextView tvNumbers) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields.
    // ViewChooseGroupBindingImpl passes 0, so no observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.btCancel = btCancel;
    this.imgIcon = imgIcon;
    this.layButton = layButton;
    this.layChooseGroup = layChooseGroup;
    this.layFrameNumber = layFrameNumber;
    this.layNumber = layNumber;
    this.laySelectGroup = laySelectGroup;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvGroup = tvGroup;
    this.tvNumbers = tvNumbers;
  }
}
