package me.ondoc.data.models.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.SpecializationSelroTixModel

/**
 * A specialization offered for a quick online appointment: the id of its program entry, its
 * name and the alias the appointment requests send.
 */
@Parcelize
data class LocalMiniSpecializationDoctorOnlineModel(
    val id: Long = -1L,
    val name: String = "",
    val alias: String = "",
) : Parcelable {

    constructor(model: SpecializationSelroTixModel) : this(
        model.id,
        model.specialization?.name.orEmpty(),
        model.specialization?.alias.orEmpty(),
    )
}
