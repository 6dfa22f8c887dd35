package app.payment.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * acqTransactionId is a String here, unlike the Long in CloudPaymentsRequired3DsModel.
 */
@Parcelize
data class Confirm3DSecurityBodyModel(
    @SerializedName("paRes") val paRes: String,
    @SerializedName("acqTransactionId") val acqTransactionId: String
) : Parcelable

/** The same model under the name the payment endpoints and use cases use. */
typealias Confirm3DSecurityBody = Confirm3DSecurityBodyModel
