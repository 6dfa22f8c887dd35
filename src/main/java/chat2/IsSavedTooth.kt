/*
 * True when a tooth's id is not -1, so prepareTeeth keeps it unchanged.
 */
package chat2

import me.ondoc.data.models.local.LocalToothModel

object IsSavedTooth : (LocalToothModel) -> Boolean {

    override fun invoke(it: LocalToothModel): Boolean {
        return !(it.id == -1L)
    }
}
