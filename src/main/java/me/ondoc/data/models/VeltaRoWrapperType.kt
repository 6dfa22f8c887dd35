/*
 * Lists the view types; toType turns CHART into "chart".
 */
package me.ondoc.data.models

import io.realm.c2_2

enum class VeltaRoWrapperType : c2_2 {
    CHART,
    LIST;

    override fun toType(): String {
        return name.lowercase()
    }
}
