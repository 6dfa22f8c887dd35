package app.socket2

/** The payment gateways an invoice's merchant settings name (their paymentProvider). */
object PaymentGateways {
    enum class Gateway(private val provider: String) {
        CLOUDPAYMENTS("cloudpayments"),
        SBERBANK("sberbank");

        fun providerName(): String = provider

        companion object {
            fun fromProviderName(providerName: String): Gateway = entries.first { it.provider == providerName }
        }
    }
}
