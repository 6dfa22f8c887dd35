/*
 * Request parameters for a POST to the sync_user_card mobile endpoint, sending the card identifier
 * with default encoding.
 */
package api.model

import app.network3.DefaultEncodable
import app.network3.DefaultRequestParams
import app.network3.Encodable
import app.network3.HttpMethod
import app.network3.JsonObject

open class SyncUserCardRequest(
    val cardId: String
) : DefaultRequestParams() {
    override fun path(): String =
        "api/mobile/v1/sync_user_card"
    /**
     * card_id is the only field; cardId is not checked, so an empty string is sent as is.
     */
    override fun fields(): JsonObject =
        JsonObject()
            .putString(key = "card_id", value = cardId)
    override fun encoding(): Encodable =
        DefaultEncodable()
    override fun method(): HttpMethod =
        HttpMethod.POST
}
