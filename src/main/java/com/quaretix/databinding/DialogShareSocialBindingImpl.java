/*
 * Connects a dialog layout to a ShareSocialViewModel through clicks only. Five listeners each
 * carry a fixed source id, and handleClick turns that id into one view model call, skipping it
 * when no model is set. executeBindings attaches the listeners only when the invalidate-all bit
 * 0x2 is dirty. Setting a new view model only replaces the field the listeners read at click time.
 * A dirty mask guarded by synchronized(this) records changes between requestRebind and
 * executeBindings.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.ticket.ShareSocialViewModel;

public class DialogShareSocialBindingImpl extends DialogShareSocialBinding implements OnClickListener.ClickListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Only slots 6 to 9 are found by view id; slots 0 to 5 hold the root, the three image views,
    // the primary button and the close image, and the constructor casts them by index.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lay_container, 6);
    sViewsWithIds.put(R.id.lay_background, 7);
    sViewsWithIds.put(R.id.tv_title, 8);
    sViewsWithIds.put(R.id.tv_description, 9);
  }

  // views
  private final AppCompatImageView imgTwitter;
  private final AppCompatImageView imgFacebook;
  private final AppCompatImageView imgInstagram;

  // listeners
  private final android.view.View.OnClickListener mCallbackTwitter;
  private final android.view.View.OnClickListener mCallbackFacebook;
  private final android.view.View.OnClickListener mCallbackInstagram;
  private final android.view.View.OnClickListener mCallbackNoThanks;
  private final android.view.View.OnClickListener mCallbackClose;

  /**
   * All bits set at start, which includes 0x2, so the first executeBindings attaches the
   * listeners.
   */
  private long mDirtyFlags = -1L;

  public DialogShareSocialBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 slots: indices 0 through 9 as cast in the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DialogShareSocialBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.quaretix.views.MidoButton) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.quaretix.views.MidoPopupBackground) bindings[7]
        , (android.widget.FrameLayout) bindings[6]
        , (com.quaretix.views.MidoPopupTransparent) bindings[0]
        , (com.quaretix.views.MidoTextView) bindings[9]
        , (com.quaretix.views.MidoTextView) bindings[8]
        );
    // The views taken from slots 0 to 5, the ones not located by id, get their tags cleared here.
    this.btPrimary.setTag(null);
    this.imgClose.setTag(null);
    this.layoutRoot.setTag(null);
    this.imgTwitter = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    this.imgTwitter.setTag(null);
    this.imgFacebook = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
    this.imgFacebook.setTag(null);
    this.imgInstagram = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
    this.imgInstagram.setTag(null);
    setRootTag(root);
    // listeners
    mCallbackClose = new OnClickListener(this, 5);
    mCallbackInstagram = new OnClickListener(this, 3);
    mCallbackNoThanks = new OnClickListener(this, 4);
    mCallbackTwitter = new OnClickListener(this, 1);
    mCallbackFacebook = new OnClickListener(this, 2);
    // Runs after the listeners exist, because the rebind it schedules attaches them.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns only bit 0x2, dropping a pending 0x1. No harm follows, because executeBindings
      // reads only 0x2 and the listeners read mViewModel at click time.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int set) {
    return false;
  }

  @Override
  public void setViewModel(ShareSocialViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Id 1 is the same id setVariable accepts for this model.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void handleClick(int sourceId, View view) {
    boolean callbackArg_0 = true;
    ShareSocialViewModel viewModel;
    switch(sourceId) {
      case 1: {
        viewModel = this.mViewModel;
        // viewModel.notifyTwitter()
        if (viewModel != null) {
          callbackArg_0 = true;
        } else {
          callbackArg_0 = false;
        }
        if (callbackArg_0) {
          viewModel.notifyTwitter();
        }
        break;
      }
      case 2: {
        viewModel = this.mViewModel;
        // viewModel.notifyFacebook()
        if (viewModel != null) {
          callbackArg_0 = true;
        } else {
          callbackArg_0 = false;
        }
        if (callbackArg_0) {
          viewModel.notifyFacebook();
        }
        break;
      }
      case 3: {
        viewModel = this.mViewModel;
        // viewModel.notifyInstagram()
        if (viewModel != null) {
          callbackArg_0 = true;
        } else {
          callbackArg_0 = false;
        }
        if (callbackArg_0) {
          viewModel.notifyInstagram();
        }
        break;
      }
      case 4: {
        viewModel = this.mViewModel;
        // viewModel.notifyNoThanks()
        if (viewModel != null) {
          callbackArg_0 = true;
        } else {
          callbackArg_0 = false;
        }
        if (callbackArg_0) {
          viewModel.notifyNoThanks();
        }
        break;
      }
      case 5: {
        viewModel = this.mViewModel;
        // viewModel.notifyClose()
        if (viewModel != null) {
          callbackArg_0 = true;
        } else {
          callbackArg_0 = false;
        }
        if (callbackArg_0) {
          viewModel.notifyClose();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and cleared under the lock, so changes made while the views update are
      // kept for the next pass rather than lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // The primary button is wired to the no-thanks callback (id 4).
      this.btPrimary.setOnClickListener(this.mCallbackNoThanks);
      this.imgClose.setOnClickListener(this.mCallbackClose);
      this.imgFacebook.setOnClickListener(this.mCallbackFacebook);
      this.imgInstagram.setOnClickListener(this.mCallbackInstagram);
      this.imgTwitter.setOnClickListener(this.mCallbackTwitter);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((ShareSocialViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
