package com.quaretix.inappmessage.internal.bindingwrappers;

/**
 * Wraps the views of one in-app message layout. The display passes it in but never calls it, so it
 * has no members.
 */
public class BindingWrapper {
}
