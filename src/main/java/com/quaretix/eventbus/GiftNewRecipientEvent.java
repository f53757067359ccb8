/*
 * Mutable event describing a gift recipient: an email flag, a contact, a list of invite resources
 * and a list of clusters. Each is filled through its own setter after construction, and unset
 * values stay false or null.
 */
package com.quaretix.eventbus;

import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Contact;
import com.quaretix.api.request.resources.GiftInviteResource;

import java.util.List;

public class GiftNewRecipientEvent extends BaseEvent {
    private boolean sendFromEmail;
    private Contact contact;
    private List<GiftInviteResource> dataContact;
    private List<Cluster> listGiftCluster;

    public GiftNewRecipientEvent(int action) {
        super(action);
    }

    public Contact getContact() {
        return contact;
    }

    public List<GiftInviteResource> getDataContact() {
        return dataContact;
    }

    public List<Cluster> getListGiftCluster() {
        return listGiftCluster;
    }

    public boolean isSendFromEmail() {
        return sendFromEmail;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setDataContact(List<GiftInviteResource> dataContact) {
        // The list reference is stored as given, so later changes the caller makes to the list
        // show through the getter.
        this.dataContact = dataContact;
    }

    public void setListGiftCluster(List<Cluster> listGiftCluster) {
        this.listGiftCluster = listGiftCluster;
    }


    /**
     * Takes a boxed Boolean that is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setSendFromEmail(Boolean sendFromEmail) {
        this.sendFromEmail = sendFromEmail;
    }
}
