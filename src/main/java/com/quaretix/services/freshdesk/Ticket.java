package com.quaretix.services.freshdesk;

import java.io.File;

/**
 * A help-desk support ticket: who asks (name, email, phone), the subject and description, and an
 * optional image sent as its attachment. New tickets are open (status 2) with low priority (1).
 */
public class Ticket {
    public long id;
    private String name;
    private String email;
    private String phone;
    private String subject;
    private String description;
    private int status = 2;
    private int priority = 1;
    private transient File image;

    public Ticket(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public int getPriority() {
        return priority;
    }

    public File getImage() {
        return image;
    }

    public void setImage(File image) {
        this.image = image;
    }
}
