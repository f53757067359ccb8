/*
 * Builds ViewPickAgainNotificationBinding from its layout. mapBindings collects the root and
 * twelve views found by ID into a 13-slot array, and each slot is cast into the base constructor.
 * The root LinearLayout becomes toastContainer. Because no variables or observed fields exist,
 * invalidateAll, requestRebind and executeBindings only move mDirtyFlags between 1 and 0.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.RoundImageAvatar;
import com.pkmmte.view.CircularImageView;

public class ViewPickAgainNotificationBindingImpl extends ViewPickAgainNotificationBinding {

   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Slots follow the order of the puts, so lay_content is 1 and bt_action is 12. The array size
    * of 13 passed to mapBindings is that highest slot plus one.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      sViewsWithIds.put(R.id.lay_content, 1);
      sViewsWithIds.put(R.id.lay_background, 2);
      sViewsWithIds.put(R.id.layout_image, 3);
      sViewsWithIds.put(R.id.imageView, 4);
      sViewsWithIds.put(R.id.imageSmallView, 5);
      sViewsWithIds.put(R.id.textViewTitle, 6);
      sViewsWithIds.put(R.id.textViewContent, 7);
      sViewsWithIds.put(R.id.btnClose, 8);
      sViewsWithIds.put(R.id.img_close, 9);
      sViewsWithIds.put(R.id.lay_button, 10);
      sViewsWithIds.put(R.id.bt_cancel, 11);
      sViewsWithIds.put(R.id.bt_action, 12);
   }

   /**
    * All bits start set, so the binding reads as pending even before the constructor calls
    * invalidateAll.
    */
   private long mDirtyFlags = -1L;

   public ViewPickAgainNotificationBindingImpl(DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 13, sIncludes, sViewsWithIds));
   }

   private ViewPickAgainNotificationBindingImpl(DataBindingComponent component,
                                                View view,
                                                Object[] bindings) {
      // Arguments are taken out of slot order to match the base parameter list. For example,
      // btAction comes first from slot 12, and toastContainer comes last from slot 0.
      super(component, view, 0,
              (MidoButton) bindings[12],
              (MidoButton) bindings[11],
              (RelativeLayout) bindings[8],
              (CircularImageView) bindings[5],
              (RoundImageAvatar) bindings[4],
              (ImageView) bindings[9],
              (MidoPopupBackground) bindings[2],
              (LinearLayout) bindings[10],
              (FrameLayout) bindings[1],
              (RelativeLayout) bindings[3],
              (MidoTextView) bindings[7],
              (MidoTextView) bindings[6],
              (LinearLayout) bindings[0]);

      // Clears the tag used to locate the root during mapping, before the binding itself is stored
      // on that view.
      toastContainer.setTag(null);
      setRootTag(view);
      // Sets mDirtyFlags to 1 and schedules a rebind; executeBindings then only resets the flag.
      invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return mDirtyFlags != 0;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 1;
      }
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int state) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         mDirtyFlags = 0;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
