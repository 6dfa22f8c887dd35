/*
 * Holds home widget data fixed at construction: greeting and actual widget lists, active insurance
 * programs, and a doctor-search visibility flag.
 */
package app.feed

import me.ondoc.data.models.InsuranceActivatedProgramModel
import me.ondoc.patient.data.models.vm.ActualWidgetItem
import me.ondoc.patient.data.models.vm.GreetingWidgetViewModel

class HomeWidgetsState(
    val greeting: List<GreetingWidgetViewModel>,
    val actual: List<ActualWidgetItem<*>>,
    private val activeInsuranceProgram: List<InsuranceActivatedProgramModel>,
    val isShowDoctorSearch: Boolean
)
