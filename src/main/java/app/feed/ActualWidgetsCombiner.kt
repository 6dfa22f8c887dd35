/*
 * Builds one HomeWidgetsState from four loaded results. Feed widgets are kept only when their type
 * is supported and not unsupported, and each widget's campaign model and clinic are cached. Each
 * kept widget is wrapped as an ActualFeedWidget, except that the first opinion_event widget is
 * replaced by the DrabeBex state. Greeting widgets are filtered the same way, and the
 * treatment_plan badge follows the flag passed in at construction.
 */
package app.feed

import app.cache.cacheInNewTransaction
import me.ondoc.data.models.FeedWidgetModel
import me.ondoc.data.models.FeedWidgetType
import me.ondoc.data.models.FeedWidgetsResponse
import me.ondoc.data.models.InsuranceActivatedProgramModel
import me.ondoc.data.models.DrabeBexStateModel
import me.ondoc.patient.data.models.vm.ActualFeedWidget
import me.ondoc.patient.data.models.vm.ActualWidgetItem
import me.ondoc.patient.data.models.vm.ActualDrabeBex
import me.ondoc.patient.data.models.vm.GreetingWidgetViewModel

internal class ActualWidgetsCombiner(
    private val hasHealthPlanUnreadItems: Boolean,
) : (FeedWidgetsResponse, List<FeedWidgetModel>, DrabeBexStateModel, List<InsuranceActivatedProgramModel>) -> HomeWidgetsState {
    override fun invoke(
        greetingResponse: FeedWidgetsResponse,
        actual: List<FeedWidgetModel>,
        drabeBex: DrabeBexStateModel,
        insuranceProgram: List<InsuranceActivatedProgramModel>,
    ): HomeWidgetsState {
        val feedWidget = actual.filter {
            it.type in FeedWidgetType.supportedTypes
        }.filter {
            it.type !in FeedWidgetType.unsupportedWidgets
        }.let {
            // The index is taken on the filtered list before mapping, and map keeps order, so the
            // positions match. For example, with [news, opinion_event, opinion_event] the index is
            // 1, so only slot 1 becomes ActualDrabeBex. The result is -1 when no widget matches,
            // and then nothing is replaced.
            val indexOfDrabeBex =
                it.indexOfFirst { it.type.equals(FeedWidgetType.opinion_event.toString()) }

            val mapped = it.map {
                it.campaignSession?.campaignModel?.cacheInNewTransaction()

                it.campaignSession?.clinic?.cacheInNewTransaction()

                ActualFeedWidget(it)
            }.toMutableList<ActualWidgetItem<*>>()

            if (indexOfDrabeBex >= 0) {
                mapped[indexOfDrabeBex] = ActualDrabeBex(drabeBex)
            }
            mapped
        }


        val healthExpertsWidgets = greetingResponse.widgets
            .filter {
                it.type in FeedWidgetType.supportedTypes
            }
            .filter {
                // With no activated insurance program, operator_chat and call_ambulance widgets
                // are dropped. Otherwise every widget that passed the supported-type check stays.
                if (insuranceProgram.isEmpty()) {
                    it.type != "operator_chat" && it.type != "call_ambulance"
                } else {
                    it.type in FeedWidgetType.supportedTypes
                }
            }
            .map {
                GreetingWidgetViewModel(it)
                    .apply {
                        // Only treatment_plan gets its badge set here; other widgets keep their
                        // default.
                        if (this.type == FeedWidgetType.treatment_plan) {
                            isShowBadge = hasHealthPlanUnreadItems
                        }
                    }
            }

        return HomeWidgetsState(
            healthExpertsWidgets,
            feedWidget,
            insuranceProgram,
            greetingResponse.isShowDoctorSearch,
        )
    }
}
