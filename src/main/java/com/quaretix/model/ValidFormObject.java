/*
 * Carries the outcome of a form check: an error resource id, whether every field was filled, and
 * optionally an age-verification payload.
 */
package com.quaretix.model;

import com.quaretix.api.request.resources.VerifyAgeResource;

import java.io.Serializable;

public class ValidFormObject implements Serializable {
    public int errorResId;
    /**
     * Defaults to true, so the single-argument constructor reports a fully filled form.
     */
    public boolean hasFilledAll = true;

    // verify age
    public VerifyAgeResource verifyAgeResource;

    public ValidFormObject(int errorResId) {
        this.errorResId = errorResId;
    }

    public ValidFormObject(int errorResId, boolean hasFilledAll) {
        this.errorResId = errorResId;
        this.hasFilledAll = hasFilledAll;
    }

    public ValidFormObject(int errorResId, boolean hasFilledAll, VerifyAgeResource verifyAgeResource) {
        this.errorResId = errorResId;
        this.hasFilledAll = hasFilledAll;
        this.verifyAgeResource = verifyAgeResource;
    }
}
