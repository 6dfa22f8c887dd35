/*
 * Card details and a 3DS Uri, both nullable; empty() sets both to null.
 */
package app.state2

import android.net.Uri
import api.model.CardDetails

data class CardBindingState(
    val cardDetails: CardDetails?,
    val show3DS: Uri?,
) {
    companion object {
        fun empty() = CardBindingState(null, null)
    }
}
