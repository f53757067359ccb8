/*
 * Maps a LinearLayout-rooted tree into ten slots, the root plus nine views by id, and passes the
 * nine views to the parent's fields. No expressions are bound: setVariable rejects every id and
 * executeBindings only clears the flag set by invalidateAll.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class FragmentFaqArticleDetailBindingImpl extends FragmentFaqArticleDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids take slots 1 to 9; each thumb container is followed by its image, 6 with 7 and 8 with 9,
    // and the constructor casts those slots to LinearLayout and ImageView.
    sViewsWithIds.put(R.id.space_top, 1);
    sViewsWithIds.put(R.id.lay_content_bg, 2);
    sViewsWithIds.put(R.id.lay_content, 3);
    sViewsWithIds.put(R.id.webView, 4);
    sViewsWithIds.put(R.id.lay_helpful, 5);
    sViewsWithIds.put(R.id.lay_thumb_up, 6);
    sViewsWithIds.put(R.id.img_thumb_up, 7);
    sViewsWithIds.put(R.id.lay_thumb_down, 8);
    sViewsWithIds.put(R.id.img_thumb_down, 9);
  }

  /**
   * All bits set, so a binding pass is pending from construction.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public FragmentFaqArticleDetailBindingImpl(DataBindingComponent _bindingComponent,
      View _root) {
    // 10 slots: the root at 0 plus nine ids, enough for the highest index, 9.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentFaqArticleDetailBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order, so slot 9
    // (imgThumbDown) comes first and slot 4 (webView) last.
    super(_bindingComponent, _root, 0
        , (ImageView) _bindings[9]
        , (ImageView) _bindings[7]
        , (FrameLayout) _bindings[3]
        , (View) _bindings[2]
        , (LinearLayout) _bindings[5]
        , (LinearLayout) _bindings[8]
        , (LinearLayout) _bindings[6]
        , (Space) _bindings[1]
        , (WebView) _bindings[4]
        );
    this.rootLayout = (LinearLayout) _bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to _root.
    this.rootLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only flag used; executeBindings resets it to 0.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so changes never trigger a rebind.
      return false;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0L;
      }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is rejected.
    return false;
  }
}
