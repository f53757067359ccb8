package com.quaretix.api.data;

import com.quaretix.api.GsonFactory;

import java.io.Serializable;

/**
 * A message of the Activity feed sent by the operator. dataType says how content is shown: TEXT
 * as plain text, HTML as markup, URL as a page address, ACTION as a JSON ContentAction.
 */
public class AdminMessage implements Serializable {
    public String feedId;
    public String type;
    public String title;
    public String description;
    public String imgUrl;
    public String dataType;
    public String content;

    public static AdminMessage newInstanceDataTypeAction(String action, String objectType, String objectId) {
        ContentAction contentAction = new ContentAction();
        contentAction.action = action;
        contentAction.objectType = objectType;
        contentAction.objectId = objectId;
        AdminMessage adminMessage = new AdminMessage();
        adminMessage.dataType = "ACTION";
        adminMessage.content = GsonFactory.getGson().toJson(contentAction);
        return adminMessage;
    }

    public static AdminMessage newInstanceShareIncentive() {
        return newInstanceDataTypeAction("OPEN", "SHARE_INCENTIVE", null);
    }

    /** Notices are listed as ADMIN_NOTICES in the feed, everything else as ADMIN_OFFERS. */
    public boolean isNoticesType() {
        return "NOTICES".equals(type);
    }

    public boolean isDataTypeText() {
        return "TEXT".equals(dataType);
    }

    public boolean isDataTypeHtml() {
        return "HTML".equals(dataType);
    }

    public boolean isDataTypeUrl() {
        return "URL".equals(dataType);
    }

    public boolean isDataTypeAction() {
        return "ACTION".equals(dataType);
    }

    public boolean isDataTypeActionShareLink() {
        ContentAction contentAction = isDataTypeAction() ? parseContentAction() : null;
        return contentAction != null && contentAction.isObjectTypeShareLink();
    }

    public boolean isDataTypeActionShareIncentive() {
        ContentAction contentAction = isDataTypeAction() ? parseContentAction() : null;
        return contentAction != null && contentAction.isObjectTypeShareIncentive();
    }

    /** The content read as a ContentAction, or null when it is empty or not one. */
    public ContentAction parseContentAction() {
        try {
            return GsonFactory.getGson().fromJson(content, ContentAction.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** What an ACTION message opens: objectType names the screen, objectId the item if any. */
    public static class ContentAction implements Serializable {
        public String action;
        public String objectType;
        public String objectId;

        public boolean isObjectTypeGame() {
            return "GAME".equals(objectType);
        }

        public boolean isObjectTypeGroup() {
            return "GROUP".equals(objectType);
        }

        public boolean isObjectTypeTickets() {
            return "TICKETS".equals(objectType);
        }

        public boolean isObjectTypeShareLink() {
            return "SHARE_LINK".equals(objectType);
        }

        public boolean isObjectTypeShareIncentive() {
            return "SHARE_INCENTIVE".equals(objectType);
        }

        public boolean isObjectTypePromoCodeManual() {
            return "PROMO_CODE_MANUAL".equals(objectType);
        }

        public boolean isObjectTypePromoCodeAuto() {
            return "PROMO_CODE_AUTO".equals(objectType);
        }
    }
}
