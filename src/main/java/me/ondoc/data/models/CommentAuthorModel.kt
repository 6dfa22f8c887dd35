/*
 * Realm-stored comment author keyed by a Long id, -1 by default, that holds nullable name,
 * patronymic and surname parts.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class CommentAuthorModel : RealmObject(), v_2, f_2 {

    override var id: Long = -1
    var name: String? = null
    var patronymic: String? = null
    var surname: String? = null

    companion object : p0_2<CommentAuthorModel> {
        override val clazz = CommentAuthorModel::class.java
    }

}
