/*
 * True only for teeth with id -1, which prepareTeeth posts through updateTooth.
 */
package chat2

import me.ondoc.data.models.local.LocalToothModel

object IsUnsavedTooth : (LocalToothModel) -> Boolean {

    override fun invoke(it: LocalToothModel): Boolean {
        return it.id == -1L
    }
}
