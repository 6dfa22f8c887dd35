/*
 * Declares how error bodies become NetworkError values and how existing errors are remapped; every
 * method accepts null and may return null.
 */
package api.model

import app.network3.JsonItem

interface ErrorMapper {

  fun parseError(errorBody: JsonItem?): NetworkError?

  fun mapError(error: NetworkError?): NetworkError?

  fun fromBody(body: JsonItem?): NetworkError?
}
