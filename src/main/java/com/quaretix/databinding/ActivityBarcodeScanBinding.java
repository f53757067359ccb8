/*
 * Exposes seven views of a scanning layout (a camera preview, a graphic overlay, a scan overlay
 * image, a description block, two tutorial texts and a help button) as public final fields, with
 * no bound variable. The concrete subclass finds each view during inflation and passes it to the
 * constructor, which initializes ViewDataBinding first and then stores the views.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.scan.CameraSourcePreview;
import com.quaretix.views.scan.GraphicOverlay;

public abstract class ActivityBarcodeScanBinding extends ViewDataBinding {
  public final MidoButton btHavingTroubleScanning;

  public final GraphicOverlay graphicOverlay;

  public final ImageView imgScanOverlay;

  public final LinearLayout layDescription;

  public final CameraSourcePreview preview;

  public final MidoTextView tvTutorialText1;

  public final MidoTextView tvTutorialText2;

  /**
   * Parameters follow alphabetical field order, so the subclass casts must match this order rather
   * than the order of the views in the layout.
   */
  protected ActivityBarcodeScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MidoButton btHavingTroubleScanning, GraphicOverlay graphicOverlay,
      ImageView imgScanOverlay, LinearLayout layDescription, CameraSourcePreview preview,
      MidoTextView tvTutorialText1, MidoTextView tvTutorialText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btHavingTroubleScanning = btHavingTroubleScanning;
    this.graphicOverlay = graphicOverlay;
    this.imgScanOverlay = imgScanOverlay;
    this.layDescription = layDescription;
    this.preview = preview;
    this.tvTutorialText1 = tvTutorialText1;
    this.tvTutorialText2 = tvTutorialText2;
  }
}
