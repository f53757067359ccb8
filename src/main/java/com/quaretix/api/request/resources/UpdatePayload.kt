package com.quaretix.api.request.resources

/**
 * The profile fields to change; a field left null is not changed.
 */
class UpdatePayload {
    var firstName: String? = null
    var lastName: String? = null
    var emailAddress: String? = null
    var phoneNumber: String? = null
    var birthday: String? = null
}
