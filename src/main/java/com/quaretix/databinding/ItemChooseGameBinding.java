/*
 * Declares the views of a choose-game list item as public final fields: check and game icons with
 * their frames, the item and content containers, and text views for name, draw date and jackpot.
 * The subclass constructor fills the fields once from the views it finds by id, and they are not
 * reassigned afterwards.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class ItemChooseGameBinding extends ViewDataBinding {
    public final ImageView imgCheck;

    public final ImageView imgGameIcon;

    public final LinearLayout layContent;

    public final FrameLayout layGameIcon;

    public final FrameLayout layIconCheck;

    public final LinearLayout layItem;

    public final MidoTextView tvDrawDate;

    public final MidoTextView tvGameName;

    public final MidoTextView tvJackpot;

    /**
     * Parameters come in alphabetical field order, not slot order, so the subclass casts each
     * bindings slot to match its position here.
     */
    protected ItemChooseGameBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imgCheck
            , ImageView imgGameIcon
            , LinearLayout layContent
            , FrameLayout layGameIcon
            , FrameLayout layIconCheck
            , LinearLayout layItem
            , MidoTextView tvDrawDate
            , MidoTextView tvGameName
            , MidoTextView tvJackpot
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imgCheck = imgCheck;
        this.imgGameIcon = imgGameIcon;
        this.layContent = layContent;
        this.layGameIcon = layGameIcon;
        this.layIconCheck = layIconCheck;
        this.layItem = layItem;
        this.tvDrawDate = tvDrawDate;
        this.tvGameName = tvGameName;
        this.tvJackpot = tvJackpot;
    }

}
