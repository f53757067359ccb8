/*
 * Describes an offer card as immutable, nullable fields: headline, sub-header and body text with
 * their colours, a header image and two buttons, each with text, colours and an action given both
 * as a string and as a DynamicActionObj.
 */
package com.quaretix.model.offer

import com.quaretix.model.DynamicActionObj
import java.io.Serializable

class Offer(
    val externalId: String?,
    val headlineText: String?,
    val headlineTextColor: String?,
    val headerColor: String?,
    val subHeaderText: String?,
    val subHeaderTextColor: String?,
    val bodyText: String?,
    val bodyTextColor: String?,
    val buttonText: String?,
    val buttonTextColor: String?,
    val buttonColor: String?,
    val buttonAction: String?,
    val cioSegment: String?,
    val headerImageUrl: String?,
    val paddingHeaderImage: Boolean?,
    val buttonActionObj: DynamicActionObj?,
    val button2Text: String?,
    val button2TextColor: String?,
    val button2Color: String?,
    val button2Action: String?,
    private val button2ActionObj: DynamicActionObj?,
): Serializable {
    companion object {

    }


}
