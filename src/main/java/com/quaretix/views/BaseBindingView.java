/*
 * Gives custom views a FrameLayout that inflates the subclass's data-binding layout into itself
 * and applies theming under the subclass's simple class name.
 */
package com.quaretix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.provider.ThemeProvider;

public abstract class BaseBindingView<T extends ViewDataBinding> extends FrameLayout {
  public T mBinding;

  public BaseBindingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BaseBindingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // getLayoutId runs here, before any subclass constructor body or field initializer, so it must
    // return a constant resource id.
    mBinding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), this, true);

    // The layout's root must be a ViewGroup, or this cast throws.
    ThemeProvider.INSTANCE.applyScreenNameRecursively(this.getClass().getSimpleName(), (ViewGroup) getViewContainer());
  }

  public LayoutInflater getLayoutInflater() {
    return LayoutInflater.from(getContext());
  }

  public View getViewContainer() {
    return mBinding.getRoot();
  }

  public abstract int getLayoutId();
}
