/*
 * Serializes an amount and optional label into request JSON, omitting a null label.
 */
package api.model

import app.network3.JsonObject

class AmountLabelParams(val amount: String, val label: String?) {
    fun toParams(): JsonObject = JsonObject()
        .putString("amount", amount)
        .putStringIfNotNull("label", label)
}
