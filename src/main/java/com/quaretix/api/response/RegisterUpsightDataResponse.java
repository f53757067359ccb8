/*
 * Holds one boolean, register, which stays false unless set.
 */
package com.quaretix.api.response;

public class RegisterUpsightDataResponse {
    public boolean register;
}
