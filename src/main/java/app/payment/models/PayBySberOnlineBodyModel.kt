package app.payment.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The wire key is "returnDeeplink" with a lowercase l, unlike the property name.
 */
@Parcelize
data class PayBySberOnlineBodyModel(
    @SerializedName("invoice") val invoiceId: Long,
    @SerializedName("returnDeeplink") val redirectSuccessUrl: String
) : Parcelable

/** The same model under the name the payment endpoints and use cases use. */
typealias PayBySberOnlineBody = PayBySberOnlineBodyModel
