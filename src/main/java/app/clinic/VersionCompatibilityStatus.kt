package app.clinic

import com.google.gson.annotations.SerializedName

/** The backend's verdict on the app's version (api/v2/version-compatibility). */
enum class VersionCompatibilityStatus {
    @SerializedName("compatible")
    COMPATIBLE,

    @SerializedName("deprecated")
    DEPRECATED,
}
