/*
 * Wraps the JSON flag isManualPaymentAllowed in a Serializable model.
 */
package app.payment.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeferredPaymentModel(
    @SerializedName("isManualPaymentAllowed") var isManualPaymentAllowed: Boolean
) : Serializable
