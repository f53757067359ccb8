/*
 * Holds seven views of a scanning layout (a camera preview, a graphic overlay, a scan overlay
 * image, a description block, two tutorial texts and a primary button) together with the
 * BCNativeViewModel bound to it. The subclass supplies the views to the constructor and stores the
 * model through setViewModel; getViewModel returns that field, which is null until a model is set.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.viewmodel.BCNativeViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.scan.CameraSourcePreview;
import com.quaretix.views.scan.GraphicOverlay;

public abstract class ActivityBarcodeScan2Binding extends ViewDataBinding {
  public final MidoButton btPrimary;

  public final GraphicOverlay graphicOverlay;

  public final ImageView imgScanOverlay;

  public final LinearLayout layDescription;

  public final CameraSourcePreview preview;

  public final MidoTextView tvTutorialText1;

  public final MidoTextView tvTutorialText2;

  protected BCNativeViewModel mViewModel;

  /**
   * Views arrive alphabetically by field name, and the subclass takes each one from a fixed slot
   * of its binding array.
   */
  protected ActivityBarcodeScan2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btPrimary, GraphicOverlay graphicOverlay, ImageView imgScanOverlay,
      LinearLayout layDescription, CameraSourcePreview preview,
      MidoTextView tvTutorialText1, MidoTextView tvTutorialText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPrimary = btPrimary;
    this.graphicOverlay = graphicOverlay;
    this.imgScanOverlay = imgScanOverlay;
    this.layDescription = layDescription;
    this.preview = preview;
    this.tvTutorialText1 = tvTutorialText1;
    this.tvTutorialText2 = tvTutorialText2;
  }

  public abstract void setViewModel(BCNativeViewModel viewModel);

  public BCNativeViewModel getViewModel() {
    return mViewModel;
  }
}
