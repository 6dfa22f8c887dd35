/*
 * Stores a CertificateModel in Realm with an index and a type string; unlike the campaign wrapper
 * it has no clinic id and no query helper.
 */
package me.ondoc.data.wrappers

import io.realm.RealmObject
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.emc.CertificateModel

open class CertificateModelWrapper() : RealmObject(), a2_2<CertificateModel, CertificateWrapperType> {

    override var id: Long = -1

    override var index: Long = -1

    override var type: String = ""

    override var model: CertificateModel? = null

    /**
     * Writes the type as its toType string, since the Realm field is a String, not the enum.
     */
    constructor(id: Long, index: Long, type: CertificateWrapperType) : this() {
        this.id = id
        this.index = index
        this.type = type.toType()
    }

    companion object : y1_2<CertificateModelWrapper, CertificateModel, CertificateWrapperType> {
        override val clazz: Class<CertificateModelWrapper> = CertificateModelWrapper::class.java

        override fun create(id: Long, index: Long, type: CertificateWrapperType) =
                CertificateModelWrapper(id, index, type)
    }
}
