/*
 * Exposes the contact support screen's widgets as public final fields, filled once by a subclass
 * after inflation. The protected constructor hands the root and the local field count to
 * ViewDataBinding, then stores each view. The fields never change afterwards.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityHelpContactSupportBinding extends ViewDataBinding {
    public final com.quaretix.views.MidoTextView btChooseFile;
    public final com.quaretix.views.MidoTextView btRemove;
    public final com.quaretix.views.MidoButton btSubmit;
    public final android.widget.EditText edInput;
    public final android.widget.FrameLayout frameContainer;
    public final android.widget.ImageView imgClose;
    public final android.widget.ImageView imgImage;
    public final android.widget.LinearLayout layChooseFile;
    /**
     * The subclass passes slot 0 here, the root view.
     */
    public final com.quaretix.views.MidoFrameLayout layContainer;
    public final androidx.cardview.widget.CardView layContent;
    public final android.widget.FrameLayout layFile;
    public final android.widget.LinearLayout layImage;
    public final android.widget.FrameLayout layInput;
    public final android.view.View lineSeparator;
    public final com.quaretix.views.MidoTextView tvTitle;
    public final android.view.View viewKeyboard;

    /**
     * The order is positional and must match the subclass call. For example, btChooseFile and
     * btRemove are both MidoTextView, so swapping them would compile but point each field at the
     * other widget.
     */
    protected ActivityHelpContactSupportBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            com.quaretix.views.MidoTextView btChooseFile,
            com.quaretix.views.MidoTextView btRemove,
            com.quaretix.views.MidoButton btSubmit,
            android.widget.EditText edInput,
            android.widget.FrameLayout frameContainer,
            android.widget.ImageView imgClose,
            android.widget.ImageView imgImage,
            android.widget.LinearLayout layChooseFile,
            com.quaretix.views.MidoFrameLayout layContainer,
            androidx.cardview.widget.CardView layContent,
            android.widget.FrameLayout layFile,
            android.widget.LinearLayout layImage,
            android.widget.FrameLayout layInput,
            android.view.View lineSeparator,
            com.quaretix.views.MidoTextView tvTitle,
            android.view.View viewKeyboard
    ) {
        // localFieldCount sets how many observed fields the superclass tracks; the subclass passes
        // 0.
        super(bindingComponent, root, localFieldCount);
        this.btChooseFile = btChooseFile;
        this.btRemove = btRemove;
        this.btSubmit = btSubmit;
        this.edInput = edInput;
        this.frameContainer = frameContainer;
        this.imgClose = imgClose;
        this.imgImage = imgImage;
        this.layChooseFile = layChooseFile;
        this.layContainer = layContainer;
        this.layContent = layContent;
        this.layFile = layFile;
        this.layImage = layImage;
        this.layInput = layInput;
        this.lineSeparator = lineSeparator;
        this.tvTitle = tvTitle;
        this.viewKeyboard = viewKeyboard;
    }
}
