package api.model

import app.network3.JsonArray
import app.network3.JsonItem
import app.network3.JsonObject
import app.network3.JsonString
import api.model.TokenTypes.tokenTypeName

/**
 * Доступные методы платежа
 *
 * @param allowedAuthMethods              список поддерживаемых платежных методов для аутентификации
 * @param type                            тип платежных методов
 * @param gateway                         эквайер
 * @param allowedCardNetworks             поддерживаемые платежные системы
 * @param gatewayMerchantId               id мерчанта эквайра
 */
data class PaymentMethodParameters(
      val allowedAuthMethods: List<TokenType>,
      val type: PaymentMethodType,
      val gateway: String,
      val allowedCardNetworks: List<CardNetwork>,
      val gatewayMerchantId: String
) {
    /**
     * Keys are snake_case, lists keep their order, and empty lists become empty arrays.
     */
    fun toJson(): JsonObject {
        // Each token type and card network is written by name, as a JSON string.
        val allowedAuthMethodsJsons = allowedAuthMethods.map { JsonString(tokenTypeName(it)) }
        val cardNetworkNamesJson = allowedCardNetworks.map { JsonString(CardNetworkResolver.toName(it)) }

        return JsonObject()
            .put("allowed_auth_methods", JsonArray(allowedAuthMethodsJsons.toMutableList<JsonItem>()))
            .putString("type", toName(type))
            .putString("gateway", gateway)
            .put("allowed_card_networks", JsonArray(cardNetworkNamesJson.toMutableList<JsonItem>()))
            .putString("gateway_merchant_id", gatewayMerchantId)
    }


}
