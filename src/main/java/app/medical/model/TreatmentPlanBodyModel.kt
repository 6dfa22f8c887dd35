/*
 * Collects the optional fields of a treatment plan under their JSON names for Gson and makes them
 * Parcelable, so the whole set can move between Android components. Every field is nullable and
 * private, so the parcel format marks absence explicitly. Numbers, the enum and the file list each
 * get a 0/1 presence flag first, while strings rely on the parcel's own null handling.
 * writeToParcel fixes the field order and createFromParcel consumes it in that same order. equals,
 * hashCode and toString cover all eighteen fields.
 */
package app.medical.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TreatmentPlanBodyModel(
    @field:SerializedName("clinic") private val clinic: Long?,
    @field:SerializedName("doctor") private val doctor: Long?,
    @field:SerializedName("issuerClinic") private val issuerClinic: Long?,
    @field:SerializedName("issuerDoctor") private val issuerDoctor: Long?,
    @field:SerializedName("about") private val about: String?,
    @field:SerializedName("name") private val name: String?,
    @field:SerializedName("userTitle") private val userTitle: String?,
    @field:SerializedName("purpose") private val purpose: String?,
    @field:SerializedName("recommendations") private val recommendations: String?,
    @field:SerializedName("expiredAt") private val expiredAt: String?,
    @field:SerializedName("clinicDoctorServicePrice") private val clinicDoctorServicePrice: Long?,
    @field:SerializedName("clinicDoctorServiceType") private val clinicDoctorServiceType: String?,
    @field:SerializedName("clinicCabinetServicePrice") private val clinicCabinetServicePrice: Long?,
    @field:SerializedName("type") private val type: NoteDoctor?,
    @field:SerializedName("diagnosis") private val diagnosis: String?,
    @field:SerializedName("specialization") private val specialization: Long?,
    @field:SerializedName("medicalDirection") private val medicalDirection: Long?,
    @field:SerializedName("files") private val files: List<Long>?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each nullable Long writes a flag, then the value only when present: clinic = 42 writes 1
     * then 42, while clinic = null writes only 0, so the reader must check the flag before reading
     * a long. Adding, removing or reordering a write here without the matching change in
     * createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        if (clinic != null) {
            writeInt(1)
            writeLong(clinic)
        } else {
            writeInt(0)
        }
        if (doctor != null) {
            writeInt(1)
            writeLong(doctor)
        } else {
            writeInt(0)
        }
        if (issuerClinic != null) {
            writeInt(1)
            writeLong(issuerClinic)
        } else {
            writeInt(0)
        }
        if (issuerDoctor != null) {
            writeInt(1)
            writeLong(issuerDoctor)
        } else {
            writeInt(0)
        }
        // Strings go out without a flag because Parcel.writeString accepts null and readString
        // gives it back.
        writeString(about)
        writeString(name)
        writeString(userTitle)
        writeString(purpose)
        writeString(recommendations)
        writeString(expiredAt)
        if (clinicDoctorServicePrice != null) {
            writeInt(1)
            writeLong(clinicDoctorServicePrice)
        } else {
            writeInt(0)
        }
        writeString(clinicDoctorServiceType)
        if (clinicCabinetServicePrice != null) {
            writeInt(1)
            writeLong(clinicCabinetServicePrice)
        } else {
            writeInt(0)
        }
        // The enum travels as its constant name, and the reader rebuilds it with
        // NoteDoctor.valueOf, which throws if that name is not a constant of the enum.
        if (type != null) {
            writeInt(1)
            writeString(type.name)
        } else {
            writeInt(0)
        }
        writeString(diagnosis)
        if (specialization != null) {
            writeInt(1)
            writeLong(specialization)
        } else {
            writeInt(0)
        }
        if (medicalDirection != null) {
            writeInt(1)
            writeLong(medicalDirection)
        } else {
            writeInt(0)
        }
        // The list is written as a presence flag, then the size, then each id. So files = [5, 9]
        // yields 1, 2, 5, 9, and an empty list yields 1, 0, which keeps an empty list distinct
        // from null (0 alone).
        if (files != null) {
            writeInt(1)
            writeInt(files.size)
            files.forEach {
                writeLong(it)
            }
        } else {
            writeInt(0)
        }
    }

    /**
     * Equality compares every field, and the files lists must hold the same ids in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as TreatmentPlanBodyModel

        if (clinic != other.clinic) return false
        if (doctor != other.doctor) return false
        if (issuerClinic != other.issuerClinic) return false
        if (issuerDoctor != other.issuerDoctor) return false
        if (about != other.about) return false
        if (name != other.name) return false
        if (userTitle != other.userTitle) return false
        if (purpose != other.purpose) return false
        if (recommendations != other.recommendations) return false
        if (expiredAt != other.expiredAt) return false
        if (clinicDoctorServicePrice != other.clinicDoctorServicePrice) return false
        if (clinicDoctorServiceType != other.clinicDoctorServiceType) return false
        if (clinicCabinetServicePrice != other.clinicCabinetServicePrice) return false
        if (type != other.type) return false
        if (diagnosis != other.diagnosis) return false
        if (specialization != other.specialization) return false
        if (medicalDirection != other.medicalDirection) return false
        if (files != other.files) return false

        return true
    }

    /**
     * Combines the field hashes by multiplying by 31 at each step, with 0 for each null field. It
     * uses the same fields as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = clinic?.hashCode() ?: 0
        result = 31 * result + (doctor?.hashCode() ?: 0)
        result = 31 * result + (issuerClinic?.hashCode() ?: 0)
        result = 31 * result + (issuerDoctor?.hashCode() ?: 0)
        result = 31 * result + (about?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (userTitle?.hashCode() ?: 0)
        result = 31 * result + (purpose?.hashCode() ?: 0)
        result = 31 * result + (recommendations?.hashCode() ?: 0)
        result = 31 * result + (expiredAt?.hashCode() ?: 0)
        result = 31 * result + (clinicDoctorServicePrice?.hashCode() ?: 0)
        result = 31 * result + (clinicDoctorServiceType?.hashCode() ?: 0)
        result = 31 * result + (clinicCabinetServicePrice?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (diagnosis?.hashCode() ?: 0)
        result = 31 * result + (specialization?.hashCode() ?: 0)
        result = 31 * result + (medicalDirection?.hashCode() ?: 0)
        result = 31 * result + (files?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TreatmentPlanBodyModel(clinic=$clinic, doctor=$doctor, issuerClinic=$issuerClinic, issuerDoctor=$issuerDoctor, about=$about, name=$name, userTitle=$userTitle, purpose=$purpose, recommendations=$recommendations, expiredAt=$expiredAt, clinicDoctorServicePrice=$clinicDoctorServicePrice, clinicDoctorServiceType=$clinicDoctorServiceType, clinicCabinetServicePrice=$clinicCabinetServicePrice, type=$type, diagnosis=$diagnosis, specialization=$specialization, medicalDirection=$medicalDirection, files=$files)"
    }

    class ParcelCreator : Parcelable.Creator<TreatmentPlanBodyModel> {
        override fun createFromParcel(parcel: Parcel): TreatmentPlanBodyModel = parcel.run {
            // Named arguments are evaluated in the order they appear, which matches the write
            // order, so each readInt flag is consumed just before the value it guards.
            // readString()!! for type is reached only after a flag of 1, when a name was written.
            // For files, the readInt in the range bound runs once to get the count, and map then
            // reads that many longs.
            TreatmentPlanBodyModel(
                clinic = if (readInt() == 0) null else readLong(),
                doctor = if (readInt() == 0) null else readLong(),
                issuerClinic = if (readInt() == 0) null else readLong(),
                issuerDoctor = if (readInt() == 0) null else readLong(),
                about = readString(),
                name = readString(),
                userTitle = readString(),
                purpose = readString(),
                recommendations = readString(),
                expiredAt = readString(),
                clinicDoctorServicePrice = if (readInt() == 0) null else readLong(),
                clinicDoctorServiceType = readString(),
                clinicCabinetServicePrice = if (readInt() == 0) null else readLong(),
                type = if (readInt() == 0) null else NoteDoctor.valueOf(readString()!!),
                diagnosis = readString(),
                specialization = if (readInt() == 0) null else readLong(),
                medicalDirection = if (readInt() == 0) null else readLong(),
                files = if (readInt() == 0) null else (0 until readInt()).map { readLong() }
            )
        }

        override fun newArray(size: Int): Array<out TreatmentPlanBodyModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TreatmentPlanBodyModel> = ParcelCreator()
    }
}
