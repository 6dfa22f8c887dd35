/*
 * Carries a short doctor record that Gson fills from JSON and that Android passes between
 * components as a Parcelable written and read by hand. writeToParcel and
 * DoctorModelCreator.createFromParcel must keep exactly the same field order and encodings,
 * because the parcel holds no names, only values in sequence. The CREATOR field is how the
 * platform finds the reader.
 */
package app.doctor.model

import android.os.Parcel
import android.os.Parcelable
import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName
import me.ondoc.data.models.HumanGender

data class DoctorModel(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("surname") val surname: String,
    @SerializedName("patronymic") val patronymic: String?,
    @SerializedName("sex") val sex: HumanGender?,
    @SerializedName("photo") val photo: FileModel2?,
    @SerializedName("specializations") val specializations: List<DoctorSpecializationFullModel>,
    @SerializedName("isWorkWithUs") val isWorkWithUs: Boolean,
    @SerializedName("experience") val experience: Int?,
    @SerializedName("categories") val categories: List<DoctorCategory>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(surname)
        dest.writeString(patronymic)
        dest.writeParcelable(sex, flags)
        dest.writeParcelable(photo, flags)
        // Each list is written as a count followed by each item's own fields with no type tag, so
        // the reader must rebuild the items with that item class's CREATOR.
        dest.writeInt(specializations.size)
        specializations.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (isWorkWithUs) 1 else 0)
        // a present value is preceded by a 1 marker, an absent one is written as a single 0
        dest.writeInt(experience?.also { dest.writeInt(1) } ?: 0)
        dest.writeInt(categories.size)
        categories.forEach { it.writeToParcel(dest, flags) }
    }

    class DoctorModelCreator : Parcelable.Creator<DoctorModel> {

        override fun createFromParcel(source: Parcel): DoctorModel {
            // Reads fields in the writing order. Name and surname are asserted non-null because
            // they were written from non-null properties.
            return DoctorModel(
                id = source.readLong(),
                name = source.readString()!!,
                surname = source.readString()!!,
                patronymic = source.readString(),
                sex = source.readParcelable(DoctorModel::class.java.classLoader),
                photo = source.readParcelable(DoctorModel::class.java.classLoader),
                specializations = (0 until source.readInt()).map {
                    DoctorSpecializationFullModel.CREATOR.createFromParcel(source)
                },
                isWorkWithUs = source.readInt() != 0,
                experience = if (source.readInt() == 0) null else source.readInt(),
                categories = (0 until source.readInt()).map {
                    DoctorCategory.CREATOR.createFromParcel(source)
                }
            )
        }

        override fun newArray(size: Int): Array<out DoctorModel?>? = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DoctorModel> = DoctorModelCreator()
    }
}
