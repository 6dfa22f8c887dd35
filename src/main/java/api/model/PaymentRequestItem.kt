/*
 * Serializes an item's id and name into a JsonObject under the keys id and name.
 */
package api.model

import app.network3.JsonObject

data class PaymentRequestItem(
      val id: String,
      val name: String
) {
    fun toJson(): JsonObject = JsonObject()
        .putString("id", id)
        .putString("name", name)
}
