/*
 * Reads optional typed values out of a Gson JsonObject, returning null when a field is absent or
 * unusable. The list readers convert through the shared Gson instance to Realm lists.
 */
package me.ondoc.util

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.realm.RealmList
import me.ondoc.data.api.GsonProvider

object PrimitiveParser {
    @JvmField
    val STRING_REALM_LIST_TYPE = object : TypeToken<RealmList<String>>() {}.type
    @JvmField
    val INTEGER_REALM_LIST_TYPE = object : TypeToken<RealmList<Int>>() {}.type

    /**
     * JsonNull, arrays and objects are not primitives, so an explicit null value gives false here,
     * as does a missing key.
     */
    fun hasNonNullField(jsonObject: JsonObject, field: String): Boolean {
        return jsonObject.has(field) && jsonObject[field].isJsonPrimitive
    }

    fun getBoolean(jsonObject: JsonObject, field: String): Boolean? {
        return if (hasNonNullField(jsonObject, field)) jsonObject.getAsJsonPrimitive(field).asBoolean
        else null
    }

    fun getInt(jsonObject: JsonObject, field: String): Int? {
        // A string primitive that is not a number makes asInt throw rather than return null.
        return if (hasNonNullField(jsonObject, field)) jsonObject.getAsJsonPrimitive(field).asInt
        else null
    }

    /**
     * Unlike the scalar getters, this checks only that the key exists, so the value, whatever its
     * kind, goes straight to Gson.
     */
    fun getIntegerRealmList(jsonObject: JsonObject, field: String): RealmList<Int?>? {
        return if (jsonObject.has(field)) GsonProvider.gson.fromJson(
                jsonObject[field],
                INTEGER_REALM_LIST_TYPE
        ) else null

    }

    fun getStringRealmList(jsonObject: JsonObject, field: String): RealmList<String>? {
        return if (jsonObject.has(field)) GsonProvider.gson.fromJson(jsonObject[field], STRING_REALM_LIST_TYPE) else null
    }

    fun getLong(jsonObject: JsonObject, field: String): Long? {
        return if (hasNonNullField(jsonObject, field)) jsonObject.getAsJsonPrimitive(field).asLong
        else null
    }

    fun getString(jsonObject: JsonObject, field: String): String? {
        return if (hasNonNullField(jsonObject, field)) jsonObject.getAsJsonPrimitive(field).asString else null
    }
}
