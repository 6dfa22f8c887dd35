/*
 * Enumerates tooth record kinds; toType gives their lowercase names for ToothModel.type.
 */
package me.ondoc.data.models

import io.realm.c2_2
import java.util.Locale

enum class ToothType : c2_2 {
    DENTAL_CARD, TOOTH_HISTORY, DENTAL_CHECKUP;

    override fun toType() = name.lowercase(Locale.ROOT)
}
