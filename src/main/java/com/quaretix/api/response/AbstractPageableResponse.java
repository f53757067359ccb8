/*
 * Holds one page of typed content together with its relation-tagged links, and finds a link by
 * relation name with a linear scan over the list.
 */
package com.quaretix.api.response;

import com.quaretix.api.data.Link;

import java.util.List;

public abstract class AbstractPageableResponse<T> {
    private T[] content;
    private List<Link> links;
    
    public T[] getContent() {
        return content;
    }

    public Link getLinkByRelation(String rel) {
        if (rel == null) {
            return null;
        }
        // Returns the first match in list order, so a duplicated relation yields its earliest
        // link; setLinks must have been called before this.
        for (Link link: links) {
            if (link.getRel().equals(rel)) {
                return link;
            }
        }

        return null;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setContent(T[] content) {
        this.content = content;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }
}
