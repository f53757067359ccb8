/*
 * Serializable plain data holder with public id, status, text and count fields, and no methods.
 */
package com.quaretix.views.help;

import java.io.Serializable;

public class FAQArticle implements Serializable {
    public long id, folder_id, category_id, agent_id;
    public int status, type;
    public String created_at, updated_at, title, description, description_text;
    public int hits, thumbs_up, thumbs_down;
}
