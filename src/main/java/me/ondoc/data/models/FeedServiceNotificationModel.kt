/*
 * Realm-stored service notification in the feed: a text plus an optional clinic it refers to.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.c1_2
import io.realm.f_2

open class FeedServiceNotificationModel : RealmObject(), f_2 {

    /**
     * Defaults to empty, never null.
     */
    open var text: String = ""

    open var clinic: ClinicModel? = null

    companion object : c1_2<FeedServiceNotificationModel> {
        override val clazz: Class<FeedServiceNotificationModel> = FeedServiceNotificationModel::class.java
    }
}
