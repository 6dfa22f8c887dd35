/*
 * Builds a Card from a JSON node. CardParser.parse runs the field extraction inside
 * NodeMappers.mapNode and returns its Result2. Most fields are read directly from the object.
 * allowed_auth_methods is turned into TokenType values through TokenTypes.fromString, card_art is
 * handed to CardArt.parser, and card_network is looked up in CardNetworkResolver. A single shared
 * parser lives in the companion object.
 */
package api.model

import app.network3.CollectionUtils
import app.network3.JsonItem
import app.network3.JsonObject
import app.network3.NodeMappers
import app.network3.Result2
import app.network3.nullIfJsonNull

class Card(
  val id: String,
  val allowedAuthMethods: List<TokenType>,
  val issuerBank: String,
  val uid: Int,
  val cardNetwork: CardNetwork,
  val last4Digits: String,
  val cardArt: CardArt,
  val bin: String
) {

  companion object {

    val parser = CardParser()
  }

  class CardParser {

    fun parse(node: JsonItem): Result2<Card> {
      return NodeMappers.mapNode(node) { json ->
        val obj = json.requireMap()
        Card(
          id = obj.getString("id"),
          uid = obj.getRequiredInt("uid"),
          last4Digits = obj.getString("last4"),
          cardNetwork = cardNetworkFrom(obj),
          cardArt = cardArtFrom(obj),
          issuerBank = obj.getString("issuer_bank"),
          allowedAuthMethods = CollectionUtils.mapItems(obj.getRequired("allowed_auth_methods").requireArray().toList()) { item ->
            TokenTypes.fromString(item.asString()!!.value)
          },
          bin = obj.getString("bin")
        )
      }
    }

    private fun cardArtFrom(json: JsonObject): CardArt {
      // The card_art object is required, but its pictures node may be missing or JSON null. In
      // either case the card gets an empty CardArt instead of a parse error.
      val item = json.getRequired("card_art").requireMap().getNode("pictures").nullIfJsonNull()
      val obj = item?.requireMap()
      val cardArt = obj?.let { CardArt.parser.parse(it) }
      return if (cardArt != null) cardArt else CardArt(mutableMapOf())
    }

    /**
     * The !! throws a NullPointerException whenever the resolver returns null for the card_network
     * string.
     */
    private fun cardNetworkFrom(json: JsonObject): CardNetwork = CardNetworkResolver.resolve(json.getString("card_network"))!!
  }
}
