package app.clinic

import com.google.gson.annotations.SerializedName as ApiField

/** The backend's verdict on the app's version (api/v2/version-compatibility). */
enum class VersionCompatibilityStatus {
    @ApiField("compatible")
    COMPATIBLE,

    @ApiField("deprecated")
    DEPRECATED,
}
