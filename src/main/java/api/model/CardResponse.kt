/*
 * Parses a card response in two stages: first the shared status fields, then the card from the
 * object under the "data" key.
 */
package api.model

import app.network3.JsonItem
import app.network3.Result2
import app.network3.parse

open class CardResponse(
    status: String,
    code: Int,
    val card: Card
) : ResponseStatus(
    status = status,
    code = code
) {
    companion object {
        fun parse(json: JsonItem): Result2<CardResponse> {
            // The card is read only if status parsing succeeds, because flatMap passes an earlier
            // failure straight through. getOrThrow throws if the card cannot be read, so no
            // CardResponse is built without a card.
            return ResponseStatus.fromJson(json).flatMap { responseStatus ->
                json.parse(
                    parser = {
                        val item = it.requireMap().getRequired(key = "data").requireMap()
                        val card = Card.fromJson(item).getOrThrow()
                        CardResponse(
                            status = responseStatus.status,
                            code = responseStatus.code,
                            card = card
                        )
                    }
                )
            }
        }
    }
}
