/*
 * Holds final, typed references to a picture dialog's views: four buttons (cancel, choose
 * existing, clear, take picture), two LinearLayout containers and a message text view. A subclass
 * finds the views in the inflated layout and hands them to the protected constructor, which stores
 * them unchanged; no variables or observed data are declared here.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class DialogPictureBinding extends ViewDataBinding {
    // fields
    public final MidoButton buttonDialogCancel;
    public final MidoButton buttonDialogChooseExisting;
    public final MidoButton buttonDialogClearPicture;
    public final MidoButton buttonDialogTakePicture;
    public final LinearLayout layClear;
    public final LinearLayout layContainer;
    public final MidoTextView textViewDialogMessage;

    /**
     * Parameter order must match the subclass call, which passes bindings slots 7, 6, 4, 5, 3, 1
     * and 2 in that order.
     */
    protected DialogPictureBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , com.quaretix.views.MidoButton ButtonDialogCancel
            , com.quaretix.views.MidoButton ButtonDialogChooseExisting
            , com.quaretix.views.MidoButton ButtonDialogClearPicture
            , com.quaretix.views.MidoButton ButtonDialogTakePicture
            , android.widget.LinearLayout LayClear
            , android.widget.LinearLayout LayContainer
            , com.quaretix.views.MidoTextView TextViewDialogMessage
            ) {
        // localFieldCount is passed through to size the observer slots; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);

        this.buttonDialogCancel = ButtonDialogCancel;
        this.buttonDialogChooseExisting = ButtonDialogChooseExisting;
        this.buttonDialogClearPicture = ButtonDialogClearPicture;
        this.buttonDialogTakePicture = ButtonDialogTakePicture;
        this.layClear = LayClear;
        this.layContainer = LayContainer;
        this.textViewDialogMessage = TextViewDialogMessage;
    }
}
