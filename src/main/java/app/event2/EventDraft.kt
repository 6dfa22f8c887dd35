/*
 * Holds an editable event in mutable, nullable fields that start empty, are filled from an
 * EventModel or are restored from a Parcel, and turns them back into request models. Dates and
 * notification times are stored as Long values taken from DateTimeHelper's parsed result and are
 * formatted back into ISO strings only when a request is built. Clinic and doctor details are
 * flattened into separate fields for display, yet toRequestModel sends only their ids.
 * writeToParcel and the Parcel constructor rely on one shared field order.
 */
package app.event2

import android.os.Parcel
import android.os.Parcelable
import app.datetime.DateTimeHelper
import java.util.LinkedList
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.EventNotificationsRequestModel
import me.ondoc.data.models.EventRequestModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.LocationEventRequestModel
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.patient.data.models.vm.RepeatEventModel
import me.ondoc.patient.data.models.vm.RepeatEventType

class EventDraft() : Parcelable {

    var name: String? = null
    var startDate: Long? = null
    var endDate: Long? = null
    /**
     * Only times that parsed are stored here, so its size can be smaller than the server's
     * notification list.
     */
    var notifications: LinkedList<Long> = LinkedList()

    var description: String? = null

    var clinicId: Long? = null
    var clinicName: String? = null
    var clinicAddress: String? = null
    var clinicImage: String? = null
    var clinicLatitude: Double? = null
    var clinicLongitude: Double? = null

    var doctorId: Long? = null
    var doctorName: String? = null
    var doctorSurname: String? = null
    var doctorPatronymic: String? = null
    var doctorAddress: String? = null
    var doctorLatitude: Double? = null
    var doctorLongitude: Double? = null
    var doctorSpecialty: String? = null
    var doctorImage: String? = null

    /**
     * Never null; a missing file list from the model becomes an empty list through toLocalFiles.
     */
    var files: ArrayList<LocalFileModel> = ArrayList()

    var cabinetNumber: String? = null

    /**
     * Non-null only when both a repetition type and a period were present in the source model.
     */
    var repeatEvent: RepeatEventModel? = null

    var locationAddress: String? = null
    var locationLatitude: Double? = null
    var locationLongitude: Double? = null

    /**
     * Copies the server model field by field, with each nested object reached through safe calls,
     * so a missing clinic, doctor or location leaves its fields null rather than failing.
     */
    constructor(itemModel: EventModel) : this() {

        this.name = itemModel.name
        // An unparsable or null ISO string leaves the date null instead of throwing.
        this.startDate = DateTimeHelper.instance.parseIsoDateTime(itemModel.startDate)?.time
        this.endDate = DateTimeHelper.instance.parseIsoDateTime(itemModel.endDate)?.time

        this.notifications = parseNotificationTimes(itemModel.notifications ?: emptyList())
        this.description = itemModel.description

        this.clinicId = itemModel.clinic?.id
        this.clinicName = itemModel.clinic?.name
        this.clinicLatitude = itemModel.clinic?.location?.latitude
        this.clinicImage = itemModel.clinic?.image?.thumb
        this.clinicLongitude = itemModel.clinic?.location?.longitude
        this.clinicAddress = itemModel.clinic?.location?.address

        this.doctorId = itemModel.doctor?.id
        this.doctorName = itemModel.doctor?.name
        this.doctorSurname = itemModel.doctor?.surname
        this.doctorPatronymic = itemModel.doctor?.patronymic
        this.doctorImage = itemModel.doctor?.photo?.thumb
        // The doctor's location comes from the first clinic in the doctor's list only; an empty or
        // null list gives null coordinates and address.
        this.doctorLatitude = itemModel.doctor?.clinics?.firstOrNull()?.location?.latitude
        this.doctorLongitude = itemModel.doctor?.clinics?.firstOrNull()?.location?.longitude
        this.doctorAddress = itemModel.doctor?.clinics?.firstOrNull()?.location?.address

        this.files = itemModel.files.toLocalFiles()

        this.cabinetNumber = itemModel.cabinetNumber

        this.repeatEvent = itemModel.repetitionType.buildRepeatEvent(itemModel.repetitionPeriod)

        this.locationAddress = itemModel.location?.address
        this.locationLatitude = itemModel.location?.latitude
        this.locationLongitude = itemModel.location?.longitude

    }

    /**
     * Formats each stored time back into an ISO string and silently drops any time the formatter
     * returns null for, so an empty list results both when there are no notifications and when
     * none format.
     */
    fun getNotificationStrings(): List<String> {
        if (notifications.isNotEmpty()) {
            val notificationTimes = ArrayList<String>()
            for (time in notifications) {

                val notificationTime = DateTimeHelper.instance.formatIsoDateTimeMillis(time)
                if (notificationTime != null) {
                    notificationTimes += notificationTime
                }
            }
            return notificationTimes
        }
        return emptyList()
    }

    /**
     * Needs both values. For example, a type string with period 2 gives RepeatEventModel(2,
     * RepeatEventType.fromType(type)), while a null type or a null period gives null, which clears
     * any repetition.
     */
    fun String?.buildRepeatEvent(repetitionPeriod: Int?): RepeatEventModel? {
        if (this != null && repetitionPeriod != null) {
            return RepeatEventModel(repetitionPeriod, RepeatEventType.fromType(this))
        } else {
            return null
        }
    }

    /**
     * Shares getNotificationStrings with toRequestModel, so both requests send the same
     * notification strings.
     */
    fun buildNotificationsRequest(): EventNotificationsRequestModel {
        return EventNotificationsRequestModel(getNotificationStrings())
    }

    /**
     * Rebuilds the server request from the draft; repetition fields are both null when repeatEvent
     * is null, and the location object is always sent even when all its fields are null.
     */
    fun toRequestModel(): EventRequestModel {
        return EventRequestModel(
                name = name,
                startDate = DateTimeHelper.instance.formatIsoDateTimeMillis(startDate),
                endDate = DateTimeHelper.instance.formatIsoDateTimeMillis(endDate),
                notifications = getNotificationStrings(),
                description = description,
                clinic = clinicId,
                doctor = doctorId,
                files = getFileIds(),
                cabinetNumber = cabinetNumber,
                repetitionPeriod = repeatEvent?.period,
                repetitionType = repeatEvent?.type?.toType(),
                location = buildLocationRequest()
        )
    }

    /**
     * Puts the surname first. For example, surname "A", name "B" and patronymic "C" give "A B C",
     * and an empty patronymic gives "A B"; an empty or null name always yields null.
     */
    val doctorFullName: String? get() {
        if (!doctorName.isNullOrEmpty()) {
            if (!doctorPatronymic.isNullOrEmpty()) {
                return "$doctorSurname $doctorName $doctorPatronymic"
            } else {
                return "$doctorSurname $doctorName"

            }
        } else {
            return null
        }
    }

    /**
     * Treats a null receiver as an empty list, so the result is never null.
     */
    fun List<FileModel>?.toLocalFiles(): ArrayList<LocalFileModel> {
        val files = ArrayList<LocalFileModel>()
        for (file in this ?: emptyList()) {
            files += LocalFileModel(file)
        }
        return files
    }

    /**
     * Returns null instead of an empty list when there are no files, which leaves the files field
     * of the request null.
     */
    fun getFileIds(): List<Long>? {
        if (files.isNotEmpty()) {
            val ids = ArrayList<Long>()
            for (file in files) {
                ids += file.id
            }
            return ids
        } else {
            return null
        }

    }

    /**
     * Passes the three location fields through unchanged, in latitude, longitude, address order.
     */
    fun buildLocationRequest(): LocationEventRequestModel {
        return LocationEventRequestModel(locationLatitude, locationLongitude, locationAddress)
    }

    /**
     * Mirrors getNotificationStrings: each ISO string that fails to parse is skipped, keeping the
     * input order of the remaining ones.
     */
    fun parseNotificationTimes(modelNotifications: List<String>): LinkedList<Long> {
        val notifications = LinkedList<Long>()
        for (time in modelNotifications) {
            val notificationTimeMillis = DateTimeHelper.instance.parseIsoDateTime(time)?.time
            if (notificationTimeMillis != null) {
                notifications += notificationTimeMillis
            }
        }
        return notifications
    }

    /**
     * Nullable numbers go through writeValue so that a null survives the round trip; any change in
     * order here must be repeated in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeValue(startDate)
        parcel.writeValue(endDate)
        parcel.writeString(description)
        parcel.writeValue(clinicId)
        parcel.writeString(clinicName)
        parcel.writeString(clinicAddress)
        parcel.writeString(clinicImage)
        parcel.writeValue(clinicLatitude)
        parcel.writeValue(clinicLongitude)
        parcel.writeValue(doctorId)
        parcel.writeString(doctorName)
        // doctorSpecialty sits between doctorName and doctorSurname, and the reader expects that
        // exact position.
        parcel.writeString(doctorSpecialty)
        parcel.writeString(doctorSurname)
        parcel.writeString(doctorPatronymic)
        parcel.writeString(doctorAddress)
        parcel.writeValue(doctorLatitude)
        parcel.writeValue(doctorLongitude)
        parcel.writeString(doctorImage)
        parcel.writeString(cabinetNumber)
        parcel.writeString(locationAddress)
        parcel.writeValue(locationLatitude)
        parcel.writeValue(locationLongitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Reads must follow the same order as writeToParcel
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        // readValue gives back null for a null that was written, and the safe cast keeps the field
        // null rather than failing.
        startDate = parcel.readValue(Long::class.java.classLoader) as? Long
        endDate = parcel.readValue(Long::class.java.classLoader) as? Long
        description = parcel.readString()
        clinicId = parcel.readValue(Long::class.java.classLoader) as? Long
        clinicName = parcel.readString()
        clinicAddress = parcel.readString()
        clinicImage = parcel.readString()
        clinicLatitude = parcel.readValue(Double::class.java.classLoader) as? Double
        clinicLongitude = parcel.readValue(Double::class.java.classLoader) as? Double
        doctorId = parcel.readValue(Long::class.java.classLoader) as? Long
        doctorName = parcel.readString()
        doctorSpecialty = parcel.readString()
        doctorSurname = parcel.readString()
        doctorPatronymic = parcel.readString()
        doctorAddress = parcel.readString()
        doctorLatitude = parcel.readValue(Double::class.java.classLoader) as? Double
        doctorLongitude = parcel.readValue(Double::class.java.classLoader) as? Double
        doctorImage = parcel.readString()
        cabinetNumber = parcel.readString()
        locationAddress = parcel.readString()
        locationLatitude = parcel.readValue(Double::class.java.classLoader) as? Double
        locationLongitude = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    /**
     * Lets Android rebuild drafts from a Parcel by delegating to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<EventDraft> {
        override fun createFromParcel(parcel: Parcel): EventDraft {
            return EventDraft(parcel)
        }

        override fun newArray(size: Int): Array<EventDraft?> {
            return arrayOfNulls(size)
        }
    }
}
