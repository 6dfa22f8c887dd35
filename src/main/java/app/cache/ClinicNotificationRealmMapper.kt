/*
 * Merges a clinic notification onto the stored row for its id after cacheTransform, overwriting
 * every field, so a null clinic in the input clears the stored clinic link.
 */
package app.cache

import io.realm.Realm
import me.ondoc.data.models.ClinicNotificationModel

internal fun Realm.copyClinicNotification(model: ClinicNotificationModel): ClinicNotificationModel {
    // find or create
    val dbModel = ClinicNotificationModel.findOrCreate(this, model.id)

    //cache transform
    model.cacheTransform()

    // set values
    dbModel.apply {
        index = model.index

        clinic = model.clinic?.cacheOrNullIn(this@copyClinicNotification)
        isInProgress = model.isInProgress
        notificationsRejectedToTime = model.notificationsRejectedToTime
        notificationsEnabled = model.notificationsEnabled
    }

    return dbModel
}
