/*
 * Final class with no fields or methods; its instances carry no data.
 */
package com.quaretix.api.request.resources;

public final class PlaceholderResource {
}
