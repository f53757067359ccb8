/*
 * Fills an offer card from an ItemOfferViewModel, pushing colors, texts, drawables, visibility,
 * image size and description spacing onto the two buttons and five inner views. Two click
 * callbacks route taps back to the view model. mDirtyFlags, guarded by a lock on the binding,
 * drives the flow: setViewModel sets bit 1, invalidateAll sets bit 2, and executeBindings consumes
 * them. It reads every value from the view model on bit 1 or 2 and attaches the listeners only on
 * bit 2. Whether the image URL is empty switches the image size and the description's bottom
 * spacing.
 */
package com.quaretix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.offer.ItemOfferViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

import app.binding.ViewBindingsKt;
import drawables.ColorDrawables;

public class ItemOfferBindingImpl extends ItemOfferBinding implements OnClickListener.ClickListener {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   private final View.OnClickListener mAction1Callback;
   private final View.OnClickListener mAction2Callback;
   private final MidoTextView mButtonTextView;
   private final LinearLayout mContentLayout;
   private final MidoTextView mDescriptionView;
   private final ImageView mImageView;
   private long mDirtyFlags;
   private final MidoTextView mSecondaryTextView;

   static {
      sIncludes = null;
      sViewsWithIds = null;
   }

   public ItemOfferBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Eight slots are mapped: 0 card root, 1 content layout, 2 image, 3 description, 4 button
      // text, 5 secondary text, 6 btAction1, 7 btAction2.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
   }

   private ItemOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (MidoButton)bindings[6], (MidoButton)bindings[7], (CardView)bindings[0]);
      this.mDirtyFlags = -1L;
      this.btAction1.setTag(null);
      this.btAction2.setTag(null);
      this.layContainer.setTag(null);
      this.mContentLayout = (LinearLayout)bindings[1];
      this.mContentLayout.setTag(null);
      this.mImageView = (ImageView)bindings[2];
      this.mImageView.setTag(null);
      this.mDescriptionView = (MidoTextView)bindings[3];
      this.mDescriptionView.setTag(null);
      this.mButtonTextView = (MidoTextView)bindings[4];
      this.mButtonTextView.setTag(null);
      this.mSecondaryTextView = (MidoTextView)bindings[5];
      this.mSecondaryTextView.setTag(null);
      this.setRootTag(root);
      // Ids 2 and 1 are the sourceIds handleClick switches on; mAction1Callback, with id 1, goes
      // on btAction1, and mAction2Callback, with id 2, goes on btAction2.
      this.mAction2Callback = new OnClickListener(this, 2);
      this.mAction1Callback = new OnClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Leaves only bit 2 set, so the next pass reapplies everything and attaches both
         // listeners.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Only id 1 is accepted; any other id returns false, and a non-ItemOfferViewModel object
      // makes the cast throw.
      if (1 == variableId) {
         this.setViewModel((ItemOfferViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void handleClick(int sourceId, View view) {
      boolean hasViewModel;
      ItemOfferViewModel viewModel;
      // By the callback ids, a tap on btAction1 (id 1) calls onSecondaryClicked and a tap on
      // btAction2 (id 2) calls onPrimaryClicked; an unknown id or a null view model does nothing.
      switch(sourceId) {
      case 1:
         viewModel = this.mViewModel;
         hasViewModel = viewModel != null;

         if (hasViewModel) {
            viewModel.onSecondaryClicked();
         }
         break;
      case 2:
         viewModel = this.mViewModel;
         hasViewModel = viewModel != null;

         if (hasViewModel) {
            viewModel.onPrimaryClicked();
         }
         break;
      default:
      }

   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // The flags are copied and cleared under the lock so changes made during binding are kept
         // for the next pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ItemOfferViewModel viewModel = this.mViewModel;
      // bit 1: view model changed, bit 2: full rebind
      long viewModelFlags = dirtyFlags & 3L;
      String imageUrl = null;
      boolean imageUrlEmpty = false;
      int action2Visibility = 0;
      int descriptionColor = 0;
      String buttonText = null;
      String secondaryText = null;
      String action2Text = null;
      int action2TextColor = 0;
      Drawable action2Background = null;
      int buttonTextColor = 0;
      String description = null;
      int backgroundColor = 0;
      int secondaryTextColor = 0;
      boolean imageOption = false;
      String action1Text = null;
      Drawable action1Background = null;
      int action1TextColor = 0;
      int descriptionSpacing = 0;
      int imageSize = 0;
      if (viewModelFlags != 0L) {
         // With a null view model every int stays 0, so action2Visibility equals View.VISIBLE and
         // the text colors are fully transparent, while strings and drawables stay null.
         if (viewModel != null) {
            action2Visibility = viewModel.getBadgeVisibility();
            descriptionColor = viewModel.getTextColor();
            buttonText = viewModel.getButtonText();
            secondaryText = viewModel.getSecondaryText();
            action2Text = viewModel.getSubtitle();
            action2TextColor = viewModel.getTextColorOnDark();
            // Both drawables come from view-model calls made on every pass with bit 1 or 2 set,
            // not from cached fields of this binding.
            action2Background = viewModel.createDefaultDrawable();
            buttonTextColor = viewModel.getButtonTextColor();
            description = viewModel.getDescription();
            backgroundColor = viewModel.getPrimaryColor();
            secondaryTextColor = viewModel.getAccentColor();
            imageUrl = viewModel.getImageUrl();
            imageOption = viewModel.isFeatured();
            action1Text = viewModel.getAction1Text();
            action1Background = viewModel.createSelectedDrawable();
            action1TextColor = viewModel.getBorderColor();
         }

         // A null URL leaves imageUrlEmpty false, so it gets the same layout as a non-empty URL:
         // size 72 and spacing 24.
         if (imageUrl != null) {
            imageUrlEmpty = imageUrl.isEmpty();
         }

         if (viewModelFlags != 0L) {
            if (imageUrlEmpty) {
               // Bits 8|32 or 4|16 record the empty or non-empty branch; only masks 3 and 2 are
               // tested later.
               dirtyFlags |= 8L | 32L;
            } else {
               dirtyFlags |= 4L | 16L;
            }
         }

         // spacing and image size depend on whether an image URL is set
         descriptionSpacing = imageUrlEmpty ? 40 : 24;
         // Worked case: an empty URL gives imageSize 48 and descriptionSpacing 40, and any other
         // URL gives 72 and 24, passed to the dp setters below.
         imageSize = imageUrlEmpty ? 48 : 72;
      }

      if ((3L & dirtyFlags) != 0L) {
         this.btAction1.setTextColor(action1TextColor);
         TextViewBindingAdapter.setText(this.btAction1, action1Text);
         ViewBindingAdapter.setBackground(this.btAction1, action1Background);
         this.btAction2.setTextColor(action2TextColor);
         TextViewBindingAdapter.setText(this.btAction2, action2Text);
         this.btAction2.setVisibility(action2Visibility);
         ViewBindingAdapter.setBackground(this.btAction2, action2Background);
         // The content layout's background is the primary color wrapped by ColorDrawables.create
         // on each refresh.
         ViewBindingAdapter.setBackground(this.mContentLayout, ColorDrawables.create(backgroundColor));
         // Width and height get the same value, so the image stays square at 48 or 72.
         ViewBindingsKt.setWidthDp(this.mImageView, imageSize);
         ViewBindingsKt.setHeightDp(this.mImageView, imageSize);
         // The raw URL, which may be null or empty, and the isFeatured flag are both handed to
         // loadImageOrPlaceholder.
         ViewBindingsKt.loadImageOrPlaceholder(this.mImageView, imageUrl, imageOption);
         TextViewBindingAdapter.setText(this.mDescriptionView, description);
         this.mDescriptionView.setTextColor(descriptionColor);
         ViewBindingsKt.setBottomMarginDp(this.mDescriptionView, descriptionSpacing);
         this.mButtonTextView.setTextColor(buttonTextColor);
         TextViewBindingAdapter.setText(this.mButtonTextView, buttonText);
         this.mSecondaryTextView.setTextColor(secondaryTextColor);
         TextViewBindingAdapter.setText(this.mSecondaryTextView, secondaryText);
      }

      // Returning early when bit 2 is clear means a plain view-model change never reattaches the
      // listeners.
      if ((dirtyFlags & 2L) == 0L) {
         return;
      }

      this.btAction1.setOnClickListener(this.mAction1Callback);
      this.btAction2.setOnClickListener(this.mAction2Callback);
   }

   public void setViewModel(ItemOfferViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
         // ORing keeps a pending bit 2, so setting a model before the first pass still wires the
         // buttons.
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(1);
      super.requestRebind();
   }
}
