/*
 * Android message model that can be passed between components as a Parcel. The constructors and
 * setters fill its fields, and isChat and isChangePhoto classify the message by its type string.
 * writeToParcel and the Parcel constructor flatten and rebuild all nine fields in one fixed order.
 * CREATOR is the entry point Android uses to unparcel it.
 */
package com.quaretix.api.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Message implements Parcelable {
    private String text;
    private String timestamp;
    private String senderId;
    private String name;
    private String type;
    private String urlAvatar;
    /**
     * Boxed Booleans, so either flag can be null as well as true or false; unboxing a null one
     * into a boolean throws NullPointerException.
     */
    private Boolean hasBeenRead;
    private Boolean monarchBroadcast;
    private String drawDateTime;

    public Message() {
    }

    public String getDrawDateTime() {
        return drawDateTime;
    }

    public Boolean getHasBeenRead() {
        return hasBeenRead;
    }

    public Boolean getMonarchBroadcast() {
        return monarchBroadcast;
    }

    public String getName() {
        return name;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getText() {
        return text;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getUrlAvatar() {
        return urlAvatar;
    }

    /**
     * True only when type is exactly "changePhoto"; a null or empty type returns false.
     */
    public boolean isChangePhoto() {
        return !TextUtils.isEmpty(this.type) && this.type.equals("changePhoto");
    }

    /**
     * True when type is "text" or "monarch", so a type of "monarch" counts as chat too; a null,
     * empty or any other type gives false.
     */
    public boolean isChat() {
        return !TextUtils.isEmpty(this.type) && (this.type.equals("text") || this.type.equals("monarch"));
    }

    public void setDrawDateTime(String drawDateTime) {
        this.drawDateTime = drawDateTime;
    }

    public void setHasBeenRead(Boolean hasBeenRead) {
        this.hasBeenRead = hasBeenRead;
    }

    public void setMonarchBroadcast(Boolean monarchBroadcast) {
        this.monarchBroadcast = monarchBroadcast;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrlAvatar(String urlAvatar) {
        this.urlAvatar = urlAvatar;
    }

    /**
     * Takes text first, while the two constructors below take name first with the same String
     * types, so swapped arguments still compile. Fields not passed here, urlAvatar and
     * drawDateTime, stay null.
     */
    public Message(String text, String timestamp, String senderId, String name, String type, Boolean hasBeenRead, Boolean monarchBroadcast) {
        this.text = text;
        this.timestamp = timestamp;
        this.senderId = senderId;
        this.name = name;
        this.type = type;
        this.hasBeenRead = hasBeenRead;
        this.monarchBroadcast = monarchBroadcast;
    }

    public Message(String name, String senderId, String text, String timestamp, String type) {
        this.name = name;
        this.senderId = senderId;
        this.text = text;
        this.timestamp = timestamp;
        this.type = type;
    }

    public Message(String name, String senderId, String text, String timestamp, String type, String urlAvatar) {
        this.name = name;
        this.senderId = senderId;
        this.text = text;
        this.timestamp = timestamp;
        this.type = type;
        this.urlAvatar = urlAvatar;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so reordering either side shifts every later value into the wrong field.
     */
    protected Message(Parcel in) {
        this.text = in.readString();
        this.timestamp = in.readString();
        this.senderId = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.urlAvatar = in.readString();
        // readValue pairs with writeValue, which records a type marker, so a null Boolean comes
        // back as null rather than false.
        this.hasBeenRead = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.monarchBroadcast = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.drawDateTime = in.readString();
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.timestamp);
        dest.writeString(this.senderId);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.urlAvatar);
        dest.writeValue(this.hasBeenRead);
        dest.writeValue(this.monarchBroadcast);
        dest.writeString(this.drawDateTime);
    }
}
