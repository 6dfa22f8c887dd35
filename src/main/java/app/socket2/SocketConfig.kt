/*
 * Socket client options: reconnect on failure defaults to on, logging defaults to off, and both
 * message converters are optional.
 */
package app.socket2

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject

class SocketConfig<Message>(
	internal val autoReconnectOnFailure: Boolean = true,
	internal val messageRawConverter: ((String) -> Message)? = null,
	internal val messageTypeConverter: ((Message) -> String?)? = null,
	internal val logEnabled: Boolean = false
) {
	private object GsonMessageParser : (String) -> JsonObject {
		override fun invoke(message: String): JsonObject {
			return JsonParser().parse(message).asJsonObject
		}
	}

	private object JsonObjectParser : (String) -> JSONObject {
		override fun invoke(message: String): JSONObject {
			return JSONObject(message)
		}
	}

	companion object {
		/**
		 * Ready-made raw converters: gsonParser throws if the text is not valid JSON or not a JSON
		 * object, and jsonParser throws JSONException on invalid input.
		 */
		val gsonParser: (String) -> JsonObject = GsonMessageParser
		val jsonParser: (String) -> JSONObject = JsonObjectParser
	}
}
