package com.quaretix.inappmessage.internal;

/**
 * Builds the binding wrapper of an in-app message layout.
 * The display passes it in but never calls it, so it has no members.
 */
public class BindingWrapperFactory {
}
