package appointment.model2

import com.google.gson.annotations.SerializedName

/** The state of an event; the server sends the names in lower case. */
enum class AppointmentStatus {
    @SerializedName("request_to_patient") REQUEST_TO_PATIENT,
    @SerializedName("request_from_patient") REQUEST_FROM_PATIENT,
    @SerializedName("required_payment") REQUIRED_PAYMENT,
    @SerializedName("canceled") CANCELED,
    @SerializedName("confirmed") CONFIRMED,
    @SerializedName("completed") COMPLETED,
    @SerializedName("personal") PERSONAL,
    @SerializedName("reminder") REMINDER,
}
