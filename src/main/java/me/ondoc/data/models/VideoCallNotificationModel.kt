/*
 * Holds the payload of a video call notification. Gson fills it through the SerializedName keys,
 * and it travels between Android components as a Parcelable. Fields typed non-null default to
 * empty strings or -1 instead of null. writeToParcel and CREATOR.createFromParcel walk the same
 * twelve fields in the same order, so adding a field means changing both together.
 */
package me.ondoc.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VideoCallNotificationModel() : Parcelable {

    var token: String? = null
    /**
     * SerializedName maps these fields to snake_case JSON keys; fields without it, such as chatId,
     * use their own names.
     */
    @SerializedName("session_id") var sessionId: String = ""
    @SerializedName("doctor_id") var doctorId: Long = -1L
    var name: String = ""
    var surname: String = ""
    var patronymic: String? = null
    @SerializedName("user_id") var userId: Long = -1L
    @SerializedName("created_at") var createdAt: Long = -1L
    @SerializedName("public_key") var publicKey: String = ""
    /**
     * Typed Any, so it holds whatever the JSON value parses to; the rest of the class uses only
     * its string form.
     */
    @SerializedName("connection_types") var connectionTypes: Any? = null
    var hash: String = ""
    var chatId: Long = -1L

    /**
     * Matches only when the string form is "video" in any case. A null gives "null" and a JSON
     * list parsed as a list gives "[video]", so both return false.
     */
    fun isVideoConsultation(): Boolean =
        "$connectionTypes".equals("video", ignoreCase = true)

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "VideoCallNotificationModel(token=$token, " +
                "sessionId='$sessionId', " +
                "doctorId=$doctorId, " +
                "name='$name', " +
                "surname='$surname', " +
                "patronymic=$patronymic, " +
                "userId=$userId, " +
                "madeAt=$createdAt, " +
                "publicKey='$publicKey', " +
                "connectionTypes=$connectionTypes, " +
                "hash='$hash')"
    }

    /**
     * Fields are written in the exact order createFromParcel reads them. connectionTypes is
     * written as its string form, so after a round trip it is a String, and null becomes "null".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(sessionId)
        parcel.writeLong(doctorId)
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(patronymic)
        parcel.writeLong(userId)
        parcel.writeLong(createdAt)
        parcel.writeString(publicKey)
        parcel.writeString("$connectionTypes")
        parcel.writeString(hash)
        parcel.writeLong(chatId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VideoCallNotificationModel> =
            object : Parcelable.Creator<VideoCallNotificationModel> {

                override fun createFromParcel(source: Parcel): VideoCallNotificationModel {
                    return VideoCallNotificationModel().apply {
                        token = source.readString()
                        // Non-null String fields fall back to "" if the parcel holds null.
                        sessionId = source.readString() ?: ""
                        doctorId = source.readLong()
                        name = source.readString() ?: ""
                        surname = source.readString() ?: ""
                        patronymic = source.readString()
                        userId = source.readLong()
                        createdAt = source.readLong()
                        publicKey = source.readString() ?: ""
                        connectionTypes = source.readString()
                        hash = source.readString() ?: ""
                        chatId = source.readLong()
                    }
                }

                override fun newArray(size: Int): Array<VideoCallNotificationModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
