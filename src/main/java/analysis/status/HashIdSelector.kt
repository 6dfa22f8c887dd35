/*
 * Uses the model's hash code, widened to Long, as the list item id, so equal models share an id.
 */
package analysis.status

import me.ondoc.data.models.AnalysisStatusModel

class HashIdSelector : (AnalysisStatusModel) -> Long {

    override fun invoke(item: AnalysisStatusModel) = item.hashCode().toLong()

    companion object {
        val instance = HashIdSelector()
    }
}
