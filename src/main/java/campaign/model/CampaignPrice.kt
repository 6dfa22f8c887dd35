/*
 * One priced option inside a campaign. The amount is a Long, and the option has its own currency,
 * preview type, preview value and sale type, the same kinds of fields the campaign has.
 */
package campaign.model

import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName

data class CampaignPrice(
    @SerializedName("id")
    var id: Long,

    @SerializedName("name")
    var name: String,

    @SerializedName("price")
    var price: Long,

    @SerializedName("currency")
    var currency: Currency,

    @SerializedName("previewType")
    var previewType: PreviewType,

    @SerializedName("previewValue")
    var previewValue: Long?,

    @SerializedName("saleType")
    var saleType: SaleType?
)
