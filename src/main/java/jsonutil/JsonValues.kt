package jsonutil

import app.datetime.JsonFields
import com.google.gson.JsonObject

/**
 * JsonFields' getters as extensions on JsonObject, for use inside with(JsonValues) { ... }; each
 * gives null when the field is absent or JSON null.
 */
object JsonValues {
    fun JsonObject.getLong(field: String): Long? = JsonFields.getLong(this, field)

    fun JsonObject.getString(field: String): String? = JsonFields.getString(this, field)
}
