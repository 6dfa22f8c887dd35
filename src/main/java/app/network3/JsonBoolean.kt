/*
 * A JSON boolean node holding its value, typed as BOOLEAN.
 */
package app.network3

open class JsonBoolean(val value: Boolean) : JsonItem(JsonType.BOOLEAN)
