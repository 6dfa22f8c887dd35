/*
 * Wraps a ScheduleItem as one of two row kinds, analysis or preparation; both take their list id
 * from the wrapped analysis id.
 */
package analyzes.orders

import me.ondoc.patient.core.ui.vm.ListItem
import app.analyzes.ScheduleItem

sealed class AnalysisOrPreparationItem : ListItem() {

  data class AnalysisItem(val item: ScheduleItem) : AnalysisOrPreparationItem() {
    override val id: String
      get() = item.analysis.id.toString()
  }

  data class PreparationItem(val item: ScheduleItem) : AnalysisOrPreparationItem() {
    override val id: String
      get() = item.analysis.id.toString()
  }
}
