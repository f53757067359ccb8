/*
 * Fixed set of action-bar states and actions for the FAQ screens.
 */
package com.quaretix.constant;

public enum  ActionBarFAQType {
    CATEGORY, FOLDER, ARTICLE, ARTICLE_DETAIL, CLOSE, BACK, SEARCH, CANCEL
}
