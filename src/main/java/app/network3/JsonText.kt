/*
 * Names a JSON type in lowercase and writes an item as JSON, nulls kept.
 */
package app.network3

import com.squareup.moshi.Moshi

fun JsonType.toKindString(): String = name.lowercase()

fun JsonItem.toJsonString(): String =
    Moshi.Builder().build().adapter(Any::class.java).serializeNulls().toJson(JsonConverter.unwrap(this))
