package me.ondoc.data.wrappers

import io.realm.RealmObject
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.SpecializationModel

/**
 * Realm record that caches a [SpecializationModel] together with its id, list index and wrapper type.
 */
open class SpecializationModelWrapper() :
    RealmObject(),
    a2_2<SpecializationModel, SpecializationWrapperType> {

  /**
   * -1 marks an unassigned id or index; Realm's no-argument constructor keeps these defaults.
   */
  override var id: Long = -1L

  override var index: Long = -1L

  /**
   * Stores "all" or "search" from toType(), since Realm holds no enum fields.
   */
  override var type: String = ""

  override var model: SpecializationModel? = null

  constructor(id: Long, index: Long, type: SpecializationWrapperType) : this() {
    this.id = id
    this.index = index
    this.type = type.toType()
  }

  /**
   * Queries over stored wrappers of this type; only the class and the factory are specific here.
   */
  companion object :
      y1_2<SpecializationModelWrapper, SpecializationModel, SpecializationWrapperType> {
    override val clazz: Class<SpecializationModelWrapper> = SpecializationModelWrapper::class.java

    override fun create(id: Long, index: Long, type: SpecializationWrapperType): SpecializationModelWrapper {
      return SpecializationModelWrapper(id, index, type)
    }
  }
}
