/*
 * Wraps one mutable map. clear empties it and returns this, and build returns the map itself.
 */
package api.model

class ParamsBuilder {

    private val params = mutableMapOf<String, Any>()

    fun clear(): ParamsBuilder {
        params.clear()
        return this
    }

    fun build() = params

}
