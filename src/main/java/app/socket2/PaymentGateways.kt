package app.socket2

/**
 * The payment gateways a merchant's card payments go through, named as the merchant settings'
 * payment provider names them; gatewayName is the name sent to Google Pay.
 */
object PaymentGateways {
    enum class Gateway(val gatewayName: String) {
        SBERBANK("sberbank"),
        CLOUDPAYMENTS("cloudpayments");

        fun providerName(): String = gatewayName

        companion object {
            /** Throws for a provider name that no gateway has. */
            fun fromProviderName(providerName: String): Gateway =
                entries.first { it.providerName() == providerName }
        }
    }
}
