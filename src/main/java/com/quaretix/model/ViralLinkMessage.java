/*
 * Reads the text fields of a viral link message out of a map, each under a key equal to its field
 * name.
 */
package com.quaretix.model;

import java.io.Serializable;
import java.util.Map;

public class ViralLinkMessage implements Serializable {
    public String title;
    public String description;
    public String addedMoreTicket;
    public String button;
    public String bottom;
    public String bottomitatlic;
    public String bottomItalic;
    public String shareText;

    public static ViralLinkMessage parseMessage(Map<String, Object> map) {
        // Every value is cast to String, so one non-string value throws, is printed and makes the
        // whole message null; a null map also returns null, while absent keys just leave their
        // fields null.
        try {
            if (map != null) {
                ViralLinkMessage message = new ViralLinkMessage();
                message.title = (String) map.get("title");
                message.description = (String)map.get("description");
                message.addedMoreTicket = (String)map.get("addedMoreTicket");
                message.button = (String)map.get("button");
                message.bottom = (String)map.get("bottom");
                // The 'bottomitatlic' and 'bottomItalic' keys are read into separate fields.
                message.bottomitatlic = (String)map.get("bottomitatlic");
                message.bottomItalic = (String)map.get("bottomItalic");
                message.shareText = (String)map.get("shareText");
                return message;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
