/*
 * Holds two FrameLayout views and a SignInViewModel reference. The getter reads the protected
 * field, which a subclass's setViewModel writes.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.viewmodel.signin.SignInViewModel;

public abstract class ActivitySignin2Binding extends ViewDataBinding {
   public final FrameLayout frameContainer;
   public final FrameLayout layContainer;
   protected SignInViewModel mViewModel;

   protected ActivitySignin2Binding(Object object, View view, int i, FrameLayout frameContainer, FrameLayout layContainer) {
      super(object, view, i);
      this.frameContainer = frameContainer;
      this.layContainer = layContainer;
   }

   public SignInViewModel getViewModel() {
      return this.mViewModel;
   }

   /**
    * ActivitySignin2BindingImpl implements this by storing the model only.
    */
   public abstract void setViewModel(SignInViewModel viewModel);
}
