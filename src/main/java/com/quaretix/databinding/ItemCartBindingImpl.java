/*
 * Binds one cart-row layout to a CartItemViewModel. It copies nineteen LiveData values and two
 * plain getters onto text views, visibilities, a switch and a spacer, and routes five clicks and
 * one switch toggle back to the view model. The long mDirtyFlags records what changed: each
 * observed LiveData owns one low bit, setting the view model owns 0x80000, and a full invalidation
 * owns 0x100000. Change callbacks and setters only set bits and request a rebind. executeBindings
 * later takes and clears the mask, re-reads only the marked values, re-registers their observers,
 * and writes only the views those bits cover.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.OnCheckedChangeListener;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.cart.CartItemViewModel;
import com.quaretix.viewmodel.cart.CartListItemViewModel;
import com.quaretix.views.MidoTextView;

import app.binding.ViewBindingsKt;

/**
 * Implements both callback interfaces, so this one object receives every click and checked change;
 * the integer source id each listener was built with tells the calls apart.
 */
public class ItemCartBindingImpl extends ItemCartBinding implements OnClickListener.ClickListener, OnCheckedChangeListener.CheckedChangeListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots 21 to 27 of the 28-entry view array. These views have no binding
   * expression but still get fields. The static block at the end fills it.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Pending-change bits: bits 0 to 18 match the LiveData local field ids, 0x80000 is the view
   * model and 0x100000 is a full rebind. It is read and written only inside synchronized(this).
   */
  private long mDirtyFlags;

  /**
   * Row views known only by slot number: 10 and 11 take clicks, 11 also has its height set, 20
   * gets the last-item visibility, and 3 and 9 show the number-draw and number-ticket texts.
   */
  private final ConstraintLayout mboundView0;

  private final ImageView mboundView10;

  private final MidoTextView mboundView11;

  private final View mboundView20;

  private final MidoTextView mboundView3;

  private final MidoTextView mboundView9;

  /**
   * Source id 5, attached to mboundView10, ends in onDeleteTicket.
   */
  private final View.OnClickListener mCallback32;

  /**
   * Source id 1, attached to imgInfoDraw, ends in onFutureDrawInfo.
   */
  private final View.OnClickListener mCallback33;

  /**
   * Source id 6, attached to mboundView11, ends in onNavigateToCartDetail.
   */
  private final View.OnClickListener mCallback34;

  /**
   * Source id 2, attached to layDropdownDraw, ends in onFutureDrawChange with the clicked view.
   */
  private final View.OnClickListener mCallback35;

  /**
   * Source id 3, attached to imgInfoBet, ends in onBetOptionInfo.
   */
  private final View.OnClickListener mCallback36;

  /**
   * Source id 4, attached to switchBetOption, goes through handleCheckedChanged to
   * onBetOptionChanged.
   */
  private final CompoundButton.OnCheckedChangeListener mCallback37;

  public ItemCartBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root and fills a 28-slot array, using sViewsWithIds for slots 21 to
    // 27. The array then goes to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private ItemCartBindingImpl(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
    // super receives 19, the number of LiveData slots that updateLiveDataRegistration may use (ids
    // 0 to 18), and the named views cast from fixed slots. A wrong slot index here would throw
    // ClassCastException or bind the wrong view.
    super(bindingComponent, root, 19, (ImageView) bindings[23], (ImageView) bindings[26], (ImageView) bindings[5], (ImageView) bindings[1], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[24], (LinearLayout) bindings[2], (ConstraintLayout) bindings[21], (LinearLayout) bindings[25], (View) bindings[27], (SwitchCompat) bindings[7], (MidoTextView) bindings[6], (MidoTextView) bindings[14], (MidoTextView) bindings[15], (MidoTextView) bindings[22], (MidoTextView) bindings[8], (MidoTextView) bindings[16], (MidoTextView) bindings[17], (MidoTextView) bindings[12], (MidoTextView) bindings[13], (MidoTextView) bindings[19], (MidoTextView) bindings[18]);
    // -1L marks every bit dirty until invalidateAll, at the end of the constructor, narrows the
    // mask to 0x100000.
    this.mDirtyFlags = -1L;
    // Clearing the tags removes the markers mapBindings used to find each bound view by slot.
    this.imgInfoBet.setTag(null);
    this.imgInfoDraw.setTag(null);
    this.layBet.setTag(null);
    this.layDropdownDraw.setTag(null);
    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
    this.mboundView0 = constraintLayout;
    constraintLayout.setTag(null);
    this.mboundView10 = (ImageView) bindings[10];
    (this.mboundView10).setTag(null);
    this.mboundView11 = (MidoTextView) bindings[11];
    (this.mboundView11).setTag(null);
    this.mboundView20 = (View) bindings[20];
    (this.mboundView20).setTag(null);
    this.mboundView3 = (MidoTextView) bindings[3];
    (this.mboundView3).setTag(null);
    this.mboundView9 = (MidoTextView) bindings[9];
    (this.mboundView9).setTag(null);
    this.switchBetOption.setTag(null);
    this.tvBet.setTag(null);
    this.tvBetNumber.setTag(null);
    this.tvBetPrice.setTag(null);
    this.tvDrawDate.setTag(null);
    this.tvFutureDrawNumber.setTag(null);
    this.tvFutureDrawPrice.setTag(null);
    this.tvTicketNumber.setTag(null);
    this.tvTicketPrice.setTag(null);
    this.tvTotalPrice.setTag(null);
    this.tvTotalTicket.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view.
    setRootTag(root);
    // Each listener is created once here and attached in executeBindings on a full rebind. The
    // second argument is the source id that handleClick or handleCheckedChanged switches on.
    this.mCallback32 = new OnClickListener(this, 5);
    this.mCallback33 = new OnClickListener(this, 1);
    this.mCallback34 = new OnClickListener(this, 6);
    this.mCallback35 = new OnClickListener(this, 2);
    this.mCallback36 = new OnClickListener(this, 3);
    this.mCallback37 = new OnCheckedChangeListener(this, 4);
    // Schedules the first pass, which fetches every LiveData and attaches all listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1048576L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  /**
   * Slot 17 holds getBetNumberText. Only fieldId 0 marks bit 0x20000, which makes the next pass
   * reset tvBetNumber's text; any other fieldId returns false and marks nothing.
   */
  private boolean onField17Changed(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x20000L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 4 holds getBetNumberVisible; bit 0x10 re-applies tvBetNumber's visibility.
   */
  private boolean onField4Changed(MutableLiveData<Integer> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 13 holds getBetOptionChecked; bit 0x2000 re-applies the switch's checked state.
   */
  private boolean onField13Changed(MutableLiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2000L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 3 holds getBetOptionEnable; bit 0x8 re-applies the switch's enabled state.
   */
  private boolean onField3Changed(MutableLiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 1 holds getBetOptionText; bit 0x2 resets tvBet's text.
   */
  private boolean onField1Changed(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 0 holds getBetOptionVisible; bit 0x1 re-applies layBet's visibility.
   */
  private boolean onField0Changed(MutableLiveData<Integer> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 14 holds getBetPriceText; bit 0x4000 resets tvBetPrice's text.
   */
  private boolean onField14Changed(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4000L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 11 holds getBetPriceVisible; bit 0x800 re-applies tvBetPrice's visibility.
   */
  private boolean onField11Changed(MutableLiveData<Integer> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x800L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 15 holds getDrawDateText; bit 0x8000 resets tvDrawDate's text.
   */
  private boolean onField15Changed(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8000L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 5 holds getFutureDrawNumberText; bit 0x20 resets tvFutureDrawNumber's text.
   */
  private boolean onField5Changed(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 8 holds getFutureDrawNumberVisible; bit 0x100 re-applies tvFutureDrawNumber's visibility.
   */
  private boolean onField8Changed(MutableLiveData<Integer> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x100L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 12 holds getFutureDrawPriceText; bit 0x1000 resets tvFutureDrawPrice's text.
   */
  private boolean onField12Changed(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1000L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 18 holds getFutureDrawPriceVisible; bit 0x40000 re-applies tvFutureDrawPrice's
   * visibility.
   */
  private boolean onField18Changed(MutableLiveData<Integer> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x40000L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 2 holds getNumberDrawText; bit 0x4 resets mboundView3's text.
   */
  private boolean onField2Changed(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 6 holds getNumberTicketText; bit 0x40 resets mboundView9's text.
   */
  private boolean onField6Changed(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 9 holds getTicketNumberText; bit 0x200 resets tvTicketNumber's text.
   */
  private boolean onField9Changed(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x200L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 10 holds getTicketPriceText; bit 0x400 resets tvTicketPrice's text.
   */
  private boolean onField10Changed(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x400L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 7 holds getTotalNumberText; bit 0x80 resets tvTotalTicket's text.
   */
  private boolean onField7Changed(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 16 holds getTotalPriceText; bit 0x10000 resets tvTotalPrice's text.
   */
  private boolean onField16Changed(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10000L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
      case 18:
        return onField18Changed((MutableLiveData<Integer>)object, fieldId);
      case 17:
        return onField17Changed((MutableLiveData<String>)object, fieldId);
      case 16:
        return onField16Changed((MutableLiveData<String>)object, fieldId);
      case 15:
        return onField15Changed((MutableLiveData<String>)object, fieldId);
      case 14:
        return onField14Changed((MutableLiveData<String>)object, fieldId);
      case 13:
        return onField13Changed((MutableLiveData<Boolean>)object, fieldId);
      case 12:
        return onField12Changed((MutableLiveData<String>)object, fieldId);
      case 11:
        return onField11Changed((MutableLiveData<Integer>)object, fieldId);
      case 10:
        return onField10Changed((MutableLiveData<String>)object, fieldId);
      case 9:
        return onField9Changed((MutableLiveData<String>)object, fieldId);
      case 8:
        return onField8Changed((MutableLiveData<Integer>)object, fieldId);
      case 7:
        return onField7Changed((MutableLiveData<String>)object, fieldId);
      case 6:
        return onField6Changed((MutableLiveData<String>)object, fieldId);
      case 5:
        return onField5Changed((MutableLiveData<String>)object, fieldId);
      case 4:
        return onField4Changed((MutableLiveData<Integer>)object, fieldId);
      case 3:
        return onField3Changed((MutableLiveData<Boolean>)object, fieldId);
      case 2:
        return onField2Changed((MutableLiveData<String>)object, fieldId);
      case 1:
        return onField1Changed((MutableLiveData<String>)object, fieldId);
      case 0:
        break;
    } 
    return onField0Changed((MutableLiveData<Integer>)object, fieldId);
  }

  /**
   * The model is stored before bit 0x80000 is marked, so the rebind sees the new reference. Every
   * read mask contains 0x80000, so swapping the model refreshes all values and moves each LiveData
   * registration to the new model's objects. A null model leaves texts null, visibilities 0
   * (View.VISIBLE) and the switch unchecked and disabled.
   */
  public void setViewModel(CartItemViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x80000L;
    } 
    // Tells observers of this binding that variable id 1 changed.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((CartItemViewModel)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Takes and zeroes the mask in one locked step. A change that lands while views are being
    // written then sets fresh bits for a later pass instead of being lost.
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    CartItemViewModel viewModel = this.mViewModel;
    int viewModelLastItemVisibility;
    String viewModelBetNumberText;
    int viewModelFutureDrawPriceVisible;
    int lastItemPadding;
    String viewModelFutureDrawNumberText;
    String viewModelTotalNumberText;
    String viewModelFutureDrawPriceText;
    boolean viewModelBetOptionChecked;
    String viewModelTotalPriceText;
    int viewModelFutureDrawNumberVisible;
    int viewModelBetOptionVisible;
    String viewModelNumberTicketText;
    String viewModelNumberDrawText;
    int viewModelBetNumberVisible;
    boolean viewModelBetOptionEnable;
    String viewModelBetOptionText;
    String viewModelTicketNumberText;
    String viewModelTicketPriceText;
    String viewModelDrawDateText;
    int viewModelBetPriceVisible;
    String viewModelBetPriceText;
    // 0x1FFFFF spans bits 0 to 20: every LiveData bit plus the model and full-rebind bits.
    if ((0x1FFFFFL & dirtyFlags) != 0L) {
      // Every block uses the same pattern: its mask is the field's own bit plus 0x180000. For
      // example, a change on slot 0 alone gives dirtyFlags 0x1, and 0x180001 & 0x1 is non-zero.
      // getBetOptionVisible is then fetched, re-registered under id 0 and unboxed; a null LiveData
      // or null value becomes 0.
      if ((dirtyFlags & 0x180001L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getBetOptionVisible();
        } else {
          liveData = null;
        } 
        // Registering under id 0 is what makes later changes arrive as onFieldChange(0, ...).
        // Passing null drops the previous observer for that slot.
        updateLiveDataRegistration(0, liveData);
        viewModelBetOptionVisible = safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
      } else {
        // When a block is skipped, its local keeps a default. The matching write below tests the
        // same mask, so the default never reaches a view.
        viewModelBetOptionVisible = 0;
      } 
      if ((dirtyFlags & 0x180002L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getBetOptionText();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(1, liveData);
        if (liveData != null) {
          viewModelBetOptionText = (String) liveData.getValue();
        } else {
          viewModelBetOptionText = null;
        } 
      } else {
        viewModelBetOptionText = null;
      } 
      if ((dirtyFlags & 0x180004L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getNumberDrawText();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(2, liveData);
        if (liveData != null) {
          viewModelNumberDrawText = (String) liveData.getValue();
        } else {
          viewModelNumberDrawText = null;
        } 
      } else {
        viewModelNumberDrawText = null;
      } 
      if ((dirtyFlags & 0x180008L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getBetOptionEnable();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(3, liveData);
        viewModelBetOptionEnable = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
      } else {
        viewModelBetOptionEnable = false;
      } 
      if ((dirtyFlags & 0x180010L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getBetNumberVisible();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(4, liveData);
        viewModelBetNumberVisible = safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
      } else {
        viewModelBetNumberVisible = 0;
      } 
      if ((dirtyFlags & 0x180020L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getFutureDrawNumberText();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(5, liveData);
        if (liveData != null) {
          viewModelFutureDrawNumberText = (String) liveData.getValue();
        } else {
          viewModelFutureDrawNumberText = null;
        } 
      } else {
        viewModelFutureDrawNumberText = null;
      } 
      // getLastItemVisibility and canAdvance are plain calls, not LiveData. They are re-read only
      // when the model is set or everything is invalidated, so a later change in them stays off
      // screen until one of those happens.
      long viewModelFlags = dirtyFlags & 0x180000L;
      if (viewModelFlags != 0L) {
        boolean canAdvance;
        if (viewModel != null) {
          viewModelLastItemVisibility = viewModel.getLastItemVisibility();
          canAdvance = viewModel.canAdvance();
        } else {
          viewModelLastItemVisibility = 0;
          canAdvance = false;
        } 
        // A null model counts as unable to advance, so the height falls to 0.
        boolean cannotAdvance = !canAdvance;
        if (viewModelFlags != 0L)
          if (cannotAdvance) {
            dirtyFlags |= 0x400000L;
          } else {
            dirtyFlags |= 0x200000L;
          }  
        // 0 when the view model cannot advance, else 24
        if (cannotAdvance) {
          lastItemPadding = 0;
        } else {
          lastItemPadding = 24;
        } 
      } else {
        lastItemPadding = 0;
        viewModelLastItemVisibility = 0;
      } 
      if ((dirtyFlags & 0x180040L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getNumberTicketText();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(6, liveData);
        if (liveData != null) {
          viewModelNumberTicketText = (String) liveData.getValue();
        } else {
          viewModelNumberTicketText = null;
        } 
      } else {
        viewModelNumberTicketText = null;
      } 
      if ((dirtyFlags & 0x180080L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getTotalNumberText();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(7, liveData);
        if (liveData != null) {
          viewModelTotalNumberText = (String) liveData.getValue();
        } else {
          viewModelTotalNumberText = null;
        } 
      } else {
        viewModelTotalNumberText = null;
      } 
      if ((dirtyFlags & 0x180100L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getFutureDrawNumberVisible();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(8, liveData);
        viewModelFutureDrawNumberVisible = safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
      } else {
        viewModelFutureDrawNumberVisible = 0;
      } 
      if ((dirtyFlags & 0x180200L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getTicketNumberText();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(9, liveData);
        if (liveData != null) {
          viewModelTicketNumberText = (String) liveData.getValue();
        } else {
          viewModelTicketNumberText = null;
        } 
      } else {
        viewModelTicketNumberText = null;
      } 
      if ((dirtyFlags & 0x180400L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getTicketPriceText();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(10, liveData);
        if (liveData != null) {
          viewModelTicketPriceText = (String) liveData.getValue();
        } else {
          viewModelTicketPriceText = null;
        } 
      } else {
        viewModelTicketPriceText = null;
      } 
      if ((dirtyFlags & 0x180800L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getBetPriceVisible();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(11, liveData);
        viewModelBetPriceVisible = safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
      } else {
        viewModelBetPriceVisible = 0;
      } 
      if ((dirtyFlags & 0x181000L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getFutureDrawPriceText();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(12, liveData);
        if (liveData != null) {
          viewModelFutureDrawPriceText = (String) liveData.getValue();
        } else {
          viewModelFutureDrawPriceText = null;
        } 
      } else {
        viewModelFutureDrawPriceText = null;
      } 
      if ((dirtyFlags & 0x182000L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getBetOptionChecked();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(13, liveData);
        viewModelBetOptionChecked = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
      } else {
        viewModelBetOptionChecked = false;
      } 
      if ((dirtyFlags & 0x184000L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getBetPriceText();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(14, liveData);
        if (liveData != null) {
          viewModelBetPriceText = (String) liveData.getValue();
        } else {
          viewModelBetPriceText = null;
        } 
      } else {
        viewModelBetPriceText = null;
      } 
      if ((dirtyFlags & 0x188000L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getDrawDateText();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(15, liveData);
        if (liveData != null) {
          viewModelDrawDateText = (String) liveData.getValue();
        } else {
          viewModelDrawDateText = null;
        } 
      } else {
        viewModelDrawDateText = null;
      } 
      if ((dirtyFlags & 0x190000L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getTotalPriceText();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(16, liveData);
        if (liveData != null) {
          viewModelTotalPriceText = (String) liveData.getValue();
        } else {
          viewModelTotalPriceText = null;
        } 
      } else {
        viewModelTotalPriceText = null;
      } 
      if ((dirtyFlags & 0x1A0000L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getBetNumberText();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(17, liveData);
        if (liveData != null) {
          viewModelBetNumberText = (String) liveData.getValue();
        } else {
          viewModelBetNumberText = null;
        } 
      } else {
        viewModelBetNumberText = null;
      } 
      if ((dirtyFlags & 0x1C0000L) != 0L) {
        LiveData liveData;
        if (viewModel != null) {
          liveData = viewModel.getFutureDrawPriceVisible();
        } else {
          liveData = null;
        } 
        updateLiveDataRegistration(18, liveData);
        viewModelFutureDrawPriceVisible = safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
      } else {
        viewModelFutureDrawPriceVisible = 0;
      } 
    } else {
      // Reached only when no bit in 0x1FFFFF is set. No write below fires in that case, so these
      // defaults never reach a view.
      viewModelBetPriceText = null;
      viewModelBetNumberText = null;
      viewModelDrawDateText = null;
      viewModelNumberTicketText = null;
      viewModelBetPriceVisible = 0;
      viewModelBetNumberVisible = 0;
      viewModelBetOptionText = null;
      viewModelBetOptionEnable = false;
      viewModelNumberDrawText = null;
      viewModelBetOptionVisible = 0;
      lastItemPadding = 0;
      viewModelBetOptionChecked = false;
      viewModelLastItemVisibility = 0;
      viewModelTotalNumberText = null;
      viewModelTotalPriceText = null;
      viewModelTicketPriceText = null;
      viewModelTicketNumberText = null;
      viewModelFutureDrawPriceText = null;
      viewModelFutureDrawNumberVisible = 0;
      viewModelFutureDrawPriceVisible = 0;
      viewModelFutureDrawNumberText = null;
    } 
    // Listeners are attached only on a full rebind, and setting a new model keeps them. Each
    // callback reads mViewModel at the moment of the event, so it always reaches the current
    // model.
    if ((dirtyFlags & 0x100000L) != 0L) {
      this.imgInfoBet.setOnClickListener(this.mCallback36);
      this.imgInfoDraw.setOnClickListener(this.mCallback33);
      this.layDropdownDraw.setOnClickListener(this.mCallback35);
      this.mboundView10.setOnClickListener(this.mCallback32);
      this.mboundView11.setOnClickListener(this.mCallback34);
      // The null third argument means no two-way attribute listener is set, so mCallback37 alone
      // hears toggles.
      CompoundButtonBindingAdapter.setListeners(this.switchBetOption, this.mCallback37, null);
    } 
    // Each write below reuses the mask of the block that computed its value, so a view is touched
    // only when that value was just recomputed.
    if ((dirtyFlags & 0x180001L) != 0L)
      this.layBet.setVisibility(viewModelBetOptionVisible); 
    if ((dirtyFlags & 0x180000L) != 0L) {
      // mboundView11 gets lastItemPadding through setHeightDp, and mboundView20 gets the last-item
      // visibility. Both refresh only on a model change or a full rebind.
      ViewBindingsKt.setHeightDp(this.mboundView11, lastItemPadding);
      this.mboundView20.setVisibility(viewModelLastItemVisibility);
    } 
    if ((dirtyFlags & 0x180004L) != 0L)
      TextViewBindingAdapter.setText(this.mboundView3, viewModelNumberDrawText); 
    if ((dirtyFlags & 0x180040L) != 0L)
      TextViewBindingAdapter.setText(this.mboundView9, viewModelNumberTicketText); 
    // If this changes the switch's state, CompoundButton fires its listener. On a full rebind
    // mCallback37 is already attached, so onBetOptionChanged runs just as it would for a user
    // toggle.
    if ((dirtyFlags & 0x182000L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.switchBetOption, viewModelBetOptionChecked); 
    if ((dirtyFlags & 0x180008L) != 0L)
      this.switchBetOption.setEnabled(viewModelBetOptionEnable); 
    if ((dirtyFlags & 0x180002L) != 0L)
      TextViewBindingAdapter.setText(this.tvBet, viewModelBetOptionText); 
    if ((dirtyFlags & 0x1A0000L) != 0L)
      TextViewBindingAdapter.setText(this.tvBetNumber, viewModelBetNumberText); 
    if ((dirtyFlags & 0x180010L) != 0L)
      this.tvBetNumber.setVisibility(viewModelBetNumberVisible); 
    if ((dirtyFlags & 0x184000L) != 0L)
      TextViewBindingAdapter.setText(this.tvBetPrice, viewModelBetPriceText); 
    if ((0x180800L & dirtyFlags) != 0L)
      this.tvBetPrice.setVisibility(viewModelBetPriceVisible); 
    if ((0x188000L & dirtyFlags) != 0L)
      TextViewBindingAdapter.setText(this.tvDrawDate, viewModelDrawDateText); 
    if ((dirtyFlags & 0x180020L) != 0L)
      TextViewBindingAdapter.setText(this.tvFutureDrawNumber, viewModelFutureDrawNumberText); 
    if ((dirtyFlags & 0x180100L) != 0L)
      this.tvFutureDrawNumber.setVisibility(viewModelFutureDrawNumberVisible); 
    if ((0x181000L & dirtyFlags) != 0L)
      TextViewBindingAdapter.setText(this.tvFutureDrawPrice, viewModelFutureDrawPriceText); 
    if ((0x1C0000L & dirtyFlags) != 0L)
      this.tvFutureDrawPrice.setVisibility(viewModelFutureDrawPriceVisible); 
    if ((dirtyFlags & 0x180200L) != 0L)
      TextViewBindingAdapter.setText(this.tvTicketNumber, viewModelTicketNumberText); 
    if ((0x180400L & dirtyFlags) != 0L)
      TextViewBindingAdapter.setText(this.tvTicketPrice, viewModelTicketPriceText); 
    if ((0x190000L & dirtyFlags) != 0L)
      TextViewBindingAdapter.setText(this.tvTotalPrice, viewModelTotalPriceText); 
    if ((dirtyFlags & 0x180080L) != 0L)
      TextViewBindingAdapter.setText(this.tvTotalTicket, viewModelTotalNumberText); 
  }

  @Override
  public final void handleClick(int sourceId, View callbackArg_0) {
    boolean cartListItemViewModelNotNull1 = false;
    boolean cartListItemViewModelNotNull2 = false;
    boolean cartListItemViewModelNotNull3 = false;
    boolean cartListItemViewModelNotNullGetViewModel = false;
    boolean cartListItemViewModelNotNullGetViewModel1 = false;
    CartListItemViewModel cartListItemViewModel = null;
    switch (sourceId) {
      default:
        return;
      case 6:
        cartListItemViewModel = this.mViewModel;
        cartListItemViewModelNotNullGetViewModel = false;
        if (cartListItemViewModel != null)
          cartListItemViewModelNotNullGetViewModel = true; 
        if (cartListItemViewModelNotNullGetViewModel)
          cartListItemViewModel.onNavigateToCartDetail(); 
        return;
      case 5:
        cartListItemViewModel = this.mViewModel;
        cartListItemViewModelNotNullGetViewModel1 = cartListItemViewModelNotNull1;
        if (cartListItemViewModel != null)
          cartListItemViewModelNotNullGetViewModel1 = true; 
        if (cartListItemViewModelNotNullGetViewModel1)
          cartListItemViewModel.onDeleteTicket(); 
        return;
      case 3:
        cartListItemViewModel = this.mViewModel;
        cartListItemViewModelNotNull1 = cartListItemViewModelNotNull2;
        if (cartListItemViewModel != null)
          cartListItemViewModelNotNull1 = true; 
        if (cartListItemViewModelNotNull1)
          cartListItemViewModel.onBetOptionInfo(); 
        return;
      case 2:
        cartListItemViewModel = this.mViewModel;
        cartListItemViewModelNotNull2 = cartListItemViewModelNotNull3;
        if (cartListItemViewModel != null)
          cartListItemViewModelNotNull2 = true; 
        if (cartListItemViewModelNotNull2)
          cartListItemViewModel.onFutureDrawChange(callbackArg_0); 
        return;
      case 1:
        break;
    } 
    // Source id 1, from imgInfoDraw, ends here.
    CartListItemViewModel cartListItemViewModel1 = this.mViewModel;
    boolean cartListItemViewModelNotNull4 = false;
    if (cartListItemViewModel1 != null)
      cartListItemViewModelNotNull4 = true; 
    if (cartListItemViewModelNotNull4)
      cartListItemViewModel1.onFutureDrawInfo(); 
  }

  @Override
  public final void handleCheckedChanged(int sourceId, CompoundButton compoundButton, boolean isChecked) {
    CartListItemViewModel cartListItemViewModel = this.mViewModel;
    boolean cartListItemViewModelNotNull = true;
    if (cartListItemViewModel == null)
      cartListItemViewModelNotNull = false; 
    if (cartListItemViewModelNotNull)
      cartListItemViewModel.onBetOptionChanged(compoundButton); 
  }

  static {
    // Slot numbers continue after 20, the last bound view, up to 27, which gives mapBindings its
    // size of 28.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lay_future_draw, 21);
    sViewsWithIds.put(R.id.tv_draw, 22);
    sViewsWithIds.put(R.id.img_dropdown_draw, 23);
    sViewsWithIds.put(R.id.lay_content, 24);
    sViewsWithIds.put(R.id.lay_game_date, 25);
    sViewsWithIds.put(R.id.img_game, 26);
    sViewsWithIds.put(R.id.line_separator, 27);
  }
}
