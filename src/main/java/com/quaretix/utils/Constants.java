/*
 * Holds a few fixed values, two colours and a final array, alongside static fields that are not
 * final. countActivity, isBackPress, the notification and ticket collections and the
 * ticket-selection strings live for the whole process and can be read or reassigned from anywhere.
 * This class has no logic around them.
 */
package com.quaretix.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constants {

    public static final int COLOR_BACKGROUND_OVERLAY = Utils.colorFromArgb(0.2f, 0f, 0f, 0f);
    public static final int COLOR_BLUE = Color.parseColor("#4C8CF4");
    /**
     * Mutable process-wide counter; nothing in this class changes or bounds it.
     */
    public static int countActivity = 0;
    public static boolean isBackPress = false;
    public static List<String> notificationList = new ArrayList<>();
    public static Map<String, Object> listTicket = new HashMap<>();
    public static String ticketSelectionParam = "";
    public static String ticketSelectionEncryptParam = "";
    public static String ticketSelectionUrl = "";
    public static String ticketSelectionResponse = "";
    public static String PUSH_ID_TYPE = "ANDROID";
    public static final String[] MULTIPLE_GAMES_SUPPORT_FOR_GROUP = new String[] {"1", "2", "4"};
    public static String AGE_VERIFY_REMOTE_CONFIG_STYLE_NONE = "none";
    public static String AGE_VERIFY_REMOTE_CONFIG_STYLE_1 = "style1";
    public static String AGE_VERIFY_REMOTE_CONFIG_STYLE_2 = "style2";
}
