/*
 * Turns a pictures JSON object into a map from each field key to the uri string inside that
 * field's nested object; the !! calls throw if a value is not an object or has no uri.
 */
package api.model

import app.network3.JsonObject
import app.network3.forEachValue
import app.network3.put

class CardArt(
  val pictures: Map<String, String>
) {

  companion object {

    val parser = CardArtParser()
  }

  class CardArtParser {

    fun parse(node: JsonObject): CardArt {
      val urlMap = mutableMapOf<String, String>()
      node.getFields().forEachValue { item, key ->
        val obj = item.asMap()!!
        val uri = obj.getStringValue("uri")!!
        put(urlMap, key, uri)
      }
      return CardArt(urlMap)
    }
  }
}
