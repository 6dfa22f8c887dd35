/*
 * Stores a program's options in Realm, keyed by id: a doctor category and specialization, chat and
 * video flags, a count and a type string. Only the program's id is stored, and cacheTransform
 * copies it into programId.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2
import me.ondoc.data.models.response.IdNameResponseModel

open class ProgramOptionsModel : RealmObject, v_2, f_2 {
    /**
     * Stays -1 until an id is assigned.
     */
    @PrimaryKey
    override var id: Long = -1L

    var doctorCategory: CategoryModel? = null

    var doctorSpecialization: SpecializationModel? = null

    var isChatSupported: Boolean = false

    var isVideoSupported: Boolean = false

    var count: Int = 0

    // Copies the id of the attached program into programId before caching
    @Ignore
    override val cacheTransform: () -> Unit = { programId = program?.id ?: -1L }

    @Ignore
    private var program: IdNameResponseModel? = null

    var programId: Long = -1L

    var type: String? = null

    constructor() : super()

    companion object : p0_2<ProgramOptionsModel> {
        override val clazz: Class<ProgramOptionsModel> = ProgramOptionsModel::class.java
    }

}
