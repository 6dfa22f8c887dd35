/*
 * A JSON string node that holds its text in value, with kind STRING.
 */
package app.network3

open class JsonString(val value: String) : JsonItem(JsonType.STRING)
