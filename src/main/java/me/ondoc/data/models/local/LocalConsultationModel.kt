/*
 * Holds a parcelable snapshot of a consultation: doctor, clinic and specialization ids and names,
 * the clinical text fields, the delete permission, and lists of connected records and files. It is
 * filled either from a ConsultationModel or from a Parcel, and writeToParcel must keep the field
 * order that the Parcel constructor reads. Nullable Long fields travel through the parcel as -1
 * and are turned back into null when read.
 */
package me.ondoc.data.models.local

import android.os.Parcel
import android.os.Parcelable
import me.ondoc.data.models.ConsultationModel
import java.util.Date
import kotlinx.parcelize.parcelableCreator

class LocalConsultationModel: Parcelable {
    /**
     * Starts at the current time for a new consultation; the ConsultationModel constructor
     * replaces it with the model's creationTime.
     */
    var madeAt: Long? = Date().time
    var connections = ArrayList<LocalGarneZoRecordModel>()
    var files = ArrayList<LocalFileModel>()

    /**
     * Defaults to true, and stays true when the model has no access object.
     */
    var canDelete = true

    var clinicName: String? = null
    var doctorName: String? = null
    var doctorSurname: String? = null
    var doctorPatronymic: String? = null
    var clinicId: Long? = null
    var doctorId: Long? = null
    var specializationId: Long? = null
    var specializationName: String? = null

    var diagnosis: String? = null
    var conclusion: String? = null
    var complaints: String? = null
    var recommendations: String? = null
    var caseHistory: String? = null

    constructor()

    constructor(model: ConsultationModel) : this() {
        doctorPatronymic = model.doctor?.patronymic
        doctorSurname = model.doctor?.surname
        doctorName = model.doctor?.name
        doctorId = model.doctor?.id

        specializationId = model.specialization?.id
        specializationName = model.specialization?.name

        clinicName = model.clinic?.name
        clinicId = model.clinic?.id

        complaints = model.complaints
        conclusion = model.conclusion
        diagnosis = model.diagnosis
        madeAt = model.creationTime
        recommendations = model.recommendations
        caseHistory = model.caseHistory

        // Null entries in the model's lists are dropped, and an empty or null list leaves an empty
        // local list.
        if (model.connections.isNullOrEmpty()) {
            connections = arrayListOf()
        } else {
            model.connections.orEmpty().filterNotNull().forEach {
                connections.add(LocalGarneZoRecordModel(it))
            }
        }

        if (model.files.isNullOrEmpty()) {
            files = arrayListOf()
        } else {
            model.files.orEmpty().filterNotNull().forEach {
                files.add(LocalFileModel(it))
            }
        }

        canDelete = model.access?.isCanDelete ?: true
    }

    private constructor(parcelIn: Parcel) : this() {
        // A stored value of -1 reads back as null, so a real value of -1 does not survive the
        // round trip. For example, a null clinicId is written as -1 and read back as null.
        madeAt = parcelIn.readLong().takeIf { it != -1L }
        clinicName = parcelIn.readString()
        doctorName = parcelIn.readString()
        doctorSurname = parcelIn.readString()
        doctorPatronymic = parcelIn.readString()
        clinicId = parcelIn.readLong().takeIf { it != -1L }
        doctorId = parcelIn.readLong().takeIf { it != -1L }
        specializationId = parcelIn.readLong().takeIf { it != -1L }
        specializationName = parcelIn.readString()

        diagnosis = parcelIn.readString()
        conclusion = parcelIn.readString()
        complaints = parcelIn.readString()
        recommendations = parcelIn.readString()
        caseHistory = parcelIn.readString()
        // Any non-zero int reads as true, which matches the 1 or 0 that writeToParcel writes for
        // canDelete.
        canDelete = parcelIn.readInt() != 0

        // The two lists come last, connections before files, to match the order of the
        // writeTypedList calls. Their elements are added to the lists created at construction.
        parcelIn.readTypedList(
                connections,
                LocalGarneZoRecordModel.CREATOR
        )

        parcelIn.readTypedList(
                files,
                parcelableCreator<LocalFileModel>()
        )

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(madeAt ?: -1L)
        dest.writeString(clinicName)
        dest.writeString(doctorName)
        dest.writeString(doctorSurname)
        dest.writeString(doctorPatronymic)
        dest.writeLong(clinicId ?: -1L)
        dest.writeLong(doctorId ?: -1L)
        dest.writeLong(specializationId ?: -1L)
        dest.writeString(specializationName)

        dest.writeString(diagnosis)
        dest.writeString(conclusion)
        dest.writeString(complaints)
        dest.writeString(recommendations)
        dest.writeString(caseHistory)
        dest.writeInt(if (canDelete) 1 else 0)

        dest.writeTypedList(connections)

        dest.writeTypedList(files)
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalConsultationModel> =
            object : Parcelable.Creator<LocalConsultationModel> {
                override fun createFromParcel(source: Parcel): LocalConsultationModel {
                    return LocalConsultationModel(source)
                }

                override fun newArray(size: Int): Array<LocalConsultationModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
