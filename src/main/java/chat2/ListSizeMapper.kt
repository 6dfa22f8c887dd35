/*
 * Turns a cached page of clinic notifications into its count, which the loading stream emits.
 */
package chat2

import me.ondoc.data.models.ClinicNotificationModel

object ListSizeMapper : (List<ClinicNotificationModel>) -> Int {
    override fun invoke(models: List<ClinicNotificationModel>): Int = models.size
}
