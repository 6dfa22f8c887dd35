/*
 * Single program list kind, stored in wrappers as its lowercase name.
 */
package me.ondoc.data.wrappers

import io.realm.c2_2
import java.util.Locale

enum class ProgramWrapperType : c2_2 {
  ALL;

  override fun toType(): String = name.lowercase(Locale.getDefault())
}
