/*
 * Pageable response of Draw items whose next/prev paging links can be rewritten to point at
 * another game name.
 */
package com.quaretix.api.response;

import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Link;

import java.util.List;

public class DrawsResponse extends AbstractPageableResponse<Draw> {
    private String changeLink(String link, String newGameName) {
        String[] temp = link.split("/");
        return temp[2] + "/" + newGameName + "/" + temp[4] + "/" + temp[5] + "/" + temp[6];
    }

    /**
     * Changes the href of each "next" or "prev" link in place. Every link must have a non-null
     * rel, because equals is called on it.
     */
    public void validateLinkDraws(String gameName) {
        List<Link> links = getLinks();
        for (Link link : links) {
            if (link.getRel().equals("next") || link.getRel().equals("prev")) {
                String newLink = changeLink(link.href, gameName);
                link.href = newLink;
            }
        }
    }
}
