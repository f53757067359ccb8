/*
 * Fills a contact row from a ContactItemViewModel and routes its three icon clicks back to it.
 * Setting the view model sets flag 0x1 and requests a rebind. executeBindings then copies the
 * name, the avatar, and the enabled state and alpha of the e-mail and SMS icons from the model
 * into the views. Click listeners are attached only on a full invalidation, and each forwards
 * through handleClick to whichever view model is current when the click happens.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.contact.ContactItemViewModel;
import com.quaretix.views.AvatarCustomView;
import com.quaretix.views.MidoTextView;

import app.binding.ViewBindingsKt;

public class ItemContactBindingImpl extends ItemContactBinding implements OnClickListener.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null, so mapBindings fills all six slots from the views' binding tags instead of from ids: 0
     * is the root, 1 the avatar, 2 the title, 3 SMS, 4 e-mail and 5 edit.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;

    /**
     * Each listener carries the id that handleClick switches on: mCallback98 has 1, mCallback99
     * has 2 and mCallback100 has 3.
     */
    private final View.OnClickListener mCallback98;

    private final View.OnClickListener mCallback100;

    private final View.OnClickListener mCallback99;

    private long mDirtyFlags = -1L;

    public ItemContactBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AvatarCustomView) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (MidoTextView) bindings[2]
        );
        // Clears the binding tags that mapBindings read, leaving the views' tags free again.
        this.imgAvatar.setTag(null);
        this.imgEdit.setTag(null);
        this.imgEmail.setTag(null);
        this.imgSms.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);

        setRootTag(root);
        mCallback98 = new OnClickListener(this, 1);
        mCallback100 = new OnClickListener(this, 3);
        mCallback99 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 0x2 means a full rebind. It is the only bit that makes executeBindings attach
            // the click listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted and handed to setViewModel. Any other id leaves state untouched
        // and returns false.
        if (1 == variableId) {
            setViewModel((ContactItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ContactItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 0x1 alone rebinds the view values but not the listeners, which keep pointing at
            // this binding and read mViewModel on each click.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String viewModelDisplayName = null;
        java.lang.String viewModelAvatarInitials = null;
        boolean viewModelHasPhone = false;
        float viewModelEmailAlpha = 0.0f;
        java.lang.String viewModelAvatarUrl = null;
        ContactItemViewModel viewModel = mViewModel;
        float viewModelPhoneAlpha = 0.0f;
        boolean viewModelHasEmail = false;

        // Either flag starts the value pass. For example, after invalidateAll dirty is 2 and 2 & 3
        // = 2; after setViewModel on a bound row dirty is 1 and 1 & 3 = 1. Both cases go on to
        // read the model.
        long dirtyFlagsOrVariableIdNotClean = dirtyFlags & 3;
        if (dirtyFlagsOrVariableIdNotClean != 0) {
            // With a null model the defaults above stay: null text, both icons disabled, and alpha
            // 0.0f.
            if (viewModel != null) {
                // read viewModel.displayName
                viewModelDisplayName = viewModel.getName();
                // read viewModel.avatarInitials
                viewModelAvatarInitials = viewModel.getAvatarInitials();
                // read viewModel.hasPhone
                viewModelHasPhone = viewModel.hasPhone();
                // read viewModel.emailAlpha
                viewModelEmailAlpha = viewModel.getEmailAlpha();
                // read viewModel.avatarUrl
                viewModelAvatarUrl = viewModel.getAvatarUrl();
                // read viewModel.phoneAlpha
                viewModelPhoneAlpha = viewModel.getPhoneAlpha();
                // read viewModel.hasEmail
                viewModelHasEmail = viewModel.hasEmail();
            }
        }
        if (dirtyFlagsOrVariableIdNotClean != 0) {
            ViewBindingsKt.loadAvatarWithName(this.imgAvatar, viewModelAvatarUrl, viewModelAvatarInitials);
            this.imgEmail.setEnabled(viewModelHasEmail);
            this.imgSms.setEnabled(viewModelHasPhone);
            TextViewBindingAdapter.setText(this.tvTitle, viewModelDisplayName);
            // View.setAlpha exists only from API 11, so older builds keep the default alpha.
            if(getBuildSdkInt() >= 11) {
                this.imgEmail.setAlpha(viewModelEmailAlpha);
                this.imgSms.setAlpha(viewModelPhoneAlpha);
            }
        }
        // The listeners depend on nothing in the model, so they are set once per full
        // invalidation. For example, dirty 1 gives 1 & 2 = 0 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imgEdit.setOnClickListener(mCallback100);
            this.imgEmail.setOnClickListener(mCallback99);
            this.imgSms.setOnClickListener(mCallback98);
        }
    }

    // sourceId: 1 = SMS, 2 = e-mail, 3 = edit
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Each branch reads mViewModel at click time rather than at bind time. A click therefore
        // reaches the current model, is dropped while the model is null, and an unknown sourceId
        // does nothing.
        if (sourceId == 1) {
            ContactItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onSmsClick();
            }
        } else if (sourceId == 2) {
            ContactItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onEmailClick();
            }
        } else if (sourceId == 3) {
            ContactItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onDetailClick();
            }
        }
    }
}
