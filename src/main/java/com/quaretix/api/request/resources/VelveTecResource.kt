/*
 * Request body carrying an old license string and its expiry value.
 */
package com.quaretix.api.request.resources

data class VelveTecResource(val oldLicense:String, val expiresOn:Long)
