/*
 * Serializes a count and optional label into request JSON, omitting a null label.
 */
package api.model

import app.network3.JsonObject

class CountLabelParams(val count: String, val label: String?) {
    fun toParams(): JsonObject = JsonObject()
        .putString("count", count)
        .putStringIfNotNull("label", label)
}
