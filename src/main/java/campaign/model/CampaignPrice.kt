package campaign.model

import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Has its own currency, previewType, previewValue and saleType, separate from those on
 * CampaignModel.
 */
data class CampaignPrice(
    @ApiField("id")
    var id: Long,

    @ApiField("name")
    var name: String,

    @ApiField("price")
    var price: Long,

    @ApiField("currency")
    var currency: Currency,

    @ApiField("previewType")
    var previewType: PreviewType,

    @ApiField("previewValue")
    var previewValue: Long?,

    @ApiField("saleType")
    var saleType: SaleType?
)
