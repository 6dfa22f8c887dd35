/*
 * Gson-mapped payload whose three ids link a notification to a medicament reception, its daily
 * time and a user.
 */
package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

class MedicineNotificationModel {

    @SerializedName("medicament_reception_id")
    var medicamentReceptionId = -1L

    @SerializedName("medicament_reception_daily_time_id")
    var medicamentReceptionDailyTimeId = -1L

    @SerializedName("user_id")
    var userId = -1L
}
