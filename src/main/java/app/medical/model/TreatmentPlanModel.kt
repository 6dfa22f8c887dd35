/*
 * Holds one treatment plan as it is named in JSON through Gson's SerializedName keys, and lets it
 * pass between Android components as a Parcelable. writeToParcel writes the fields in one fixed
 * order, and TreatmentPlanCreator reads them back in that same order, so adding, removing or
 * reordering a field means changing both methods together. Enums are stored by their name and
 * restored with valueOf. Nullable values that need it get a 0/1 marker int first. Dates go through
 * Java serialization.
 */
package app.medical.model

import android.os.Parcel
import android.os.Parcelable
import app.clinic.ClinicModel2
import app.clinic.FileModel2
import app.doctor.model.DoctorModel2
import app.doctor.model.DoctorSpecializationModel
import app.clinic5.MedicalDirectionModel
import com.google.gson.annotations.SerializedName
import me.ondoc.data.models.Currency
import java.time.ZonedDateTime

data class TreatmentPlanModel(
        @SerializedName("id")
        val id: Long,
        @SerializedName("createdAt")
        val createdAt: ZonedDateTime,
        @SerializedName("source")
        val source: TreatmentPlanSource,
        @SerializedName("lastUpdatedBy")
        val lastUpdatedBy: LastUpdatedByModel?,
        @SerializedName("clinic")
        val clinic: ClinicModel2?,
        @SerializedName("doctor")
        val doctor: DoctorModel2?,
        @SerializedName("issuerClinic")
        val issuerClinic: ClinicModel2?,
        @SerializedName("issuerDoctor")
        val issuerDoctor: DoctorModel2?,
        @SerializedName("diagnosis")
        val diagnosis: String?,
        @SerializedName("recommendations")
        val recommendations: String?,
        @SerializedName("about")
        val about: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("purpose")
        val purpose: String?,
        @SerializedName("isRead")
        val isRead: Boolean,
        @SerializedName("isCompleted")
        val isCompleted: Boolean,
        @SerializedName("clinicDoctorServiceType")
        val clinicDoctorServiceType: String?,
        @SerializedName("currency")
        val currency: Currency,
        @SerializedName("expiredAt")
        val expiredAt: ZonedDateTime?,
        @SerializedName("completedAt")
        val completedAt: ZonedDateTime?,
        @SerializedName("type")
        val type: NoteDoctor?,
        @SerializedName("medicalDirection")
        val medicalDirection: MedicalDirectionModel?,
        @SerializedName("specialization")
        val specialization: DoctorSpecializationModel?,
        @SerializedName("owner")
        val owner: MedicalCardOwnerModel?,
        @SerializedName("medicalRecordId")
        val medicalRecordId: Long?,
        @SerializedName("publishedAt")
        val publishedAt: ZonedDateTime?,
        @SerializedName("files")
        val files: List<FileModel2>,
        @SerializedName("isNeedPreparation")
        val isNeedPreparation: Boolean
) : Parcelable {
    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android's Parcel looks when
         * it rebuilds this class from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TreatmentPlanModel> = TreatmentPlanCreator()
    }

    // Zero means the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeSerializable(createdAt)
        parcel.writeString(source.name)
        // lastUpdatedBy is written inline through its own writeToParcel, without a class name. The
        // 0/1 marker is the only thing that tells the reader whether to call
        // LastUpdatedByModel.CREATOR.
        if (lastUpdatedBy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastUpdatedBy.writeToParcel(parcel, flags)
        }
        // writeParcelable accepts null and records it, so these four nested models need no marker
        // of their own.
        parcel.writeParcelable(clinic, flags)
        parcel.writeParcelable(doctor, flags)
        parcel.writeParcelable(issuerClinic, flags)
        parcel.writeParcelable(issuerDoctor, flags)
        parcel.writeString(diagnosis)
        parcel.writeString(recommendations)
        parcel.writeString(about)
        parcel.writeString(name)
        parcel.writeString(purpose)
        // Booleans take one int each, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (isRead) 1 else 0)
        parcel.writeInt(if (isCompleted) 1 else 0)
        parcel.writeString(clinicDoctorServiceType)
        // The currency is stored by constant name, so at read time that name must still match a
        // Currency constant or valueOf throws.
        parcel.writeString(currency.name)
        // A null date is written as a serialized null, and the reader's as? cast keeps it as null.
        parcel.writeSerializable(expiredAt)
        parcel.writeSerializable(completedAt)
        // The marker is needed because a null type has no name to write. For example, with type
        // set, the parcel gets the int 1 and then the constant's name.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeParcelable(medicalDirection, flags)
        parcel.writeParcelable(specialization, flags)
        if (owner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            owner.writeToParcel(parcel, flags)
        }
        // writeLong takes a primitive, so a null id is sent as the single int 0, while an id of 42
        // is sent as the int 1 followed by the long 42.
        if (medicalRecordId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(medicalRecordId)
        }
        parcel.writeSerializable(publishedAt)
        // The count goes first so the reader knows how many entries follow, and an empty list
        // writes only the int 0.
        parcel.writeInt(files.size)
        for (file in files) {
            parcel.writeParcelable(file, flags)
        }
        parcel.writeInt(if (isNeedPreparation) 1 else 0)
    }

    class TreatmentPlanCreator : Parcelable.Creator<TreatmentPlanModel> {
        override fun createFromParcel(parcel: Parcel): TreatmentPlanModel {
            val id = parcel.readLong()
            // The cast is non-null because createdAt could not be null when it was written.
            val createdAt = parcel.readSerializable() as ZonedDateTime
            val source = TreatmentPlanSource.valueOf(parcel.readString()!!)
            // Every read from here on must match the write order above, because a parcel has no
            // field names to realign on.
            val lastUpdatedBy = if (parcel.readInt() == 0) null else LastUpdatedByModel.CREATOR.createFromParcel(parcel)
            // The model's own class loader is used to resolve the CREATOR of each nested
            // Parcelable class named in the parcel.
            val clinic = parcel.readParcelable<ClinicModel2>(TreatmentPlanModel::class.java.classLoader)
            val doctor = parcel.readParcelable<DoctorModel2>(TreatmentPlanModel::class.java.classLoader)
            val issuerClinic = parcel.readParcelable<ClinicModel2?>(TreatmentPlanModel::class.java.classLoader)
            val issuerDoctor = parcel.readParcelable<DoctorModel2?>(TreatmentPlanModel::class.java.classLoader)
            val diagnosis = parcel.readString()
            val recommendations = parcel.readString()
            val about = parcel.readString()
            val name = parcel.readString()
            val purpose = parcel.readString()
            val isRead = parcel.readInt() != 0
            val isCompleted = parcel.readInt() != 0
            val clinicDoctorServiceType = parcel.readString()
            val currency = Currency.valueOf(parcel.readString()!!)
            val expiredAt = parcel.readSerializable() as? ZonedDateTime
            val completedAt = parcel.readSerializable() as? ZonedDateTime
            val type = if (parcel.readInt() == 0) null else NoteDoctor.valueOf(parcel.readString()!!)
            val medicalDirection = parcel.readParcelable<MedicalDirectionModel?>(TreatmentPlanModel::class.java.classLoader)
            val specialization = parcel.readParcelable<DoctorSpecializationModel?>(TreatmentPlanModel::class.java.classLoader)
            val owner = if (parcel.readInt() == 0) null else MedicalCardOwnerModel.CREATOR.createFromParcel(parcel)
            val medicalRecordId = if (parcel.readInt() == 0) null else parcel.readLong()
            val publishedAt = parcel.readSerializable() as? ZonedDateTime
            val fileCount = parcel.readInt()
            // The list is pre-sized to fileCount and uses a nullable element type because
            // readParcelable returns a nullable value.
            val files = ArrayList<FileModel2?>(fileCount)
            for (i in 0 until fileCount) {
                files.add(parcel.readParcelable<FileModel2>(TreatmentPlanModel::class.java.classLoader))
            }
            val isNeedPreparation = parcel.readInt() != 0
            // The suppression covers the cast of that nullable-element list to List<FileModel2>
            // for the constructor.
            @Suppress("UNCHECKED_CAST")
            return TreatmentPlanModel(id, createdAt, source, lastUpdatedBy, clinic, doctor,
                    issuerClinic, issuerDoctor, diagnosis, recommendations,
                    about, name, purpose, isRead, isCompleted, clinicDoctorServiceType, currency, expiredAt,
                    completedAt, type, medicalDirection, specialization, owner, medicalRecordId, publishedAt,
                    files as List<FileModel2>, isNeedPreparation)
        }

        /**
         * Android calls this when it needs a typed array of these models, which starts out filled
         * with nulls.
         */
        override fun newArray(size: Int): Array<TreatmentPlanModel?> {
            return arrayOfNulls(size)
        }
    }
}
