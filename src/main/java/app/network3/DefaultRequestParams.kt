/*
 * Gives a Request empty query, header and field objects, built anew on each access.
 */
package app.network3

abstract class DefaultRequestParams : Request {
    override val queryParams: JsonObject
        get() = JsonObject()

    override val headers: JsonObject
        get() = JsonObject()

    override val fields: JsonObject
        get() = JsonObject()
}
