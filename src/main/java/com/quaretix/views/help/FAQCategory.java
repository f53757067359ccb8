/*
 * Plain holder with a single public numeric id field.
 */
package com.quaretix.views.help;

public class FAQCategory {
    public long id;
}
