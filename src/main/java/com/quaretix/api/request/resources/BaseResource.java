/*
 * Empty abstract Serializable base that request bodies such as EmailWinResource extend.
 */
package com.quaretix.api.request.resources;

import java.io.Serializable;

public abstract class BaseResource implements Serializable {
}
