/*
 * Request body wrapping one encrypted geolocation response string for decryption.
 */
package com.quaretix.api.request.resources

data class VelveTecDecryptResource(val encryptedGeolocationResponse:String)
