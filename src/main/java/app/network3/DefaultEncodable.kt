/*
 * Base class that makes an Encodable use JSON encoding unless a subclass overrides it.
 */
package app.network3

open class DefaultEncodable : Encodable {
    override val encoding: EncodingType = EncodingType.JSON
}
