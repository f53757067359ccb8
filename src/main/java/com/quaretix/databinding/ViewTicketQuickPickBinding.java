/*
 * Holds references to a FrameLayout container and two quick-pick views of one layout, each
 * assigned once through the protected constructor; it declares no data variables.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.autopick.QuickPickApiView;
import com.quaretix.views.autopick.QuickPickView;

public abstract class ViewTicketQuickPickBinding extends ViewDataBinding {
  public final FrameLayout layContainer;

  public final QuickPickView quickPick;

  public final QuickPickApiView quickPickApi;

  /**
   * The subclass passes the root view itself as layContainer, so this field also serves as the
   * binding's root.
   */
  protected ViewTicketQuickPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layContainer, QuickPickView quickPick, QuickPickApiView quickPickApi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layContainer = layContainer;
    this.quickPick = quickPick;
    this.quickPickApi = quickPickApi;
  }
}
