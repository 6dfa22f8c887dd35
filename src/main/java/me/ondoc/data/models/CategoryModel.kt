/*
 * Realm-stored category made of a primary-key id and a name.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class CategoryModel : RealmObject(), v_2, f_2 {

    /**
     * The companion exposes the Class handle for CategoryModel.
     */
    companion object : p0_2<CategoryModel> {
        override val clazz: Class<CategoryModel> = CategoryModel::class.java
    }

    @PrimaryKey
    override var id: Long = -1L

    open var name: String = ""
}
