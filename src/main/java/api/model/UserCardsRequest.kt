/*
 * Describes a GET request to the fixed path api/mobile/v1/user_cards that uses EmptyEncodable and
 * does not override params.
 */
package api.model

import app.network3.DefaultRequestParams
import app.network3.EmptyEncodable
import app.network3.Encodable
import app.network3.HttpMethod

class UserCardsRequest : DefaultRequestParams() {

  override fun targetPath(): String = "api/mobile/v1/user_cards"

  override fun encoding(): Encodable = EmptyEncodable()

  override fun method(): HttpMethod = HttpMethod.GET
}
