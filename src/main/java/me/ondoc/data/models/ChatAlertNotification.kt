/*
 * Realm-stored chat alert with an id, a text and a type string. The companion exposes its Class
 * handle for shared model code.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class ChatAlertNotification : RealmObject(), v_2, f_2 {

    @PrimaryKey
    override var id: Long = -1L

    open var text: String = ""
    open var type: String = ""

    companion object : p0_2<ChatAlertNotification> {
        override val clazz: Class<ChatAlertNotification> = ChatAlertNotification::class.java
    }
}
