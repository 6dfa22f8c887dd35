/*
 * Holds the names plus login and password for a video conference session, read by Gson from
 * snake_case JSON keys and made Parcelable so it can be passed between Android components.
 */
package me.ondoc.data.models.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class MelbevexSession(

        @SerializedName(value = "application_name")
        val applicationName: String? = null,

        @SerializedName(value = "video_conference_name")
        val conferenceName: String? = null,

        @SerializedName(value = "login")
        val login: String? = null,

        @SerializedName(value = "password")
        val password: String? = null

) : Parcelable
