package appointment.model2

import com.google.gson.annotations.SerializedName

/** What an event is: a booked visit, chat, video call or cabinet visit, a reminder, or the patient's own. */
enum class AppointmentType2 {
    @SerializedName("visit") VISIT,
    @SerializedName("chat") CHAT,
    @SerializedName("video") VIDEO,
    @SerializedName("cabinet") CABINET,
    @SerializedName("reminder") REMINDER,
    @SerializedName("user") USER,
}
