/*
 * Kinds of JSON node; JsonItem.kind and JsonConverter.unwrap dispatch on these.
 */
package app.network3

enum class JsonType {
    INTEGER,
    DOUBLE,
    STRING,
    BOOLEAN,
    NULL,
    MAP,
    ARRAY
}
