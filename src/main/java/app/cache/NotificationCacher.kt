package app.cache

import app.cache.ModelCacher.cacheOrNullIn
import io.realm.Realm

import me.ondoc.data.models.ClinicSystemChatNotificationModel
import me.ondoc.data.models.NewChatMessageNotificationModel

object NotificationCacher {

    fun cacheClinicSystemChatNotification(realm: Realm, model: ClinicSystemChatNotificationModel): ClinicSystemChatNotificationModel {
        // Kept under the notification's own id (its primary key, without which Realm creates no such record).
        val cachedModel = ClinicSystemChatNotificationModel.findOrCreate(realm, model.id)

        cachedModel.apply {
            model.cacheTransform()

            creationTime = model.creationTime

            text = model.text

            clinic = cacheOrNullIn(realm, model.clinic)
        }

        return cachedModel
    }

    fun cacheNewChatMessageNotification(realm: Realm, model: NewChatMessageNotificationModel): NewChatMessageNotificationModel {
        // Looked up by model.id, and no cacheTransform runs here, unlike the other renvora.
        val cachedModel = NewChatMessageNotificationModel.findOrCreate(realm, model.id)

        cachedModel.apply {
            userId = model.userId
            chatId = model.chatId
            messageId = model.messageId

            senderName = model.senderName

            notificationId = model.notificationId
        }

        return cachedModel
    }
}
