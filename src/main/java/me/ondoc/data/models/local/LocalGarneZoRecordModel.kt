/*
 * Holds a linked medical record for the edit screens and writes it to and reads it from a Parcel
 * by hand. Secondary constructors build it from the record list, from treatment plans and from
 * medicine prescriptions, each taking the type from MedRecordType. writeToParcel and CREATOR must
 * keep the same field order.
 */
package me.ondoc.data.models.local

import android.os.Parcel
import android.os.Parcelable
import me.ondoc.data.models.GarneZoRecordModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.MedicinePrescriptionModel
import me.ondoc.data.models.TreatmentPlanListModel
import me.ondoc.data.models.TreatmentPlanModel

/**
 * A medical record linked to the record being edited. id is the linked record's medical-record
 * id (what the server takes as a connection); type is its server-side type.
 */
data class LocalGarneZoRecordModel(
    val id: Long = -1L,
    val type: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val creationTime: Long? = null,
    val medicalDataId: Long = -1L,
) : Parcelable {

    constructor(model: GarneZoRecordModel) :
        this(model.id, model.medicalDataType, model.title, model.subtitle, model.creationTime, model.medicalDataId)

    /**
     * Both treatment-plan forms take the plan's medical-record id and leave medicalDataId at -1.
     */
    constructor(model: TreatmentPlanListModel) :
        this(model.medicalRecordId, MedRecordType.TREATMENT_PLAN.medRecordServerSideType, model.name, model.about, model.creationTime)

    constructor(model: TreatmentPlanModel) :
        this(model.medicalRecordId, MedRecordType.TREATMENT_PLAN.medRecordServerSideType, model.name, model.about, model.creationTime)

    /**
     * A prescription without a medical-record id gets -1. Subtitle and creation time stay null.
     */
    constructor(model: MedicinePrescriptionModel) :
        this(model.medicalRecordId ?: -1L, MedRecordType.MEDICINE.medRecordServerSideType, model.medicamentName, null, null)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(subtitle)
        // writeValue can carry a null creation time, which writeLong cannot.
        dest.writeValue(creationTime)
        dest.writeLong(medicalDataId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalGarneZoRecordModel> {
            // Reads in the order writeToParcel wrote: id, type, title, subtitle, creation time,
            // medical data id. Changing the order on one side only would mix up the fields.
            override fun createFromParcel(source: Parcel) = LocalGarneZoRecordModel(
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readValue(Long::class.java.classLoader) as Long?,
                source.readLong(),
            )

            override fun newArray(size: Int) = arrayOfNulls<LocalGarneZoRecordModel>(size)
        }
    }
}
