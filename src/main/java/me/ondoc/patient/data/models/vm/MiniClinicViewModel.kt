/*
 * Flattens a ClinicModel into a compact serializable clinic item, resolving every field once in
 * init. The optional location argument overrides the model's own address, and nullable flags
 * become booleans with per-field defaults. Only the moderation status stays mutable after
 * construction.
 */
package me.ondoc.patient.data.models.vm

import java.io.Serializable
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.LocationModel
import me.ondoc.data.models.ModerationStatusModel
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.patient.data.models.getThumbUri
import app.widgets.Identifiable

class MiniClinicViewModel(
    model: ClinicModel,
    location: LocationModel? = null
) : Identifiable, ModerationStatusModel, Serializable {

    override val id: Long

    val name: String?

    val avatarUrl: String?

    val address: String

    val isConnectedToOndoc: Boolean

    val isPolisOmsEnabled: Boolean

    val timeZone: TimeZoneOffsetModel?

    val phone: Long?

    val allowCallback: Boolean

    val workWithUs: Boolean

    val allowChat: Boolean

    val isAllowAppointment: Boolean

    override var status: String?

    init {
        id = model.id
        name = model.name
        avatarUrl = model.image?.getThumbUri()
        // A non-null address on the passed location wins; otherwise the model location's address
        // is used, falling back to an empty string so address is never null.
        address = location?.address ?: model.location?.address.orEmpty()
        // Reads the same flag as workWithUs but with the opposite default: a null isWorkWithUs
        // makes this false and workWithUs true.
        isConnectedToOndoc = model.isWorkWithUs == true
        isPolisOmsEnabled = model.isPolisOmsEnabled == true
        timeZone = model.location?.city?.let { TimeZoneOffsetModel(it) }
        phone = model.phone
        // Callback defaults to allowed when unknown, whereas chat and appointments default to
        // disallowed.
        allowCallback = model.isAllowCallback ?: true
        workWithUs = model.isWorkWithUs ?: true
        allowChat = model.services?.chat ?: false
        isAllowAppointment = model.isAllowAppointment ?: false
        status = model.status
    }

}
