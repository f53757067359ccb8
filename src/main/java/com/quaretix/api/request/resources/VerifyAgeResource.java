package com.quaretix.api.request.resources;

import com.quaretix.model.verifyage.UserForm;

/**
 * Body of the age verification request. birthday is sent in ISO form; entryMethod is "SCANNED"
 * for data read from an ID, otherwise the form's method.
 */
public class VerifyAgeResource {
    private String firstName;
    private String lastName;
    private String address;
    private String city;
    private String state;
    private String zipCode;
    private String country;
    private String birthday;
    private String last4ssn;
    private String entryMethod;

    /** Copies the form's fields as they are (the birthday still in the form's format). */
    public void fromUserForm(UserForm userForm) {
        firstName = userForm.getFirstName();
        lastName = userForm.getLastName();
        address = userForm.getAddress();
        city = userForm.getCity();
        state = userForm.getState();
        zipCode = userForm.getZipCode();
        birthday = userForm.getBirthday();
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCountry() {
        return country;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setLast4ssn(String last4ssn) {
        this.last4ssn = last4ssn;
    }

    public String getEntryMethod() {
        return entryMethod;
    }

    public void setEntryMethod(String entryMethod) {
        this.entryMethod = entryMethod;
    }
}
