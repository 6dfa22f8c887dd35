/*
 * Prescription list kinds; toType returns the lowercase name stored in the wrapper's type.
 */
package me.ondoc.data.wrappers

import io.realm.c2_2
import java.util.Locale

enum class MedicinePrescriptionWrapperType : c2_2 {
  ACTIVE,
  COMPLETED;

  override fun toType(): String = name.lowercase(Locale.getDefault())
}
