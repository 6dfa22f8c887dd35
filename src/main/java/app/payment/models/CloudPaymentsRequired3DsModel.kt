package app.payment.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * acqTransactionId arrives as a Long here, but Confirm3DSecurityBodyModel sends it as a String.
 */
@Parcelize
data class CloudPaymentsRequired3DsModel(
    @SerializedName("paReq") val paReq: String,
    @SerializedName("acqTransactionId") val acqTransactionId: Long,
    @SerializedName("acsUrl") val acsUrl: String
) : Parcelable

/** The same model under the name the payment endpoints and use cases use. */
typealias CloudPayments3DsRequiredModel = CloudPaymentsRequired3DsModel
