/*
 * Holds the link string returned after a share link update.
 */
package com.quaretix.api.response;

public class UpdateShareLinkResponse {
    public String link;
}
