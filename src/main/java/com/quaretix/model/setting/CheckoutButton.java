/*
 * Checkout button style read from settings JSON, holding text labels and hex color strings. The
 * int color getters parse the stored string and fall back to an app color resource, or white for
 * text, when the string is empty or parses to 0. The text getters fall back to the go-to-cart and
 * add-to-cart strings. createDefault fills every field with those strings and literal hex colors.
 */
package com.quaretix.model.setting;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.utils.ColorUtils;

import app.util.ResourceUtils;

import java.io.Serializable;

public class CheckoutButton implements Serializable {
    private String text;

    @SerializedName("text_add_ticket")
    private String textAddTicket;

    @SerializedName("text_color")
    private String textColor;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("icon_text_color")
    private String iconTextColor;

    @SerializedName("highlight_color")
    private String highlightColor;


    private CheckoutButton(String text, String textAddTicket, String textColor, String backgroundColor, String iconTextColor
            , String highlightColor) {
        this.text = text;
        this.textAddTicket = textAddTicket;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.iconTextColor = iconTextColor;
        this.highlightColor = highlightColor;
    }

    public static CheckoutButton createDefault() {
        return new CheckoutButton(
                ResourceUtils.getStringFromApp(R.string.generic_go_to_cart)
                , ResourceUtils.getStringFromApp(R.string.generic_add_to_cart)
                , "#ffffff"
                , "#3467bc"
                , "#3467bc"
                , "#3467bc"
        );
    }

    /**
     * Any string that parses to 0 is treated the same as a failed parse and replaced by the
     * blue_title resource color.
     */
    public int getBackgroundColor() {
        if (!TextUtils.isEmpty(backgroundColor)) {
            int color = ResourceUtils.parseColorSafe(backgroundColor);
            if (color != 0) {
                return color;
            }
        }

        return ContextCompat.getColor(AndroidApp.getInstance(), R.color.blue_title);
    }

    public int getHighlightColor(){
        if(!TextUtils.isEmpty(highlightColor)){
            // Uses ColorUtils.parseColorSafe, whereas the other color getters use
            // ResourceUtils.parseColorSafe; the check that treats 0 as failure is the same.
            int color = ColorUtils.parseColorSafe(highlightColor);
            if(color != 0){
                return color;
            }
        }

        // The fallback is the countdown_timer_color_yellow resource rather than the "#3467bc" that
        // createDefault stores, so a parsed button without highlight_color does not match
        // createDefault().
        return ContextCompat.getColor(AndroidApp.getInstance(), R.color.countdown_timer_color_yellow);
    }

    public int getIconTextColor() {
        if (!TextUtils.isEmpty(iconTextColor)) {
            int color = ResourceUtils.parseColorSafe(iconTextColor);
            if (color != 0) {
                return color;
            }
        }

        return ContextCompat.getColor(AndroidApp.getInstance(), R.color.blue_title);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an empty text in JSON also gets the
     * go-to-cart string.
     */
    public String getText() {
        if (TextUtils.isEmpty(text)) {
            return ResourceUtils.getStringFromApp(R.string.generic_go_to_cart);
        }

        return text;
    }

    public String getTextAddTicket() {
        if (TextUtils.isEmpty(textAddTicket)) {
            return ResourceUtils.getStringFromApp(R.string.generic_add_to_cart);
        }

        return textAddTicket;
    }

    public int getTextColor() {
        if (!TextUtils.isEmpty(textColor)) {
            int color = ResourceUtils.parseColorSafe(textColor);
            if (color != 0) {
                return color;
            }
        }

        // Falls back to Color.WHITE directly, the same value as the "#ffffff" in createDefault,
        // without a resource lookup.
        return Color.WHITE;
    }
}
