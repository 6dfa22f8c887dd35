package campaign.model

import app.clinic.FileModel2
import app.clinic.ShareModel
import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Properties are var, so a parsed instance can be changed in place, and copy() still shares the
 * lists and nested models. shortDescription, image, previewValue, saleType, buttonValue, rules and
 * share may be null; every other field is required.
 */
data class CampaignModel(
    @ApiField("id")
    var id: Long,

    @ApiField("name")
    var name: String,

    @ApiField("shortDescription")
    var shortDescription: String?,

    @ApiField("description")
    var description: String,

    @ApiField("image")
    var image: FileModel2?,

    @ApiField("type")
    var type: CampaignType,

    @ApiField("previewType")
    var previewType: PreviewType,

    @ApiField("previewValue")
    var previewValue: Long?,

    @ApiField("saleType")
    var saleType: SaleType?,

    @ApiField("buttonType")
    var buttonType: ButtonType,

    @ApiField("buttonValue")
    var buttonValue: Long?,

    @ApiField("currency")
    var currency: Currency,

    @ApiField("shortDescriptionEnabled")
    var shortDescriptionEnabled: Boolean,

    @ApiField("prices")
    var prices: List<CampaignPrice>,

    @ApiField("services")
    var services: List<CampaignService>,

    @ApiField("rules")
    var rules: String?,

    @ApiField("files")
    var files: List<FileModel2>,

    @ApiField("contactType")
    var contactType: TargetingType,

    @ApiField("share")
    var share: ShareModel?
)
