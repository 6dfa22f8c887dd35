/*
 * Gson-mapped description of a campaign: text, image, rules, files, sharing data, a currency, and
 * enums that choose the preview, sale, button and contact types. Two nested lists carry the
 * detail: CampaignPrice entries hold per-option pricing, and CampaignService groups hold the
 * service lines.
 */
package campaign.model

import app.clinic.FileModel2
import app.clinic.ShareModel
import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var bound to the JSON key named in its SerializedName. The nullable
 * ones (shortDescription, image, previewValue, saleType, buttonValue, rules, share) are the fields
 * the type allows to be null.
 */
data class CampaignModel(
    @SerializedName("id")
    var id: Long,

    @SerializedName("name")
    var name: String,

    @SerializedName("shortDescription")
    var shortDescription: String?,

    @SerializedName("description")
    var description: String,

    @SerializedName("image")
    var image: FileModel2?,

    @SerializedName("type")
    var type: CampaignType,

    @SerializedName("previewType")
    var previewType: PreviewType,

    @SerializedName("previewValue")
    var previewValue: Long?,

    @SerializedName("saleType")
    var saleType: SaleType?,

    @SerializedName("buttonType")
    var buttonType: ButtonType,

    @SerializedName("buttonValue")
    var buttonValue: Long?,

    @SerializedName("currency")
    var currency: Currency,

    @SerializedName("shortDescriptionEnabled")
    var shortDescriptionEnabled: Boolean,

    @SerializedName("prices")
    var prices: List<CampaignPrice>,

    @SerializedName("services")
    var services: List<CampaignService>,

    @SerializedName("rules")
    var rules: String?,

    @SerializedName("files")
    var files: List<FileModel2>,

    @SerializedName("contactType")
    var contactType: TargetingType,

    @SerializedName("share")
    var share: ShareModel?
)
