/*
 * Serializable base type whose subclasses each supply their own JSON string form.
 */
package com.quaretix.model;

import java.io.Serializable;

public abstract class BaseObject implements Serializable {
    public abstract String toJSON();
}
