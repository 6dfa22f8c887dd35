/*
 * A JSON item of type BOOLEAN that carries a Kotlin Boolean.
 */
package app.network3

open class BooleanValue(val value: Boolean) : JsonItem(JsonType.BOOLEAN)
