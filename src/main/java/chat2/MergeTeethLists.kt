/*
 * Appends existing teeth to the mutable new list in place and returns every id, new first: new
 * [7], existing [3, 4] gives [7, 3, 4].
 */
package chat2

import me.ondoc.data.models.local.LocalToothModel

object MergeTeethLists : (MutableList<LocalToothModel>, List<LocalToothModel>) -> List<Long> {

    override fun invoke(new: MutableList<LocalToothModel>, existing: List<LocalToothModel>): List<Long> {
        new.addAll(existing)
        return new.map { it.id }
    }
}
