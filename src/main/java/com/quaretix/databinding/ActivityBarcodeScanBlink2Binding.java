/*
 * Holds six views of a scanning layout (a RecognizerRunnerView, a scan overlay image, a
 * description block, two tutorial texts and a primary button) together with the BCBlinkViewModel
 * bound to that layout. A concrete subclass passes the views to the constructor, which stores each
 * in a public final field, and stores the model through setViewModel.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.microblink.view.recognition.RecognizerRunnerView;
import com.quaretix.viewmodel.BCBlinkViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ActivityBarcodeScanBlink2Binding extends ViewDataBinding {
  public final MidoButton btPrimary;

  public final ImageView imgScanOverlay;

  public final LinearLayout layDescription;

  public final RecognizerRunnerView recognizerView;

  public final MidoTextView tvTutorialText1;

  public final MidoTextView tvTutorialText2;

  protected BCBlinkViewModel mViewModel;

  /**
   * Views are passed in alphabetical field order after the binding component, root view and
   * observed field count that ViewDataBinding needs.
   */
  protected ActivityBarcodeScanBlink2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, MidoButton btPrimary, ImageView imgScanOverlay,
      LinearLayout layDescription, RecognizerRunnerView recognizerView,
      MidoTextView tvTutorialText1, MidoTextView tvTutorialText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPrimary = btPrimary;
    this.imgScanOverlay = imgScanOverlay;
    this.layDescription = layDescription;
    this.recognizerView = recognizerView;
    this.tvTutorialText1 = tvTutorialText1;
    this.tvTutorialText2 = tvTutorialText2;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind so bound views use it.
   */
  public abstract void setViewModel(BCBlinkViewModel viewModel);

  /**
   * Returns null until setViewModel has stored a model.
   */
  public BCBlinkViewModel getViewModel() {
    return mViewModel;
  }
}
