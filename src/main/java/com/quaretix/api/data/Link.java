/*
 * Represents one link as a rel name and an href. It is Serializable, so Group can store whole
 * arrays of links in a single column. As a row, linkObjectType, objectId and rel form a unique
 * combination. getLinkImage scans an array for the first link whose rel is "image".
 */
package com.quaretix.api.data;

import com.j256.ormlite.field.DatabaseField;

import app.util.CollectionUtils;

import java.io.Serializable;

public class Link implements Serializable
{
    /**
     * Values for linkObjectType.
     */
    public static final int TYPE_GROUP  = 0;
    public static final int TYPE_WALLET = 1;
    public static final int TYPE_GAME   = 2;

    @DatabaseField(uniqueCombo = true)
    public int linkObjectType;

    @DatabaseField(uniqueCombo = true, canBeNull = true)
    public String objectId;

    @DatabaseField(uniqueCombo = true, canBeNull = false)
    public String rel;

    @DatabaseField(canBeNull = false)
    public String href;

    /**
     * ORMLite and serialization need a no-argument constructor to build instances.
     */
    Link()
    {

    }

    /**
     * Returns the href of the first link whose rel is "image", or an empty string for a null or
     * empty array or when none matches. Putting the constant first keeps a null rel from throwing.
     */
    public static String getLinkImage(Link[] links)
    {
        String linkImage = "";
        if(!CollectionUtils.isArrayNullOrEmpty(links))
        {
            for(Link link : links) {
                if("image".equals(link.getRel())) {
                    linkImage = link.getHref();
                    break;
                }
            }
        }
        return linkImage;
    }

    public String getHref() {
        return href;
    }

    public String getRel() {
        return rel;
    }

    public void setHref(String href)
    {
        this.href = href;
    }

    public void setRel(String rel)
    {
        this.rel = rel;
    }

    @Override
    public String toString() {
        return "Type=" + linkObjectType + ", objId=" + objectId + ", rel=" + rel + ", href=" + href;
    }
}
