/*
 * Forwards a promotion id and an urgent-call promotion id, in that order, into a
 * marketing-campaign-clicked dashboard view action.
 */
package doctor.onduty

import app.home.state.DashboardViewModel

class EmcStartOnRangeChanged(private val viewModel: DashboardViewModel) : (Long, Long) -> Unit {
    override fun invoke(promotionId: Long, urgentCallPromotionPrId: Long) {
        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnMarketingCampaignClickedAction(promotionId, urgentCallPromotionPrId))
    }
}
