/*
 * Connects the invite gift ticket dialog layout to its binding and keeps the nested ticket binding
 * in step with it. The static tables tell mapBindings which views to collect and where the
 * included ticket layout sits. The constructor casts the collected array into the base fields,
 * links the nested binding, tags the root and marks everything dirty. Later, a change reported by
 * the ticket binding sets a dirty bit through onFieldChange, and executeBindings clears the flags
 * and runs the ticket binding's pending work.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public class DialogInviteGiftTicketBindingImpl extends DialogInviteGiftTicketBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // There are thirteen slots: 0 is the root, 1 the container holding the include, 2 the included
    // ticket binding, and 3 to 12 the views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, new String[]{"view_gift_ticket"}, new int[]{2}, new int[]{R.layout.view_gift_ticket});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lay_container, 3);
    sViewsWithIds.put(R.id.btAccept, 4);
    sViewsWithIds.put(R.id.layTicketExpired, 5);
    sViewsWithIds.put(R.id.time, 6);
    sViewsWithIds.put(R.id.timeLabel, 7);
    sViewsWithIds.put(R.id.bottomLayout, 8);
    sViewsWithIds.put(R.id.tvTitle, 9);
    sViewsWithIds.put(R.id.tvNoThanks, 10);
    sViewsWithIds.put(R.id.tvName, 11);
    sViewsWithIds.put(R.id.lay_loading, 12);
  }

  private final MidoPopupTransparent mboundView0;

  public DialogInviteGiftTicketBindingImpl(DataBindingComponent bindings, View root) {
    this(bindings, root, mapBindings(bindings, root, 13, sIncludes, sViewsWithIds));
  }

  private DialogInviteGiftTicketBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed local fields; local field 0 is the ticket binding, which
    // onFieldChange routes to onGiftTicketChanged.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[8]
        , (MidoButton) bindings[4]
        , (ViewGiftTicketBinding) bindings[2]
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[12]
        , (LinearLayout) bindings[5]
        , (MidoTextView) bindings[6]
        , (MidoTextView) bindings[7]
        , (MidoTextView) bindings[11]
        , (MidoTextView) bindings[10]
        , (MidoTextView) bindings[9]
        );
    // Makes this binding the container of the ticket binding, so a rebind the ticket requests is
    // forwarded here.
    setContainedBinding(this.giftTicket);
    this.itemFront.setTag(null);
    this.mboundView0 = (MidoPopupTransparent) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * -1 sets every bit, so hasPendingBindings() reports pending work until invalidateAll() or executeBindings() clears the flags.
   */
  private long mDirtyFlags = -1;

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (giftTicket.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full rebind, and bit 0x1 is left for changes reported by the ticket
        // binding.
        mDirtyFlags = 0x2L;
    }
    giftTicket.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onGiftTicketChanged((ViewGiftTicketBinding) object, fieldId);
    }
    return false;
  }

  private boolean onGiftTicketChanged(ViewGiftTicketBinding GiftTicket, int fieldId) {
    // Field id 0 means every property of the ticket changed; any other id leaves the flags alone
    // and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the ticket binding's pending work in this same pass instead of waiting for a separate
    // frame.
    ViewDataBinding.executeBindingsOn(this.giftTicket);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
