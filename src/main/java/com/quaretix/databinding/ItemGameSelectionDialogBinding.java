/*
 * Abstract holder for the three views of the game selection dialog row. A subclass resolves the
 * views and passes them in, and the int argument goes straight to ViewDataBinding; the subclass
 * shown passes 0.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemGameSelectionDialogBinding extends ViewDataBinding {
    public final ImageView imageViewItemGame;
    public final LinearLayout layoutItemGame;
    public final MidoTextView textViewGameTitle;

    protected ItemGameSelectionDialogBinding(Object obj, View view, int i, ImageView imageViewItemGame, LinearLayout layoutItemGame, MidoTextView textViewGameTitle) {
        super(obj, view, i);
        this.imageViewItemGame = imageViewItemGame;
        this.layoutItemGame = layoutItemGame;
        this.textViewGameTitle = textViewGameTitle;
    }
}
