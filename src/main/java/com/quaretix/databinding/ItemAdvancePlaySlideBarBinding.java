/*
 * Abstract holder for an advance-play item row with a slider. It keeps the icon, the row
 * LinearLayout, a progress bar, a SeekBar and text views for the title, price and jackpot size,
 * each stored once in a final field. It declares no variables, no view model and no inflate
 * factories.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemAdvancePlaySlideBarBinding extends ViewDataBinding {

    // Fields
    public final ImageView imgIcon;
    public final LinearLayout layItem;
    public final ProgressBar pbProgress;
    public final SeekBar seekBar;
    public final MidoTextView tvJackpotSize;
    public final MidoTextView tvPrice;
    public final MidoTextView tvTitle;

    // Constructor
    protected ItemAdvancePlaySlideBarBinding(
            Object bindingComponent
            , View root
            , int localFieldCount
            , ImageView imgIcon
            , LinearLayout layItem
            , ProgressBar pbProgress
            , SeekBar seekBar
            , MidoTextView tvJackpotSize
            , MidoTextView tvPrice
            , MidoTextView tvTitle
    ) {
        // localFieldCount is passed unchanged to the base class, which uses it to size its table
        // of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.imgIcon = imgIcon;
        this.layItem = layItem;
        this.pbProgress = pbProgress;
        this.seekBar = seekBar;
        this.tvJackpotSize = tvJackpotSize;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }
}
