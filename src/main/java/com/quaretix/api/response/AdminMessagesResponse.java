/*
 * Pageable response whose items are AdminMessage objects; hasContentValue is true only when the
 * content array exists and holds at least one entry.
 */
package com.quaretix.api.response;

import com.quaretix.api.data.AdminMessage;

public class AdminMessagesResponse extends AbstractPageableResponse<AdminMessage> {
    public boolean hasContentValue() {
        return getContent() != null && getContent().length > 0;
    }
}
