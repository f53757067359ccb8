/*
 * Holds the data for one in-app toast (type, text, icons, button labels and display flags) and
 * lets it be copied, compared and passed through an Android Parcel. The type is one of six enum
 * values, and its ordinal both indexes the description table and is what travels in the parcel. An
 * id of 0 means none yet, and getOrGenerateId fills it lazily from title, content and the current
 * time. The parcel writer and the Parcel constructor must keep the same field order. equals and
 * hashCode both leave out id, so two toasts with the same content match even when their ids
 * differ.
 */
package com.quaretix.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaretix.utils.StringUtils;

import java.util.ArrayList;

public class ToastItem implements Parcelable {
    /**
     * Joins title, content and timestamp when getOrGenerateId builds its key string.
     */
    public static final String SEPARATE_ITEMS = "@";

    public enum Type {
        NONE,
        I_CREATE_GROUP,
        I_ACCEPT_GROUP_INVITATION,
        I_DECLINE_GROUP_INVITATION,
        IM_INVITED_TO_GROUP,
        GROUP_MEMBER_BUY_TICKET
    };
    /**
     * One text per Type, in declaration order, because getTypeDescriptions reads it by ordinal; a
     * new Type needs an entry at the same position or the lookup runs past the end of the array.
     */
    private static final String[] TYPE_DESCRIPTION = new String[] {
            "Do nothing",
            "I create new group successful",
            "I accept an invitation to join a group",
            "I decline an invitation to join a group",
            "I'm invited to join a group",
            "Someone buys tickets for group",
    };
    // Type của loại hiển thị
    public Type type = Type.NONE;
    // Nếu là true thì Icon close (X) bật lên
    public boolean showIconClose = true;
    // Nếu là true thì Button negative bật lên
    public boolean showButtonNegative = true;
    // Tự động ẩn
    public boolean autoDismiss = true;
    // Nếu id = 0 thì ToastItem sẽ tự sinh ra 1 id
    public int id = 0;
    // Title
    public String title = "";
    // Content
    public String content = "";
    // urlIconLarge: đường dẫn icon (nếu có)
    public String urlIconLarge = "";
    // resIconLarge: ánh sạ icon (nếu có)
    public int resIconLarge = 0;
    // resIconSmall: ánh sạ icon small (nếu có)
    public int resIconSmall = 0;
    // avatarName
    public String avatarName = "";
    // textButtonNegative: văn bản button negative
    public String textButtonNegative = "";
    // textButtonPositive: văn bản button positive
    public String textButtonPositive = "";
    /**
     * Has no explicit initializer, so it starts false; it is copied, compared and parceled like
     * the other flags.
     */
    public boolean showIconNormal;

    /**
     * Copies every field declared in this class, id included; the strings are shared references,
     * which is harmless since String is immutable.
     */
    public static ToastItem copy(ToastItem _item) {
        ToastItem toastItem = new ToastItem();
        toastItem.type = _item.type;
        toastItem.id = _item.id;
        toastItem.title = _item.title;
        toastItem.content = _item.content;
        toastItem.urlIconLarge = _item.urlIconLarge;
        toastItem.resIconLarge = _item.resIconLarge;
        toastItem.resIconSmall = _item.resIconSmall;
        toastItem.avatarName = _item.avatarName;
        toastItem.textButtonNegative = _item.textButtonNegative;
        toastItem.textButtonPositive = _item.textButtonPositive;
        toastItem.showIconClose = _item.showIconClose;
        toastItem.showIconNormal = _item.showIconNormal;
        toastItem.showButtonNegative = _item.showButtonNegative;
        toastItem.autoDismiss = _item.autoDismiss;
        return toastItem;
    }

    public ToastItem() {
    }

    /**
     * Builds the array in enum order, so index 0 is "Do nothing" for NONE and index 5 is the text
     * for GROUP_MEMBER_BUY_TICKET.
     */
    public static String[] getTypeDescriptions() {
        ArrayList<String> descriptions = new ArrayList<>();
        for(Type type : Type.values()) descriptions.add(TYPE_DESCRIPTION[type.ordinal()]);
        return descriptions.toArray(new String[Type.values().length]);
    }

    /**
     * Returns the stored id unless it is 0, otherwise hashes a key and keeps the result so later
     * calls return the same value; for title "A", content "B" at time 1000 the key is "A@B@1000".
     */
    public int getOrGenerateId() {
        if(id != 0) return id;
        // The millisecond time makes two toasts with identical text get different ids when they
        // are generated at different moments.
        String _key = title + SEPARATE_ITEMS + content + SEPARATE_ITEMS + System.currentTimeMillis();
        id = _key.hashCode();
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof ToastItem)) return false;
        ToastItem item = (ToastItem) o;

        // Compares every field except id, with the string fields going through
        // StringUtils.areEqualNullable.
        return  type == item.type &&
                StringUtils.areEqualNullable(title, item.title) &&
                StringUtils.areEqualNullable(content, item.content) &&
                StringUtils.areEqualNullable(urlIconLarge, item.urlIconLarge) &&
                resIconLarge == item.resIconLarge &&
                resIconSmall == item.resIconSmall &&
                StringUtils.areEqualNullable(avatarName, item.avatarName) &&
                StringUtils.areEqualNullable(textButtonNegative, item.textButtonNegative) &&
                StringUtils.areEqualNullable(textButtonPositive, item.textButtonPositive) &&
                showIconNormal == item.showIconNormal &&
                showIconClose == item.showIconClose &&
                showButtonNegative == item.showButtonNegative &&
                autoDismiss == item.autoDismiss;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme starting from 527 (17 times 31); the boolean flags
        // are left out, which still gives equal hashes for equal objects because equals checks a
        // superset of these fields.
        int result = 527;
        result = 31 * result + type.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + content.hashCode();
        result = 31 * result + urlIconLarge.hashCode();
        result = 31 * result + resIconLarge;
        result = 31 * result + resIconSmall;
        result = 31 * result + avatarName.hashCode();
        result = 31 * result + textButtonNegative.hashCode();
        result = 31 * result + textButtonPositive.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return ", " + title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in ToastItem(Parcel); changing one without the
        // other shifts every later field.
        dest.writeInt(this.id);
        // A null type is written as -1 so the reader can tell it apart from a real ordinal.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.urlIconLarge);
        dest.writeInt(this.resIconLarge);
        dest.writeInt(this.resIconSmall);
        dest.writeString(this.avatarName);
        dest.writeString(this.textButtonNegative);
        dest.writeString(this.textButtonPositive);
        // Parcel has no boolean writer here, so each flag becomes byte 1 or 0.
        dest.writeByte(this.showIconNormal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showIconClose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showButtonNegative ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoDismiss ? (byte) 1 : (byte) 0);
    }

    protected ToastItem(Parcel in) {
        this.id = in.readInt();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.title = in.readString();
        this.content = in.readString();
        this.urlIconLarge = in.readString();
        this.resIconLarge = in.readInt();
        this.resIconSmall = in.readInt();
        this.avatarName = in.readString();
        this.textButtonNegative = in.readString();
        this.textButtonPositive = in.readString();
        this.showIconNormal = in.readByte() != 0;
        this.showIconClose = in.readByte() != 0;
        this.showButtonNegative = in.readByte() != 0;
        this.autoDismiss = in.readByte() != 0;
    }

    /**
     * Android builds ToastItem objects and arrays from parcels through this field, which is why it
     * must be public, static and named CREATOR.
     */
    public static final Creator<ToastItem> CREATOR = new Creator<ToastItem>() {
        @Override
        public ToastItem createFromParcel(Parcel source) {
            return new ToastItem(source);
        }

        @Override
        public ToastItem[] newArray(int size) {
            return new ToastItem[size];
        }
    };
}
