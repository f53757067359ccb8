/*
 * Describes a draw preview (sender, game, images, draw date, expiry and claim state) that moves
 * between Android components as a Parcelable and is exported as flat key/value pairs. Draw date
 * and expiry arrive as strings and are parsed lazily into cached Date fields by parseDrawDate2Date
 * and parseExpiredTime2Date. Both export methods call these parsers first, so the cached dates
 * exist before they are turned into epoch seconds. The image getters switch to the NonFL variants
 * for game names matched by isMegaMillionsFlName or isPowerballFlName when MegaPowerProvider is
 * not supported. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.quaretix.api.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quaretix.provider.MegaPowerProvider;
import com.quaretix.utils.GameUtils;
import com.segment.analytics.Properties;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PreviewResponse implements Parcelable {
    private String referenceId;
    private String type;
    private String imageUrl;
    private String fromName;
    private String drawValue;
    private String drawDate;
    private String gameName;
    private String gameImage;
    private String gameImageNonFL;

    private String skinnyImage;
    private String skinnyImageNonFL;
    private String drawState;
    private String expiredTime;
    /**
     * Cached parse of expiredTime. It is filled by parseExpiredTime2Date or restored from a
     * Parcel, and is null while unparsed.
     */
    private Date expiredTimeDate;
    /**
     * Cached parse of drawDate, filled the same way by parseDrawDate2Date.
     */
    private Date drawTimeDate;
    private String status;
    private String drawLifeCycle;
    private String linkUrl;
    private String gameDisplayName;
    private boolean canClaiming;
    private String qrCodeUrl;
    private String senderId;

    public PreviewResponse() {
    }

    /**
     * Parses both dates first so the cached Date fields are set, then writes every field under a
     * fixed key, replacing null strings with "" so each key is present. Dates become whole seconds
     * since the epoch, e.g. 90,500 ms gives 90, or 0 when the date is missing or could not be
     * parsed. Keys and value forms match addDataToProperties.
     */
    public void addDataToBundle(Bundle params) {
        parseDrawDate2Date();
        parseExpiredTime2Date();

        // The locals shadow fields of the same name, so each right-hand side reads this.field
        // explicitly.
        String referenceId = this.referenceId == null ? "" : this.referenceId;
        params.putString("reference_id", referenceId);
        String type = this.type == null ? "" : this.type;
        params.putString("type", type);
        String imageUrl = this.imageUrl == null ? "" : this.imageUrl;
        params.putString("image_url", imageUrl);
        String fromName = this.fromName == null ? "" : this.fromName;
        params.putString("from_name", fromName);
        String drawValue = this.drawValue == null ? "" : this.drawValue;
        params.putString("draw_value", drawValue);
        long drawDate = this.drawTimeDate != null ? this.drawTimeDate.getTime() / 1000L : 0L;
        params.putLong("draw_date", drawDate);
        String gameName = this.gameName == null ? "" : this.gameName;
        params.putString("game_name", gameName);

        String gameImage = this.gameImage == null ? "" : this.gameImage;
        params.putString("game_image", gameImage);

        String gameImageNonFL = this.gameImageNonFL == null ? "" : this.gameImageNonFL;
        params.putString("game_image_non_fl", gameImageNonFL);

        String skinnyImage = this.skinnyImage == null ? "" : this.skinnyImage;
        params.putString("skinny_image", skinnyImage);

        String skinnyImageNonFL = this.skinnyImageNonFL == null ? "" : this.skinnyImageNonFL;
        params.putString("skinny_image_non_fl", skinnyImageNonFL);
        String drawState = this.drawState == null ? "" : this.drawState;
        params.putString("draw_state", drawState);
        long expiredTime = this.expiredTimeDate != null ? this.expiredTimeDate.getTime() / 1000L : 0L;
        params.putLong("expired_time", expiredTime);

        String status = this.status == null ? "" : this.status;
        params.putString("status", status);

        String drawLifeCycle = this.drawLifeCycle == null ? "" : this.drawLifeCycle;
        params.putString("drawLife_cycle", drawLifeCycle);

        String linkUrl = this.linkUrl == null ? "" : this.linkUrl;
        params.putString("link_url", linkUrl);

        String gameDisplayName = this.gameDisplayName == null ? "" : this.gameDisplayName;
        params.putString("gameDisplayName", gameDisplayName);

        // canClaiming is a primitive boolean, so it needs no "" default and is false when never
        // set.
        params.putBoolean("can_claiming", canClaiming);

        String qrCodeUrl = this.qrCodeUrl == null ? "" : this.qrCodeUrl;
        params.putString("qr_code_url", qrCodeUrl);

        String senderId = this.senderId == null ? "" : this.senderId;
        params.putString("sender_external_id", senderId);
    }

    /**
     * Mirrors addDataToBundle key for key, for an analytics Properties map. It uses the same ""
     * defaults for null strings and the same seconds conversion for dates, so the two methods must
     * change together for their outputs to stay aligned.
     */
    public void addDataToProperties(Properties properties) {
        parseDrawDate2Date();
        parseExpiredTime2Date();

        String referenceId = this.referenceId == null ? "" : this.referenceId;
        properties.put("reference_id", referenceId);
        String type = this.type == null ? "" : this.type;
        properties.put("type", type);
        String imageUrl = this.imageUrl == null ? "" : this.imageUrl;
        properties.put("image_url", imageUrl);
        String fromName = this.fromName == null ? "" : this.fromName;
        properties.put("from_name", fromName);
        String drawValue = this.drawValue == null ? "" : this.drawValue;
        properties.put("draw_value", drawValue);
        long drawDate = this.drawTimeDate != null ? this.drawTimeDate.getTime() / 1000L : 0L;
        // Stored as a long in seconds, not as a Date, so it carries the same number as the
        // Bundle's draw_date.
        properties.put("draw_date", drawDate);
        String gameName = this.gameName == null ? "" : this.gameName;
        properties.put("game_name", gameName);

        String gameImage = this.gameImage == null ? "" : this.gameImage;
        properties.put("game_image", gameImage);

        String gameImageNonFL = this.gameImageNonFL == null ? "" : this.gameImageNonFL;
        properties.put("game_image_non_fl", gameImageNonFL);

        String skinnyImage = this.skinnyImage == null ? "" : this.skinnyImage;
        properties.put("skinny_image", skinnyImage);

        String skinnyImageNonFL = this.skinnyImageNonFL == null ? "" : this.skinnyImageNonFL;
        properties.put("skinny_image_non_fl", skinnyImageNonFL);
        String drawState = this.drawState == null ? "" : this.drawState;
        properties.put("draw_state", drawState);
        long expiredTime = this.expiredTimeDate != null ? this.expiredTimeDate.getTime() / 1000L : 0L;
        properties.put("expired_time", expiredTime);

        String status = this.status == null ? "" : this.status;
        properties.put("status", status);

        String drawLifeCycle = this.drawLifeCycle == null ? "" : this.drawLifeCycle;
        properties.put("drawLife_cycle", drawLifeCycle);

        String linkUrl = this.linkUrl == null ? "" : this.linkUrl;
        properties.put("link_url", linkUrl);

        String gameDisplayName = this.gameDisplayName == null ? "" : this.gameDisplayName;
        properties.put("gameDisplayName", gameDisplayName);

        properties.put("can_claiming", canClaiming);

        String qrCodeUrl = this.qrCodeUrl == null ? "" : this.qrCodeUrl;
        properties.put("qr_code_url", qrCodeUrl);

        String senderId = this.senderId == null ? "" : this.senderId;
        properties.put("sender_external_id", senderId);
    }

    public String getDrawDate() {
        return drawDate;
    }

    public String getDrawLifeCycle() {
        return drawLifeCycle;
    }

    public String getDrawState() {
        return drawState;
    }

    public String getDrawValue() {
        return drawValue;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getFromName() {
        return fromName;
    }

    public String getGameDisplayName() {
        return gameDisplayName;
    }

    /**
     * Returns gameImage unless all three conditions hold: MegaPowerProvider is not supported, the
     * game name passes isMegaMillionsFlName or isPowerballFlName, and gameImageNonFL is non-empty.
     * In that case it returns the non-FL image, so a missing non-FL image falls back to gameImage.
     */
    public String getGameImage() {
        if (MegaPowerProvider.isSupported() ||
                (!GameUtils.isMegaMillionsFlName(getGameName()) && !GameUtils.isPowerballFlName(getGameName())) ||
                TextUtils.isEmpty(getGameImageNonFL())) {
            return gameImage;
        } else {
            return getGameImageNonFL();
        }
    }

    public String getGameImageNonFL() {
        return gameImageNonFL;
    }

    public String getGameName() {
        return gameName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getSenderId() {
        return senderId;
    }

    /**
     * Same choice as getGameImage, applied to skinnyImage and skinnyImageNonFL.
     */
    public String getSkinnyImage() {
        if (MegaPowerProvider.isSupported() ||
                (!GameUtils.isMegaMillionsFlName(getGameName()) && !GameUtils.isPowerballFlName(getGameName())) ||
                TextUtils.isEmpty(getSkinnyImageNonFL())) {
            return skinnyImage;
        } else {
            return getSkinnyImageNonFL();
        }
    }

    public String getSkinnyImageNonFL() {
        return skinnyImageNonFL;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public boolean isCanClaiming() {
        return canClaiming;
    }

    /**
     * True when gameName passes either GameUtils FL-name check; unlike the image getters, it
     * ignores MegaPowerProvider support.
     */
    public boolean isMegaOrPowerFL() {
        return GameUtils.isPowerballFlName(gameName) || GameUtils.isMegaMillionsFlName(gameName);
    }

    /**
     * Parses drawDate at most once and caches the result in drawTimeDate; the pattern expects a
     * zone after the seconds, such as "+0000". An empty drawDate returns null, and a
     * ParseException is printed and leaves the cache null, so the next call tries again. Once a
     * date is cached, it is kept even if setDrawDate later changes the string.
     */
    public Date parseDrawDate2Date() {
        if (drawTimeDate == null) {
            // A new formatter is built on each parse, so no SimpleDateFormat instance is shared
            // between calls.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            try {
                if (TextUtils.isEmpty(drawDate)) {
                    return null;
                }
                drawTimeDate = format.parse(drawDate);
            } catch (ParseException ignore) {
                ignore.printStackTrace();
            }
        }
        return drawTimeDate;
    }

    /**
     * Same lazy parse-and-cache logic as parseDrawDate2Date, applied to expiredTime and
     * expiredTimeDate.
     */
    public Date parseExpiredTime2Date() {
        if (expiredTimeDate == null) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            try {
                if (TextUtils.isEmpty(expiredTime)) {
                    return null;
                }
                expiredTimeDate = format.parse(expiredTime);
            } catch (ParseException ignore) {
                ignore.printStackTrace();
            }
        }
        return expiredTimeDate;
    }

    public void setCanClaiming(boolean canClaiming) {
        this.canClaiming = canClaiming;
    }

    public void setDrawDate(String drawDate) {
        this.drawDate = drawDate;
    }

    public void setDrawLifeCycle(String drawLifeCycle) {
        this.drawLifeCycle = drawLifeCycle;
    }

    public void setDrawState(String drawState) {
        this.drawState = drawState;
    }

    public void setDrawValue(String drawValue) {
        this.drawValue = drawValue;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setGameDisplayName(String gameDisplayName) {
        this.gameDisplayName = gameDisplayName;
    }

    public void setGameImage(String gameImage) {
        this.gameImage = gameImage;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setSkinnyImage(String skinnyImage) {
        this.skinnyImage = skinnyImage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(referenceId);
        dest.writeString(type);
        dest.writeString(imageUrl);
        dest.writeString(fromName);
        dest.writeString(drawValue);
        dest.writeString(drawDate);
        dest.writeString(gameName);
        dest.writeString(gameImage);
        dest.writeString(gameImageNonFL);
        dest.writeString(skinnyImage);
        dest.writeString(skinnyImageNonFL);
        dest.writeString(drawState);
        dest.writeString(expiredTime);
        // Only the cached Date is written, so a date never parsed before parceling arrives as null
        // and is parsed again from its string on demand.
        dest.writeLong(expiredTimeDate != null ? expiredTimeDate.getTime() : -1);
        dest.writeLong(drawTimeDate != null ? drawTimeDate.getTime() : -1);
        dest.writeString(status);
        dest.writeString(drawLifeCycle);
        dest.writeString(linkUrl);
        dest.writeString(gameDisplayName);
        dest.writeInt(this.canClaiming ? 1 : 0);
        dest.writeString(qrCodeUrl);
        dest.writeString(senderId);
    }

    /**
     * Reads values in the exact order writeToParcel wrote them, turning a -1 long back into a null
     * Date.
     */
    protected PreviewResponse(Parcel in) {
        referenceId = in.readString();
        type = in.readString();
        imageUrl = in.readString();
        fromName = in.readString();
        drawValue = in.readString();
        drawDate = in.readString();
        gameName = in.readString();
        gameImage = in.readString();
        gameImageNonFL = in.readString();
        skinnyImage = in.readString();
        skinnyImageNonFL = in.readString();
        drawState = in.readString();
        expiredTime = in.readString();
        long expiredTimeDateLong = in.readLong();
        expiredTimeDate = expiredTimeDateLong == -1 ? null : new Date(expiredTimeDateLong);
        long drawTimeDateLong = in.readLong();
        drawTimeDate = drawTimeDateLong == -1 ? null : new Date(drawTimeDateLong);
        status = in.readString();
        drawLifeCycle = in.readString();
        linkUrl = in.readString();
        gameDisplayName = in.readString();
        canClaiming = in.readInt() != 0;
        qrCodeUrl = in.readString();
        senderId = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild single instances and arrays when
     * unparceling.
     */
    public static final Creator<PreviewResponse> CREATOR = new Creator<PreviewResponse>() {
        @Override
        public PreviewResponse createFromParcel(Parcel in) {
            return new PreviewResponse(in);
        }

        @Override
        public PreviewResponse[] newArray(int size) {
            return new PreviewResponse[size];
        }
    };
}
