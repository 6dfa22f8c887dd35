package app.clinic

import com.google.gson.annotations.SerializedName

/** Who may write to a clinic's chat, as the API's chatAllowedUsers names it. */
enum class ChatAllowedUsers {
    @SerializedName("all")
    ALL,

    @SerializedName("none")
    NONE,
}
