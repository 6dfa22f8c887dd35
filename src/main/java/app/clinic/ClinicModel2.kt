/*
 * Holds one clinic record, with field keys that Gson uses for JSON, and carries it between Android
 * components as a Parcelable. writeToParcel and ClinicModelCreator.createFromParcel are mirror
 * images: values go into the parcel in a fixed order, most nullable values are preceded by an int
 * presence marker (0 absent, 1 present), and the reader must take exactly the same sequence back
 * out. If one step slips, every later field gets bytes meant for another. The companion CREATOR
 * hands the creator to the framework for unparcelling, and isAnyAppointmentEnabled derives one
 * flag from five nullable switches.
 */
package app.clinic

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * Parcelable model with a hand-written parcel format plus equals, hashCode and toString that cover
 * every constructor property. A new property has to be added to all five places. The SerializedName key for
 * isShowPriceList is spelled isShowPricelist; the key and the property name are separate strings.
 */
class ClinicModel2(
    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("workDays")
    val workDays: String?,
    @field:SerializedName("userRelations")
    val userRelations: UserRelationsModel?,
    @field:SerializedName("location")
    val location: LocationModel2?,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("site")
    val site: String?,
    @field:SerializedName("subways")
    val subways: List<SubwayModel2>,
    @field:SerializedName("address")
    val address: String?,
    @field:SerializedName("image")
    val image: FileModel2?,
    @field:SerializedName("backgroundImage")
    val backgroundImage: FileModel2?,
    @field:SerializedName("descriptionHTML")
    val descriptionHTML: String?,
    @field:SerializedName("latitude")
    val latitude: Double?,
    @field:SerializedName("longitude")
    val longitude: Double?,
    @field:SerializedName("isWorkWithUs")
    val isWorkWithUs: Boolean,
    @field:SerializedName("isPolisOmsEnabled")
    val isPolisOmsEnabled: Boolean,
    @field:SerializedName("isAllowCallback")
    val isAllowCallback: Boolean?,
    @field:SerializedName("phone")
    val phone: Long?,
    @field:SerializedName("isAllowAppointment")
    val isAllowAppointment: Boolean,
    @field:SerializedName("chatAllowedUsers")
    val chatAllowedUsers: ChatAllowedUsers?,
    @field:SerializedName("isPatientAllowedEdit")
    val isPatientAllowedEdit: Boolean?,
    @field:SerializedName("isFavorite")
    val isFavorite: Boolean?,
    @field:SerializedName("status")
    val status: String?,
    @field:SerializedName("isAppointmentVideoEnabled")
    val isAppointmentVideoEnabled: Boolean?,
    @field:SerializedName("isAppointmentChatEnabled")
    val isAppointmentChatEnabled: Boolean?,
    @field:SerializedName("isAppointmentDoctorVisitEnabled")
    val isAppointmentDoctorVisitEnabled: Boolean?,
    @field:SerializedName("isAppointmentCabinetVisitEnabled")
    val isAppointmentCabinetVisitEnabled: Boolean?,
    @field:SerializedName("isOpinionEnabled")
    val isOpinionEnabled: Boolean?,
    @field:SerializedName("doctorsCount")
    val doctorsCount: Int?,
    @field:SerializedName("isEnabledDraneLioDoctor")
    val isEnabledDraneLioDoctor: Boolean?,
    @field:SerializedName("isShowPricelist")
    val isShowPriceList: Boolean?,
    @field:SerializedName("directions")
    val directions: List<DirectionModel2>?,
    @field:SerializedName("isAllowSendReview")
    val isAllowSendReview: Boolean?,
    @field:SerializedName("clinicGroup")
    val clinicGroup: ClinicGroupModel2?,
    @field:SerializedName("reviewsCount")
    val reviewsCount: Int? = null,
) : Parcelable {

    // True when at least one of the five flags is exactly true; null and false both count as off,
    // so a clinic whose five flags are all null yields false. For example, isOpinionEnabled = true
    // with the other four null gives true. isAllowAppointment plays no part in this result.
    val isAnyAppointmentEnabled: Boolean
        get() = (isOpinionEnabled == true || isAppointmentCabinetVisitEnabled == true || isAppointmentChatEnabled == true ||
            isAppointmentDoctorVisitEnabled == true || isAppointmentVideoEnabled == true)

    companion object {
        // Android finds a Parcelable's creator through a static field named CREATOR; @JvmField
        // exposes the property as that plain static field instead of as a getter.
        @JvmField
        val CREATOR: Parcelable.Creator<ClinicModel2> = ClinicModelCreator()
    }

    // Rebuilds a ClinicModel2 by reading values in exactly the order and shape that writeToParcel
    // wrote them.
    class ClinicModelCreator: Parcelable.Creator<ClinicModel2> {
        override fun createFromParcel(parcel: Parcel): ClinicModel2 {
            // Kotlin evaluates named arguments in the order they are written at the call site, so
            // this argument list is the read order. Moving an argument changes which parcel values
            // it consumes. Nullable fields read a marker int first: 0 means null and nothing more
            // is read. Nullable Booleans take two ints, the marker and then 0 or 1. name uses !!
            // because the writer always writes a non-null string for it.
            return ClinicModel2(
                id = parcel.readLong(),
                workDays = parcel.readString(),
                userRelations = if (parcel.readInt() == 0) null else UserRelationsModel.CREATOR.createFromParcel(parcel),
                location = if (parcel.readInt() == 0) null else LocationModel2.CREATOR.createFromParcel(parcel),
                name = parcel.readString()!!,
                site = parcel.readString(),
                subways = mutableListOf<SubwayModel2>().apply {
                    // subways is non-null, so it has no presence marker, only a count followed by
                    // that many items; a count of 0 yields an empty list.
                    repeat(parcel.readInt()) {
                        // parcelableCreator looks up SubwayModel2's CREATOR through
                        // kotlinx.parcelize. Each item must consume exactly what
                        // subway.writeToParcel produced.
                        add(parcelableCreator<SubwayModel2>().createFromParcel(parcel))
                    }
                },
                address = parcel.readString(),
                image = if (parcel.readInt() == 0) null else FileModel2.CREATOR.createFromParcel(parcel),
                backgroundImage = if (parcel.readInt() == 0) null else FileModel2.CREATOR.createFromParcel(parcel),
                descriptionHTML = parcel.readString(),
                latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                isWorkWithUs = parcel.readInt() != 0,
                isPolisOmsEnabled = parcel.readInt() != 0,
                isAllowCallback = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                phone = if (parcel.readInt() == 0) null else parcel.readLong(),
                isAllowAppointment = parcel.readInt() != 0,
                chatAllowedUsers = if (parcel.readInt() == 0) null else ChatAllowedUsers.valueOf(parcel.readString()!!),
                isPatientAllowedEdit = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isFavorite = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                status = parcel.readString(),
                isAppointmentVideoEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isAppointmentChatEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isAppointmentDoctorVisitEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isAppointmentCabinetVisitEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isOpinionEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                doctorsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                isEnabledDraneLioDoctor = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isShowPriceList = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                directions = if (parcel.readInt() == 0) null else mutableListOf<DirectionModel2>().apply {
                    // Read only after the presence marker was 1, so a non-null empty list arrives
                    // as marker 1 then count 0 and is rebuilt as an empty list, distinct from
                    // null.
                    repeat(parcel.readInt()) {
                        // Each direction is read inline from the same parcel, right after the
                        // count and before the isAllowSendReview marker.
                        add(DirectionModel2.CREATOR.createFromParcel(parcel))
                    }
                },
                isAllowSendReview = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                clinicGroup = if (parcel.readInt() == 0) null else ClinicGroupModel2.CREATOR.createFromParcel(parcel),
                reviewsCount = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Used by the framework when it unparcels arrays of this type; it returns size null slots
         * for the creator to fill.
         */
        override fun newArray(size: Int): Array<ClinicModel2?> {
            return arrayOfNulls(size)
        }

    }


    // Zero reports that the parcel content contains no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    // Writes the layout that createFromParcel expects. Nested models write themselves inline into
    // the same parcel with the same flags, so their own formats become part of this one and must
    // each be self-delimiting.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeLong(id)
            it.writeString(workDays)
            // Nested objects use the same pattern of a marker int and then the object's own data.
            // The null check smart-casts the val, so the call below needs no !!.
            if (userRelations == null) it.writeInt(0) else {
                it.writeInt(1)
                userRelations.writeToParcel(it, flags)
            }
            if (location == null) it.writeInt(0) else {
                it.writeInt(1)
                location.writeToParcel(it, flags)
            }
            // name is non-null, and writeString handles strings directly, so no marker is written
            // here.
            it.writeString(name)
            it.writeString(site)
            // Only the size is written, with no marker, matching the non-null subways list that
            // the reader expects.
            it.writeInt(subways.size)
            subways.forEach { subway -> subway.writeToParcel(it, flags) }
            it.writeString(address)
            if (image == null) it.writeInt(0) else {
                it.writeInt(1)
                image.writeToParcel(it, flags)
            }
            if (backgroundImage == null) it.writeInt(0) else {
                it.writeInt(1)
                backgroundImage.writeToParcel(it, flags)
            }
            it.writeString(descriptionHTML)
            // The marker keeps null apart from 0.0: null writes [0] and 0.0 writes [1, 0.0].
            if (latitude == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeDouble(latitude)
            }
            if (longitude == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeDouble(longitude)
            }
            // Non-null Booleans take a single int with no marker. The reader treats any nonzero
            // value as true.
            it.writeInt(if (isWorkWithUs) 1 else 0)
            it.writeInt(if (isPolisOmsEnabled) 1 else 0)
            // A nullable Boolean has three states on the wire: null writes [0], false writes [1,
            // 0] and true writes [1, 1].
            if (isAllowCallback == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(if (isAllowCallback) 1 else 0)
            }
            // phone is a Long?, written as a marker followed by a long so that it matches readLong
            // on the other side.
            if (phone == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeLong(phone)
            }
            it.writeInt(if (isAllowAppointment) 1 else 0)
            // chatAllowedUsers is stored by name, not by position. The reader resolves it with
            // valueOf, which throws if no constant carries that name when the parcel is read.
            if (chatAllowedUsers == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeString(chatAllowedUsers.name)
            }
            if (isPatientAllowedEdit == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(if (isPatientAllowedEdit) 1 else 0)
            }
            if (isFavorite == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(if (isFavorite) 1 else 0)
            }
            // Nullable strings such as status, workDays, site, address and descriptionHTML skip
            // the marker, because writeString and readString carry null themselves.
            it.writeString(status)
            if (isAppointmentVideoEnabled == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(if (isAppointmentVideoEnabled) 1 else 0)
            }
            if (isAppointmentChatEnabled == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(if (isAppointmentChatEnabled) 1 else 0)
            }
            if (isAppointmentDoctorVisitEnabled == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(if (isAppointmentDoctorVisitEnabled) 1 else 0)
            }
            if (isAppointmentCabinetVisitEnabled == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(if (isAppointmentCabinetVisitEnabled) 1 else 0)
            }
            if (isOpinionEnabled == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(if (isOpinionEnabled) 1 else 0)
            }
            // doctorsCount is written as a marker followed by its int value. A count of 0
            // therefore writes [1, 0], which stays distinct from null.
            if (doctorsCount == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(doctorsCount)
            }
            if (isEnabledDraneLioDoctor == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(if (isEnabledDraneLioDoctor) 1 else 0)
            }
            if (isShowPriceList == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(if (isShowPriceList) 1 else 0)
            }
            // There are two levels here: the presence marker and then the size. A non-null list
            // with two entries writes 1, 2 and then the two directions inline.
            if (directions == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(directions.size)
                directions.forEach { direction -> direction.writeToParcel(it, flags) }
            }
            if (isAllowSendReview == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(if (isAllowSendReview) 1 else 0)
            }
            // clinicGroup follows the same marker-then-object pattern. Its own writeToParcel must
            // leave the parcel positioned at the reviewsCount marker.
            if (clinicGroup == null) it.writeInt(0) else {
                it.writeInt(1)
                clinicGroup.writeToParcel(it, flags)
            }
            // reviewsCount is written last, even when it was left at its constructor default of
            // null. Its default only matters to constructor callers who omit it, not to the parcel
            // layout.
            if (reviewsCount == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(reviewsCount)
            }
        }
    }

    // Compares every constructor property one by one and returns false at the first difference.
    // Lists are compared element by element, so two clinics are equal only if their nested models
    // also compare equal under those models' own equals.
    override fun equals(other: Any?): Boolean {
        // Same-instance shortcut: a clinic is always equal to itself without any field being read.
        if (this === other) return true
        // ClinicModel2 is final by Kotlin default, so only another ClinicModel2 can pass this
        // check.
        if (other !is ClinicModel2) return false

        if (id != other.id) return false
        if (workDays != other.workDays) return false
        if (userRelations != other.userRelations) return false
        if (location != other.location) return false
        if (name != other.name) return false
        if (site != other.site) return false
        if (subways != other.subways) return false
        if (address != other.address) return false
        if (image != other.image) return false
        if (backgroundImage != other.backgroundImage) return false
        if (descriptionHTML != other.descriptionHTML) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (isWorkWithUs != other.isWorkWithUs) return false
        if (isPolisOmsEnabled != other.isPolisOmsEnabled) return false
        if (isAllowCallback != other.isAllowCallback) return false
        if (phone != other.phone) return false
        if (isAllowAppointment != other.isAllowAppointment) return false
        if (chatAllowedUsers != other.chatAllowedUsers) return false
        if (isPatientAllowedEdit != other.isPatientAllowedEdit) return false
        if (isFavorite != other.isFavorite) return false
        if (status != other.status) return false
        if (isAppointmentVideoEnabled != other.isAppointmentVideoEnabled) return false
        if (isAppointmentChatEnabled != other.isAppointmentChatEnabled) return false
        if (isAppointmentDoctorVisitEnabled != other.isAppointmentDoctorVisitEnabled) return false
        if (isAppointmentCabinetVisitEnabled != other.isAppointmentCabinetVisitEnabled) return false
        if (isOpinionEnabled != other.isOpinionEnabled) return false
        if (doctorsCount != other.doctorsCount) return false
        if (isEnabledDraneLioDoctor != other.isEnabledDraneLioDoctor) return false
        if (isShowPriceList != other.isShowPriceList) return false
        if (directions != other.directions) return false
        if (isAllowSendReview != other.isAllowSendReview) return false
        if (clinicGroup != other.clinicGroup) return false
        if (reviewsCount != other.reviewsCount) return false

        return true
    }

    // Combines the same properties in the same order as equals, multiplying the running value by
    // 31 before adding each one. A null contributes 0. For example, id = 5 gives 5, and a null
    // workDays then gives 31 * 5 + 0 = 155. Int overflow wraps silently, which is harmless for
    // hashing.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (workDays?.hashCode() ?: 0)
        result = 31 * result + (userRelations?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (site?.hashCode() ?: 0)
        result = 31 * result + subways.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (backgroundImage?.hashCode() ?: 0)
        result = 31 * result + (descriptionHTML?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + isWorkWithUs.hashCode()
        result = 31 * result + isPolisOmsEnabled.hashCode()
        result = 31 * result + (isAllowCallback?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + isAllowAppointment.hashCode()
        result = 31 * result + (chatAllowedUsers?.hashCode() ?: 0)
        result = 31 * result + (isPatientAllowedEdit?.hashCode() ?: 0)
        result = 31 * result + (isFavorite?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (isAppointmentVideoEnabled?.hashCode() ?: 0)
        result = 31 * result + (isAppointmentChatEnabled?.hashCode() ?: 0)
        result = 31 * result + (isAppointmentDoctorVisitEnabled?.hashCode() ?: 0)
        result = 31 * result + (isAppointmentCabinetVisitEnabled?.hashCode() ?: 0)
        result = 31 * result + (isOpinionEnabled?.hashCode() ?: 0)
        result = 31 * result + (doctorsCount?.hashCode() ?: 0)
        result = 31 * result + (isEnabledDraneLioDoctor?.hashCode() ?: 0)
        result = 31 * result + (isShowPriceList?.hashCode() ?: 0)
        result = 31 * result + (directions?.hashCode() ?: 0)
        result = 31 * result + (isAllowSendReview?.hashCode() ?: 0)
        result = 31 * result + (clinicGroup?.hashCode() ?: 0)
        // reviewsCount adds its Int value directly, which equals Int.hashCode(), so the result
        // matches the pattern used for the other fields.
        result = 31 * result + (reviewsCount ?: 0)
        return result
    }

    // Prints every property, with the full descriptionHTML and every nested model's own toString.
    // The literal prefix is ClinicModel(, so log output shows that name rather than the class
    // name.
    override fun toString(): String {
        return "ClinicModel(id=$id, workDays=$workDays, userRelations=$userRelations, location=$location, name=$name, site=$site, subways=$subways, address=$address, image=$image, backgroundImage=$backgroundImage, descriptionHTML=$descriptionHTML, latitude=$latitude, longitude=$longitude, isWorkWithUs=$isWorkWithUs, isPolisOmsEnabled=$isPolisOmsEnabled, isAllowCallback=$isAllowCallback, phone=$phone, isAllowAppointment=$isAllowAppointment, chatAllowedUsers=$chatAllowedUsers, isPatientAllowedEdit=$isPatientAllowedEdit, isFavorite=$isFavorite, status=$status, isAppointmentVideoEnabled=$isAppointmentVideoEnabled, isAppointmentChatEnabled=$isAppointmentChatEnabled, isAppointmentDoctorVisitEnabled=$isAppointmentDoctorVisitEnabled, isAppointmentCabinetVisitEnabled=$isAppointmentCabinetVisitEnabled, isOpinionEnabled=$isOpinionEnabled, doctorsCount=$doctorsCount, isEnabledDraneLioDoctor=$isEnabledDraneLioDoctor, isShowPriceList=$isShowPriceList, directions=$directions, isAllowSendReview=$isAllowSendReview, clinicGroup=$clinicGroup, reviewsCount=$reviewsCount)"
    }
}
