package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.c_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.d_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.signin.BaseSignInViewModel;
import com.quaretix.viewmodel.signin.SignInNormalViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoLinearLayout;
import com.quaretix.views.MidoTextView;

/**
 * Dirty bits: 0x1 boolean data, 0x2 second string, 0x4 first string, 0x8 float data, 0x10 view
 * model, 0x20 full refresh.
 */
public class FragmentSigninBindingImpl extends FragmentSigninBinding implements OnClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_container, 3);
        sViewsWithIds.put(R.id.img_dog, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.lay_indicator, 6);
        sViewsWithIds.put(R.id.lay_keyboard, 7);
    }
    // views
    private final MidoTextView mboundView1;
    private final MidoButton mboundView2;
    private final View.OnClickListener mCallback93;

    public FragmentSigninBindingImpl(c_2 bindingComponent, View root) {
        // 8 slots, indexes 0 to 7.
        this(bindingComponent, root, ViewDataBinding.G(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSigninBindingImpl(c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (ImageView) bindings[4]
            , (MidoLinearLayout) bindings[3]
            , (TabLayout) bindings[6]
            , (View) bindings[7]
            , (ScrollView) bindings[0]
            , (ViewPager2) bindings[5]
            );
        this.mboundView1 = (MidoTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (MidoButton) bindings[2];
        this.mboundView2.setTag(null);
        this.scrollView.setTag(null);

        S(root);
        // listeners
        mCallback93 = new com.quaretix.generated.callback.OnClickListener(this, 1);
        D();
    }

    @Override
    public void D() {
        synchronized(this) {
                // Every mask used in r includes 0x20, so a full refresh re-reads all four values
                // and attaches the click listener.
                mDirtyFlags = 0x20L;
        }
        M();
    }

    @Override
    public boolean B() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean I(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBooleanDataChanged((d_2<Boolean>) object, fieldId);
            case 1 :
                return onSecondStringDataChanged((d_2<String>) object, fieldId);
            case 2 :
                return onFirstStringDataChanged((d_2<String>) object, fieldId);
            case 3 :
                return onFloatDataChanged((d_2<Float>) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanDataChanged(d_2<Boolean> BooleanData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondStringDataChanged(d_2<String> SecondStringData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFirstStringDataChanged(d_2<String> FirstStringData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFloatDataChanged(d_2<Float> FloatData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SignInNormalViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 is part of masks 0x31, 0x32, 0x34 and 0x38, so a new view model causes all four
            // values to be re-read.
            mDirtyFlags |= 0x10L;
        }
        j(1);
        super.M();
    }

    @Override
    protected void r() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while r runs
            // sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.getSecondStringData() value
        java.lang.String viewModelGetSecondStringData = null;
        // viewModel.getFirstStringData() value
        java.lang.String viewModelGetFirstStringData = null;
        boolean viewModelGetBooleanDataJavaLangBooleanUnbox = false;
        float viewModelGetFloatDataJavaLangFloatUnbox = 0f;
        com.quaretix.viewmodel.signin.SignInNormalViewModel viewModel = mViewModel;
        // 0x3f is the union of all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelBooleanData = null;
                if (viewModel != null) {
                    viewModelBooleanData = viewModel.getBooleanData();
                }
                // The slot number given to W must match the case in I. For example, a change in
                // slot 0 sets 0x1, and mask 0x31 then re-reads only the boolean data.
                W(0, viewModelBooleanData);
                // A null view model or a null LiveData passes null to P.
                viewModelGetBooleanDataJavaLangBooleanUnbox = ViewDataBinding.P(viewModelBooleanData != null ? (Boolean) viewModelBooleanData.f() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData viewModelSecondStringData = null;
                if (viewModel != null) {
                    viewModelSecondStringData = viewModel.getSecondStringData();
                }
                W(1, viewModelSecondStringData);
                // The string stays null when there is no view model or no LiveData, and the text
                // is then set to null.
                if (viewModelSecondStringData != null) {
                    viewModelGetSecondStringData = (String) viewModelSecondStringData.f();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelFirstStringData = null;
                if (viewModel != null) {
                    viewModelFirstStringData = viewModel.getFirstStringData();
                }
                W(2, viewModelFirstStringData);
                if (viewModelFirstStringData != null) {
                    viewModelGetFirstStringData = (String) viewModelFirstStringData.f();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData viewModelFloatData = null;
                if (viewModel != null) {
                    viewModelFloatData = viewModel.getFloatData();
                }
                W(3, viewModelFloatData);
                viewModelGetFloatDataJavaLangFloatUnbox = ViewDataBinding.N(viewModelFloatData != null ? (Float) viewModelFloatData.f() : null);
            }
        }
        // These setters use the same masks as the reads above, so a view is only updated when its
        // value was recomputed.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.c(this.mboundView1, viewModelGetSecondStringData);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.c(this.mboundView2, viewModelGetFirstStringData);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView2.setEnabled(viewModelGetBooleanDataJavaLangBooleanUnbox);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // alpha is only applied on API 11 and above
            if (ViewDataBinding.y() >= 11) {
                this.mboundView2.setAlpha(viewModelGetFloatDataJavaLangFloatUnbox);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener is attached only on a full refresh (bit 0x20), which D sets.
            this.mboundView2.setOnClickListener(mCallback93);
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        BaseSignInViewModel viewModel = mViewModel;


        // Clicks before setViewModel, or with a null view model, do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onSubmit();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
