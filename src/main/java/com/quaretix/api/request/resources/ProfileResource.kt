/*
 * Request body pairing an optional verification code with an optional update payload.
 */
package com.quaretix.api.request.resources

class ProfileResource(
    val verificationCode:String?,
    val updatePayload: UpdatePayload?
)
