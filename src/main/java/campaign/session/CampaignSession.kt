/*
 * Holds one campaign session as immutable display data: name, description texts, an optional
 * image, pricing with currency and sale type, grouped services, rules, files, an optional clinic
 * with flags for clinic views, and optional share data.
 */
package campaign.session

import campaign.model.SaleType
import campaign.model.CampaignPrice as Price
import app.clinic.ClinicModel2
import app.clinic.FileModel2
import app.clinic.ShareModel
import me.ondoc.data.models.Currency

/**
 * Holds both the campaign id and the session id; data-class equality compares every field,
 * including the lists.
 */
data class CampaignSession(
    val campaignId: Long,
    val sessionId: Long,
    val name: String,
    val image: FileModel2?,
    val shortDescription: String?,
    val description: String,
    val previewValue: Long?,
    val saleType: SaleType?,
    val currency: Currency,
    val shortDescriptionEnabled: Boolean,
    val prices: List<Price>,
    val services: List<Service>,
    val rules: String?,
    val files: List<FileModel2>,
    val clinic: ClinicModel2?,
    val isShowViewAllClinics: Boolean,
    val isShowClinicLayout: Boolean,
    val shareModel: ShareModel?,
)
