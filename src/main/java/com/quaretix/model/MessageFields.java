package com.quaretix.model;

import java.io.Serializable;

/**
 * Empty Serializable base for message payloads such as MaximumAmountExceeded.
 */
public abstract class MessageFields implements Serializable {
}
