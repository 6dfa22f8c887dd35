/*
 * Holds a patient's profile, whose fields are mostly nullable, and makes it Android Parcelable by
 * hand. writeToParcel writes every field in a fixed order, and PatientCreator.createFromParcel
 * must read them back in exactly that order. Strings go through writeString, which also carries
 * null. Gender, city and photo go through writeParcelable, and birthday through writeSerializable.
 * Each nullable Boolean takes two ints when present and one int when null.
 */
package patient

import android.os.Parcel
import android.os.Parcelable
import app.clinic.CityModel2
import app.clinic.FileModel2
import me.ondoc.data.models.HumanGender as Gender
import java.time.LocalDate

data class Patient(
    val id: Long,
    val email: String?,
    val phone: String?,
    val name: String?,
    val surname: String?,
    val patronymic: String?,
    val gender: Gender?,
    val birthday: LocalDate?,
    val isEmailVerified: Boolean?,
    val isPhoneVerified: Boolean?,
    val cityModel: CityModel2?,
    val photo: FileModel2?,
    val isForcedPasswordChange: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(patronymic)
        // writeParcelable records a null marker or the object's class name before its data. The
        // reader resolves that class name with Patient's class loader.
        parcel.writeParcelable(gender, flags)
        // The birthday is written through Java serialization, and a null birthday round-trips as
        // null.
        parcel.writeSerializable(birthday)
        // A present value writes 1 and then its own 1 or 0. For example, false is written as 1,0
        // and null as a single 0.
        if (isEmailVerified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEmailVerified) 1 else 0)
        }
        if (isPhoneVerified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPhoneVerified) 1 else 0)
        }
        parcel.writeParcelable(cityModel, flags)
        parcel.writeParcelable(photo, flags)
        // This field is non-null, so a single int is enough.
        parcel.writeInt(if (isForcedPasswordChange) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class PatientCreator : Parcelable.Creator<Patient> {

        override fun createFromParcel(source: Parcel): Patient {
            val id = source.readLong()
            val email = source.readString()
            val phone = source.readString()
            val name = source.readString()
            val surname = source.readString()
            val patronymic = source.readString()
            val gender = source.readParcelable<Gender>(Patient::class.java.classLoader)
            // The nullable cast accepts a null read back. It throws ClassCastException if the
            // stream holds some other serialized type.
            val birthday = source.readSerializable() as LocalDate?
            val isEmailVerified = if (source.readInt() == 0) {
                // A 0 flag consumes just one int, so reading continues correctly with the next
                // field.
                null
            } else {
                source.readInt() != 0
            }
            val isPhoneVerified = if (source.readInt() == 0) {
                null
            } else {
                source.readInt() != 0
            }
            val cityModel = source.readParcelable<CityModel2>(Patient::class.java.classLoader)
            val photo = source.readParcelable<FileModel2>(Patient::class.java.classLoader)
            // Any non-zero int reads as true.
            val isForcedPasswordChange = source.readInt() != 0
            return Patient(
                id = id,
                email = email,
                phone = phone,
                name = name,
                surname = surname,
                patronymic = patronymic,
                gender = gender,
                birthday = birthday,
                isEmailVerified = isEmailVerified,
                isPhoneVerified = isPhoneVerified,
                cityModel = cityModel,
                photo = photo,
                isForcedPasswordChange = isForcedPasswordChange,
            )
        }

        override fun newArray(size: Int): Array<Patient?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Patient> = PatientCreator()
    }
}
