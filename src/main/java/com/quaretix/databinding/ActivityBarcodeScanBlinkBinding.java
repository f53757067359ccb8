/*
 * Holds typed references to the barcode-scan layout's views, with no bound variables. A generated
 * implementation fills these fields from the inflated view tree.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.microblink.view.recognition.RecognizerRunnerView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class ActivityBarcodeScanBlinkBinding extends ViewDataBinding {
  @NonNull
  public final MidoButton btHavingTroubleScanning;

  @NonNull
  public final ImageView imgScanOverlay;

  @NonNull
  public final LinearLayout layDescription;

  @NonNull
  public final RecognizerRunnerView recognizerView;

  @NonNull
  public final MidoTextView tvTutorialText1;

  @NonNull
  public final MidoTextView tvTutorialText2;

  /**
   * Each view argument is stored unchanged in its final field. ViewDataBinding receives the
   * binding component, the root and the number of observed fields.
   */
  protected ActivityBarcodeScanBlinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btHavingTroubleScanning, ImageView imgScanOverlay, LinearLayout layDescription,
      RecognizerRunnerView recognizerView, MidoTextView tvTutorialText1,
      MidoTextView tvTutorialText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btHavingTroubleScanning = btHavingTroubleScanning;
    this.imgScanOverlay = imgScanOverlay;
    this.layDescription = layDescription;
    this.recognizerView = recognizerView;
    this.tvTutorialText1 = tvTutorialText1;
    this.tvTutorialText2 = tvTutorialText2;
  }
}
