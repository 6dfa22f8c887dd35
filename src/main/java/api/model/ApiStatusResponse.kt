package api.model

import app.network3.JsonItem
import app.network3.Result2
import app.network3.parse

/**
 * API status response
 * @property status response status
 * @property code response code
 * @property reqID request ID
 * @property message optional message
 */
open class ApiStatusResponse(
    val status: String,
    val code: Int,
    val reqID: String,
    val message: String?
) {
    companion object {
        /**
         * Reads the keys status, code, req_id and message from a JSON map; req_id fills reqID, and
         * only message may be null.
         */
        fun parseResponse(item: JsonItem): Result2<ApiStatusResponse> =
            item.parse { json ->
                val map = json.requireMap()
                ApiStatusResponse(
                    status = map.getString(key = "status"),
                    code = map.getRequiredInt(key = "code"),
                    reqID = map.getString(key = "req_id"),
                    message = map.getStringValue(key = "message")
                )
            }
    }
}
