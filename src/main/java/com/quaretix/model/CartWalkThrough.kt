/*
 * Immutable title, description and integer type for one cart walkthrough entry.
 */
package com.quaretix.model

class CartWalkThrough(val title: String, val description: String, val type: Int) {
    companion object
}
