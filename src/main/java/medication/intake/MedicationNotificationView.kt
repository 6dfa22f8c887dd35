/*
 * Extends the schedule view with showing a nullable notification type.
 */
package medication.intake

import me.ondoc.data.models.MedicineNotificationType

interface MedicationNotificationView : MedicationScheduleView {

    fun showNotificationType(notificationType: MedicineNotificationType?)
}
