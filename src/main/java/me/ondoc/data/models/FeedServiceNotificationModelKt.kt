@file:JvmName("FeedServiceNotificationModelKt")

package me.ondoc.data.models

import app.cache.ModelCacher
import io.realm.Realm

/**
 * Builds a new notification in the given realm from a detached model, copying the text and caching
 * the clinic through ModelCacher.
 */
fun cacheFeedServiceNotificationModel(realm: Realm, model: FeedServiceNotificationModel): FeedServiceNotificationModel {
    val copy = FeedServiceNotificationModel.new(realm)
    copy.text = model.text
    // If caching yields null, the copy keeps whatever clinic it already had instead of being set
    // to null.
    copy.clinic = ModelCacher.cacheOrNullIn(realm, model.clinic) ?: copy.clinic
    return copy
}
