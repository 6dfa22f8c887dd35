/*
 * Decodes a purchase token from JSON. deserializer reads the purchase_token string of an object
 * item inside NodeMappers.parse, which yields a Result2.
 */
package api.model

import app.network3.JsonItem
import app.network3.NodeMappers
import app.network3.Result2

internal class PurchaseToken(val purchaseToken: String) {

    companion object {

        fun deserializer(item: JsonItem): Result2<PurchaseToken> {
            return NodeMappers.parse(item) {
                PurchaseToken(purchaseToken = it.requireMap().getString("purchase_token"))
            }
        }
    }

}
