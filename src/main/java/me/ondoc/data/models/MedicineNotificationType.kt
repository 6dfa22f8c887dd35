/*
 * Notification modes that Gson reads and writes as lowercase strings.
 */
package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

enum class MedicineNotificationType {

    @SerializedName("active")
    ACTIVE,

    @SerializedName("basic")
    BASIC,

    @SerializedName("disabled")
    DISABLED;

    companion object {
        /**
         * Uppercases the raw notificationType and looks it up by constant name, so "basic" gives
         * BASIC. A null value gives null, and an unknown name makes valueOf throw
         * IllegalArgumentException.
         */
        fun fromMedicinePrescription(model: MedicinePrescriptionModel): MedicineNotificationType? {
            return model.notificationType?.uppercase()?.let(MedicineNotificationType::valueOf)
        }
    }
}
