/*
 * Stores a feature as a Realm row holding an id, a group name and a title; the companion object
 * only supplies the Realm class through clazz.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class FeatureModel : RealmObject(), v_2, f_2 {

    @PrimaryKey
    override var id: Long = -1
    var groupName: String = ""
    var title: String = ""

    init {
        this.id = -1
        this.groupName = ""
        this.title = ""
    }

    companion object : p0_2<FeatureModel> {
        override val clazz: Class<FeatureModel> = FeatureModel::class.java
    }
}
