package app.media

import app.news.News
import app.ui.state.CardStyles.CardSpec.CardModel

/**
 * The news details store: [app.viewmodel.BaseViewModel] whose sheet events are [NewsListEvent]s,
 * with the news screen's events and effects.
 */
abstract class BaseViewModel<State, Event, Effect>(
    initialState: State,
) : app.viewmodel.BaseViewModel<State, Event, Effect, NewsListEvent>(initialState) {

    /** Hands the envelope's sheet event to the screen. */
    fun sendEnvelope(envelope: EventEnvelope) {
        when (envelope) {
            is EventEnvelope.Single -> sendEvent(mvi.EventEnvelope.Value(envelope.newsEvent))
        }
    }

    sealed interface NewsEvent {
        data class NewsLoaded(val news: News) : BaseViewModel.NewsEvent
        data class NewsLoadFailed(val error: String) : BaseViewModel.NewsEvent
        /** Reload the news. */
        object SessionExpired : BaseViewModel.NewsEvent
        /** Back. */
        object ReferralState : BaseViewModel.NewsEvent
        /** The news button was clicked. */
        data class NewsEvent(val event: NewsLikesState.Visible.Button) : BaseViewModel.NewsEvent
        /** Like. */
        object RecommendationState : BaseViewModel.NewsEvent
        /** Unlike. */
        object AppDependencies : BaseViewModel.NewsEvent
        data class LikeFailed(val isLiked: Boolean?, val error: String) : BaseViewModel.NewsEvent
        data class LikeChanged(val isLiked: Boolean) : BaseViewModel.NewsEvent
        data class ShareClicked(val event: ShareState.Visible) : BaseViewModel.NewsEvent
        /** Show all clinics of the news. */
        object ErrorResult : BaseViewModel.NewsEvent
        data class ClinicsLoaded(val items: List<clinicstate.ReferralState.ClinicContact>) : BaseViewModel.NewsEvent
        data class ClinicsLoadFailed(val error: String) : BaseViewModel.NewsEvent
        data class ClinicClicked(val item: CardModel) : BaseViewModel.NewsEvent
        data class OpenViewClinicsInfo(val item: ClinicsInfo) : BaseViewModel.NewsEvent {
            data class ClinicsInfo(val htmlText: String)
        }
    }

    sealed interface NewsEffect {
        data class ShowError(val error: String) : NewsEffect
        data class OpenUrl(val url: String) : NewsEffect
        data class ShareUrl(val url: String?) : NewsEffect
        data class OpenDialog(val htmlText: String) : NewsEffect
    }
}

/** What the news store hands to the screen's sheet. */
sealed class EventEnvelope {
    data class Single(val newsEvent: NewsListEvent) : EventEnvelope()
}

/** The news screen's sheets. */
sealed interface NewsListEvent {
    data class Clinics(val items: List<clinicstate.ReferralState.ClinicContact>) : NewsListEvent
}

/** The retry that the news error view sends: the reload. */
typealias RetryEvent = BaseViewModel.NewsEvent.SessionExpired
