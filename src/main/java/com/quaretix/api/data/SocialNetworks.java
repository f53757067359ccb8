/*
 * Pair of optional social account entries, each a value with a selected flag. It can be
 * Java-serialized through custom writeObject/readObject hooks or converted to and from JSON with
 * JsonConverter. The id getters return an empty string for absent entries.
 */
package com.quaretix.api.data;

import com.quaretix.api.JsonConverter;
import com.quaretix.utils.StringUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SocialNetworks extends BaseData {
    private SocialItem mido;
    private SocialItem facebook;

    /**
     * Inner, non-static class, so each SocialItem is created through an enclosing SocialNetworks
     * instance.
     */
    public class SocialItem extends BaseData {
        public String value;
        public boolean selected;

        public SocialItem() {
            this("", false);
        }

        public SocialItem(String value, boolean selected) {
            this.value = value;
            this.selected = selected;
        }

        /**
         * Writes value and then selected; readObject must read them back in this same order.
         */
        private void writeObject(java.io.ObjectOutputStream out) throws IOException {
            out.writeObject(this.value);
            out.writeBoolean(this.selected);
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            this.value = (String) in.readObject();
            this.selected = in.readBoolean();
        }
    }

    public SocialNetworks(SocialItem mido, SocialItem facebook) {
        this.mido = mido;
        this.facebook = facebook;
    }

    /**
     * A null or empty string leaves that entry null instead of building an item. For example, ("",
     * "abc") gives a null mido and a facebook item with value "abc" and selected false.
     */
    public SocialNetworks(String mido, String facebook) {
        if (StringUtils.isNotNullOrEmpty(mido))
            this.mido = new SocialItem(mido, false);
        if (StringUtils.isNotNullOrEmpty(facebook))
            this.facebook = new SocialItem(facebook, false);
    }

    /**
     * Writes only the two items, mido first; readObject reads them back in that order.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.writeObject(this.mido);
        out.writeObject(this.facebook);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        this.mido = (SocialItem) in.readObject();
        this.facebook = (SocialItem) in.readObject();
    }

    public SocialItem getFacebook() {
        return facebook;
    }

    /**
     * Returns "" when facebook is null, so callers cannot tell a missing entry from one holding an
     * empty value.
     */
    public String getFacebookId() {
        if (facebook != null)
            return facebook.value;
        return "";
    }

    public SocialItem getMido() {
        return mido;
    }

    public String getMidoId() {
        if (mido != null)
            return mido.value;
        return "";
    }

    public String toJson() {
        return JsonConverter.toJson(this, SocialNetworks.class);
    }

    public static SocialNetworks fromJson(String json) {
        return (SocialNetworks) JsonConverter.fromJson(json, SocialNetworks.class);
    }

}
