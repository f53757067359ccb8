package com.quaretix.api.data;

/**
 * One entry of a Bitcoin payment's amounts list; the app reads none of its fields.
 */
public class Amount {
}
