/*
 * Serializable holder for card-confirmation values, built directly or from a result map.
 */
package me.ondoc.patient.data.models

import java.io.Serializable

class ConfirmationData(
    val acsUrl: String? = null,
    val acqTransactionId: String? = null,
    val paReq: String? = null,
    val termUrl: String? = null
) : Serializable {

    companion object {
        /**
         * Missing keys become the text "null", not null. Note that acqTransactionId is read from
         * the map's orderId key.
         */
        fun fromSberResult(data: Map<*, *>): ConfirmationData = ConfirmationData(
            acsUrl = data["acsUrl"].toString(),
            acqTransactionId = data["orderId"].toString(),
            paReq = data["paReq"].toString(),
            termUrl = data["termUrl"].toString()
        )
    }
}
