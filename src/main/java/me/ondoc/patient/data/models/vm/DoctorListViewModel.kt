/*
 * Turns a DoctorModel into display fields for a typed list row. Every value is read from the model
 * once, at construction. Optional text fields stay null when their source is missing.
 */
package me.ondoc.patient.data.models.vm

import app.widgets.TypedItem
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.toPair
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.patient.data.models.thumbUri
import java.io.Serializable

class DoctorListViewModel(model: DoctorModel) : TypedItem, Serializable {

    override val viewType = 100
    override val id: Long = model.id
    val avatarUrl: String? = model.photo?.let { it.thumbUri }
    val name: String = model.name.orEmpty()
    val surname: String = model.surname.orEmpty()
    val patronymic: String? = model.patronymic
    /**
     * Null when the doctor has no specialization list. An empty list gives an empty string, and
     * two names give "A, B".
     */
    val specializations: String? = model.specializations?.map { it.name }?.joinToString(separator = ", ")
    /**
     * Unlike the joined text, this falls back to an empty list, so search code gets id-name pairs
     * without a null check.
     */
    val specializationsSearchModels: List<Pair<Long, String>> = model.specializations?.map { it.toPair() }.orEmpty()
    val categories: String? = model.categories?.map { it.name }?.joinToString(separator = ", ")
    val clinicCityName: String? = model.city?.name
    /**
     * Address and coordinates come from the first clinic only. Each is null when there are no
     * clinics or that clinic has no location.
     */
    val primaryClinicAddress: String? = model.clinics?.firstOrNull()?.location?.address
    val primaryClinicLatitude: Double? = model.clinics?.firstOrNull()?.location?.latitude
    val primaryClinicLongitude: Double? = model.clinics?.firstOrNull()?.location?.longitude
    /**
     * A null flag counts as false.
     */
    val isOnline: Boolean = model.isOnline == true
    val isConnectedToOndoc: Boolean = model.isWorkWithUs == true
}
