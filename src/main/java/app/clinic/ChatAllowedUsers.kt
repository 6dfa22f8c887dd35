package app.clinic

import com.google.gson.annotations.SerializedName as c_2

/** Who may write to a clinic's chat, as the API's chatAllowedUsers names it. */
enum class ChatAllowedUsers {
    @c_2("all")
    ALL,

    @c_2("none")
    NONE,
}
