package me.ondoc.data.wrappers

import io.realm.RealmObject
import io.realm.a2_2
import io.realm.y1_2
import me.ondoc.data.models.ProgramModel

/**
 * Realm record that caches a [ProgramModel] together with its id, list index and wrapper type.
 */
open class ProgramModelWrapper() :
    RealmObject(),
    a2_2<ProgramModel, ProgramWrapperType> {

  /**
   * -1 marks an unassigned id or index; the no-argument constructor Realm needs leaves these in
   * place.
   */
  override var id: Long = -1L

  override var index: Long = -1L

  /**
   * Holds ProgramWrapperType.toType() text, because Realm stores no enum fields.
   */
  override var type: String = ""

  override var model: ProgramModel? = null

  constructor(id: Long, index: Long, type: ProgramWrapperType) : this() {
    this.id = id
    this.index = index
    this.type = type.toType()
  }

  /**
   * Queries over stored wrappers of this type; only the class and the factory are specific here.
   */
  companion object :
      y1_2<ProgramModelWrapper, ProgramModel, ProgramWrapperType> {
    override val clazz: Class<ProgramModelWrapper> = ProgramModelWrapper::class.java

    override fun create(id: Long, index: Long, type: ProgramWrapperType): ProgramModelWrapper {
      return ProgramModelWrapper(id, index, type)
    }
  }
}
