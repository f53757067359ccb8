/*
 * An audit log page whose next and self URLs are taken from its links the first time either getter
 * is called, then cached in private fields.
 */
package com.quaretix.api.response;

import com.quaretix.api.data.AuditLog;
import com.quaretix.api.data.Link;
import com.quaretix.api.data.Page;

import java.net.URI;

@SuppressWarnings("unused")
public class AuditTrailResponse {
    public AuditLog[] content;
    public Link[] links;
    private String next;
    private String self;
    public Page page;

    private void createUrls() {
        // The next href is resolved against the fixed API base, so a relative "audit?page=2"
        // becomes that base followed by "audit?page=2"; the self href is kept as given.
        for(Link link : links) {
            if (link.rel.equals("self"))
                self = link.href;
            else if (link.rel.equals("next"))
                next = URI.create("https://api.lottery-service.example/api/").resolve(link.href).toString();
        }
    }

    /**
     * With no next link the scan reruns on each call and null comes back.
     */
    public String getUrlNext() {
        if (next == null)
            createUrls();

        return next;
    }

    public String getUrlSelf() {
        if (self == null)
            createUrls();

        return self;
    }
}
