/*
 * Reads optional typed values from a Gson JsonObject, returning null when a field is missing. The
 * scalar getters go through hasValue, which also treats an explicit JSON null as missing. The two
 * list getters check only that the key exists and deserialize the element through Gson with the
 * stored types.
 */
package app.datetime

import com.google.gson.reflect.TypeToken
import com.google.gson.JsonObject
import io.realm.RealmList
import me.ondoc.data.api.GsonProvider
import java.lang.reflect.Type

object JsonFields {

    /**
     * The anonymous TypeToken subclasses keep the full generic type, element type included, for
     * Gson to build the RealmList.
     */
    val stringListType: Type = object : TypeToken<RealmList<String>>() {}.type
    val integerListType: Type = object : TypeToken<RealmList<Int>>() {}.type

    fun hasValue(jsonObject: JsonObject, field: String) =
        jsonObject.has(field) && !jsonObject.get(field).isJsonNull

    fun getBoolean(jsonObject: JsonObject, field: String): Boolean? {
        return if (hasValue(jsonObject, field)) {
            jsonObject.get(field).asBoolean
        } else null
    }

    fun getInteger(jsonObject: JsonObject, field: String): Int? {
        return if (hasValue(jsonObject, field)) {
            jsonObject.get(field).asInt
        } else null
    }

    fun getLong(jsonObject: JsonObject, field: String): Long? {
        return if (hasValue(jsonObject, field)) {
            jsonObject.get(field).asLong
        } else null
    }

    fun getIntegerList(jsonObject: JsonObject, field: String): RealmList<Int>? {
        return if (jsonObject.has(field)) {
            GsonProvider.getGson().fromJson(jsonObject.get(field), integerListType)
        } else null
    }

    fun getStringList(jsonObject: JsonObject, field: String): RealmList<String>? {
        return if (jsonObject.has(field)) {
            GsonProvider.getGson().fromJson(jsonObject.get(field), stringListType)
        } else null
    }

    fun getString(jsonObject: JsonObject, field: String): String? {
        return if (hasValue(jsonObject, field)) {
            jsonObject.get(field).asString
        } else null
    }
}
