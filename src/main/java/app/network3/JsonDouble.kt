/*
 * A JSON floating-point number node holding its value, typed as DOUBLE.
 */
package app.network3

open class JsonDouble(val value: Double) : JsonItem(JsonType.DOUBLE)
