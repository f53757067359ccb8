/*
 * Declares the public views of a ticket number row, plus a model field and static inflate helpers.
 * The views are six number texts, a pending text and its FrameLayout, a tvMegaPower text, and
 * container layouts. The three-argument inflate takes DataBindingUtil's default component and
 * delegates to the four-argument form. That form inflates R.layout.item_ticket_detail_number_2
 * through ViewDataBinding.inflateInternal and casts the result to this type. No setter for the
 * model is declared here.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.ticket.TicketDetailNumber2ViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ItemTicketDetailNumber2Binding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout frameNumber;

  @NonNull
  public final ConstraintLayout layContainer;

  @NonNull
  public final LinearLayout layNumber;

  @NonNull
  public final FrameLayout layNumberPending;

  @NonNull
  public final MidoTextView tvMegaPower;

  @NonNull
  public final MidoTextView tvNumber1;

  @NonNull
  public final MidoTextView tvNumber2;

  @NonNull
  public final MidoTextView tvNumber3;

  @NonNull
  public final MidoTextView tvNumber4;

  @NonNull
  public final MidoTextView tvNumber5;

  @NonNull
  public final MidoTextView tvNumber6;

  @NonNull
  public final MidoTextView tvNumberPending;

  protected TicketDetailNumber2ViewModel mViewModel;

  /**
   * Views arrive in alphabetical field order and are stored as given, so a subclass must supply
   * each one in its matching position. The two ConstraintLayout and eight MidoTextView parameters
   * can be swapped without a compile error.
   */
  protected ItemTicketDetailNumber2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout frameNumber, ConstraintLayout layContainer,
      LinearLayout layNumber, FrameLayout layNumberPending, MidoTextView tvMegaPower,
      MidoTextView tvNumber1, MidoTextView tvNumber2, MidoTextView tvNumber3, MidoTextView tvNumber4,
      MidoTextView tvNumber5, MidoTextView tvNumber6, MidoTextView tvNumberPending) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameNumber = frameNumber;
    this.layContainer = layContainer;
    this.layNumber = layNumber;
    this.layNumberPending = layNumberPending;
    this.tvMegaPower = tvMegaPower;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvNumber5 = tvNumber5;
    this.tvNumber6 = tvNumber6;
    this.tvNumberPending = tvNumberPending;
  }

  @NonNull
  public static ItemTicketDetailNumber2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating keeps a single inflation path; the four-argument form accepts a nullable
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTicketDetailNumber2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when it is true, the inflated view is added to
    // root. The cast holds only if the layout resource binds to this class.
    return (ItemTicketDetailNumber2Binding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_ticket_detail_number_2, root, attachToRoot, component);
  }
}
