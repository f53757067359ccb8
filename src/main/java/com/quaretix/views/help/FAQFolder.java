/*
 * Plain holder pairing a public numeric id with a name string.
 */
package com.quaretix.views.help;

public class FAQFolder {
    public long id;
    public String name;
}
