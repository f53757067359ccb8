/*
 * Holds a position number and a type string, both read-only.
 */
package com.quaretix.model

class SignInModel(val position: Int, val type: String) {

    companion object
}
