/*
 * Parcelable merchant with id, display name and url, convertible to the api.model
 * PaymentRequestItem.
 */
package app.payment6

import android.os.Parcelable
import api.model.PaymentRequestItem
import kotlinx.parcelize.Parcelize

@Parcelize
public class Merchant(
    public val id: MerchantId,
    public val name: String,
    public val url: String,
) : Parcelable {

    /**
     * Only the id string and name are carried over; url is not.
     */
    public fun toMerchantInfo(): PaymentRequestItem = PaymentRequestItem(
        id = id.value,
        name = name,
    )
}
