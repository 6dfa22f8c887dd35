/*
 * Copies the fields a clinic list row needs from a ClinicModel, with view type 200, reading them
 * once so later model changes are not seen.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem
import me.ondoc.data.models.ClinicModel
import me.ondoc.patient.data.models.getThumbUri
import java.io.Serializable

class ClinicListViewModel(model: ClinicModel) : TypedItem, Serializable {

    val unreadCampaigns: Int = 0 // всегда 0

    override val viewType: Int = 200

    override val id: Long = model.id

    val name: String? = model.name

    val avatarUrl: String? = model.image?.getThumbUri()

    /**
     * Empty string when the location or its address is missing; the only mutable field.
     */
    var address: String = model.location?.address ?: ""

    val latitude: Double? = model.location?.latitude

    val longitude: Double? = model.location?.longitude

    val cityName: String? = model.location?.city?.name

    /**
     * Only the first subway, for a single-line display; null when there are none.
     */
    val subwayName: String? = model.location?.subways?.firstOrNull()?.name

    /**
     * Null when the location or its subway list is null, empty when the list is empty.
     */
    val subwayNames: List<String>? = model.location?.subways?.map { it.name }

    /**
     * True only when isCashback is exactly true; null counts as false.
     */
    val withCashback: Boolean = model.isCashback == true

    /**
     * True only when isWorkWithUs is exactly true; null counts as false.
     */
    val isConnectedToOndoc: Boolean = model.isWorkWithUs == true

}
