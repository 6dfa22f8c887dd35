package me.ondoc.data.wrappers

import io.realm.RealmObject
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.MedicinePrescriptionModel

/**
 * Realm record that caches a [MedicinePrescriptionModel] together with its id, list index and wrapper type.
 */
open class MedicinePrescriptionModelWrapper() :
    RealmObject(),
    a2_2<MedicinePrescriptionModel, MedicinePrescriptionWrapperType> {

  /**
   * -1 marks an id or index not yet assigned; the no-argument constructor Realm uses keeps these
   * defaults.
   */
  override var id: Long = -1L

  override var index: Long = -1L

  /**
   * Holds the toType() text of the wrapper type, since Realm stores no enum fields; empty until
   * set.
   */
  override var type: String = ""

  override var model: MedicinePrescriptionModel? = null

  constructor(id: Long, index: Long, type: MedicinePrescriptionWrapperType) : this() {
    this.id = id
    this.index = index
    this.type = type.toType()
  }

  /**
   * Queries over stored wrappers of this type; only the class and the factory are specific here.
   */
  companion object :
      y1_2<MedicinePrescriptionModelWrapper, MedicinePrescriptionModel, MedicinePrescriptionWrapperType> {
    override val clazz: Class<MedicinePrescriptionModelWrapper> = MedicinePrescriptionModelWrapper::class.java

    override fun create(id: Long, index: Long, type: MedicinePrescriptionWrapperType): MedicinePrescriptionModelWrapper {
      return MedicinePrescriptionModelWrapper(id, index, type)
    }
  }
}
