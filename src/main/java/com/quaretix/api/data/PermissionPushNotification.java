/*
 * ORMLite record of one push-notification permission choice per id, with column-name constants for
 * queries and a check for an accepted permission.
 */
package com.quaretix.api.data;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = PermissionPushNotification.TABLE_NAME)
public class PermissionPushNotification {
    public static final String TABLE_NAME = "PermissionPushNotification";

    /**
     * These match the field names below, which ORMLite uses as column names by default, so they
     * can name columns in query builders.
     */
    public static final String USER_ID = "userId";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String PERMISSION_ACCEPTED = "PERMISSION_ACCEPTED";
    public static final String PERMISSION_DECLINED = "PERMISSION_DECLINED";

    /**
     * Primary key set by the caller rather than generated, so it must be assigned before the row
     * is saved.
     */
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String userId;
    @DatabaseField
    public int pushNotification;
    @DatabaseField
    public String permission;

    public String getId() {
        return id;
    }

    public String getPermission() {
        return permission;
    }

    public int getPushNotification() {
        return pushNotification;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Only the exact string PERMISSION_ACCEPTED returns true; null, empty, PERMISSION_DECLINED or
     * any other value returns false.
     */
    public boolean isPermissionAccepted() {
        return !TextUtils.isEmpty(this.permission) && this.permission.equals(PERMISSION_ACCEPTED);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setPushNotification(int pushNotification) {
        this.pushNotification = pushNotification;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static final int MIDO_PUSH_NOTIFY_GROUP = 1;

}
