/*
 * Holds typed references to the legal settings screen's views: a title text, a list and an image,
 * plus a slot for its view model. The static inflate methods inflate
 * R.layout.fragment_setting_legal and return it as this type.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.SettingLegalViewModel;
import com.quaretix.views.MidoTextView;

public abstract class FragmentSettingLegalBinding extends ViewDataBinding {
  public final ImageView imgDog;

  public final RecyclerView recyclerView;

  public final MidoTextView tvTitle;

  protected SettingLegalViewModel mViewModel;

  /**
   * The views arrive already cast by the subclass. _localFieldCount sets how many observable
   * fields the base class tracks.
   */
  protected FragmentSettingLegalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDog, RecyclerView recyclerView, MidoTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDog = imgDog;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(SettingLegalViewModel viewModel);

  public SettingLegalViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentSettingLegalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers who supply none still get one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingLegalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns the binding typed as this class, so no cast is needed here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting_legal, root, attachToRoot, component);
  }
}
