/*
 * Parses a card validation reply into the shared base status fields plus a card id and an optional
 * 3-D Secure redirect URL. fromJson runs inside one parseWith block, so the base parse and the
 * field reads form a single Result2.
 */
package api.model

import app.network3.JsonItem
import app.network3.NodeMappers
import app.network3.Result2

internal class ValidateResponse(
    status: String,
    statusCode: String?,
    statusDescription: String?,
    val cardId: String,
    val redirectUrl: String?,
    status3ds: String?
) : BaseResponse(status, statusCode, statusDescription, status3ds) {
    companion object {
        fun fromJson(json: JsonItem): Result2<ValidateResponse> =
            NodeMappers.parseWith(json) {
                // getOrThrow raises a base parse failure as an exception inside the parseWith
                // block instead of returning it.
                val baseResponse = BaseResponse.parser.fromJson(json).getOrThrow()
                with(requireMap()) {
                    val cardId = getString("card_id")
                    val redirectUrl = getStringValue("redirect_3ds_url")
                    val rrn = getStringValue("rrn")
                    ValidateResponse(
                        status = baseResponse.status,
                        statusCode = baseResponse.statusCode,
                        statusDescription = baseResponse.statusDescription,
                        cardId = cardId,
                        redirectUrl = redirectUrl,
                        status3ds = baseResponse.status3ds
                    )
                }
            }
    }
}
