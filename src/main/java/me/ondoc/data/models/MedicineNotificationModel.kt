package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as ApiField

class MedicineNotificationModel {

    @ApiField("medicament_reception_id")
    var medicamentReceptionId = -1L

    @ApiField("medicament_reception_daily_time_id")
    var medicamentReceptionDailyTimeId = -1L

    @ApiField("user_id")
    var userId = -1L
}
