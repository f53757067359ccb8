/*
 * Declares the view-facing half of a binding for the item_ticket_detail_number_check layout. It
 * holds public final references to the number row, six number text views and a price text view,
 * plus a bindable slot for a TicketDetailNumber2ViewModel. Callers get an instance through
 * inflate, which hands the layout to the data binding library. The library builds the concrete
 * subclass and passes it the views through the protected constructor, which only stores them.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.ticket.TicketDetailNumber2ViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ItemTicketDetailNumberCheckBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layNumber;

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
  public final MidoTextView tvPriceCollection;

  @Bindable
  protected TicketDetailNumber2ViewModel mViewModel;

  /**
   * Views arrive already resolved and cast by the subclass. Several arguments share a type and can
   * be swapped without a compile error, so their order must match the subclass call exactly.
   */
  protected ItemTicketDetailNumberCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layNumber, MidoTextView tvNumber1,
      MidoTextView tvNumber2, MidoTextView tvNumber3, MidoTextView tvNumber4,
      MidoTextView tvNumber5, MidoTextView tvNumber6, MidoTextView tvPriceCollection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layNumber = layNumber;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvNumber5 = tvNumber5;
    this.tvNumber6 = tvNumber6;
    this.tvPriceCollection = tvPriceCollection;
  }

  @NonNull
  public static ItemTicketDetailNumberCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so any binding adapters registered on it apply to this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTicketDetailNumberCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTicketDetailNumberCheckBinding>inflateInternal(inflater, R.layout.item_ticket_detail_number_check, root, attachToRoot, component);
  }
}
