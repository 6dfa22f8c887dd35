/*
 * Declares which body encoding, URL or JSON, a request uses.
 */
package app.network3

interface Encodable {
    val encoding: EncodingType
}
