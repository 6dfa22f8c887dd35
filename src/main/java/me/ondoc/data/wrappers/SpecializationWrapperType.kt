/*
 * Specialization list kinds ALL and SEARCH, stored in wrappers as lowercase names.
 */
package me.ondoc.data.wrappers

import io.realm.c2_2
import java.util.Locale

enum class SpecializationWrapperType : c2_2 {
  ALL,
  SEARCH;

  override fun toType(): String = name.lowercase(Locale.getDefault())
}
