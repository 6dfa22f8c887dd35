/*
 * Drives one news detail screen. On construction it fetches a single news item by session id, and
 * every async result comes back through send as an event that the reducer folds into NewsState.
 * The reducer turns the loaded item into a Content state holding body media, button, like, clinic
 * and share sections, and most later events only adjust that Content. Where Content is expected
 * but the state is Initial or Loading, the pair goes to logUnexpectedState. One-shot UI actions
 * leave through sendEffect or sendEnvelope, while network work runs in viewModelScope, with
 * likeStatusJob as the only mutable field.
 */
package app.media

import androidx.lifecycle.viewModelScope
import app.appointment.buildClinicLayout
import app.appointment.buildClinicLayoutContent
import app.clinic.thumbUrl
import app.di2.UrlHolder
import app.feed.NewsType
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logE
import app.navigation.destinations.Destinations
import app.navigation2.ChatsNavItem
import app.navigation7.Navigator
import app.navigation8.NavigationCommands
import app.network2.toReadableMessage
import app.news.usecase.FetchClinicsUseCase
import app.news.usecase.FetchNewsUseCase
import app.news.usecase.ToggleLikesUseCase
import app.ui.util2.extractYoutubeVideoId
import app.ui.util2.getYoutubeThumbnailUrl
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.logUnexpectedState

/**
 * newsSessionId serves as the id for the news fetch and the clinics fetch, and as storyId when
 * toggling likes.
 */
class NewsViewModelImpl(
    private val newsSessionId: Long,
    private val baseUrl: UrlHolder,
    private val fetchNews: FetchNewsUseCase,
    private val fetchClinics: FetchClinicsUseCase,
    private val toggleLikes: ToggleLikesUseCase,
    private val navigation: NavigationCommands<Destinations>,
    private val activityNavigation: Navigator,
) : BaseViewModel<NewsState, BaseViewModel.NewsEvent, BaseViewModel.NewsEffect>(
    initialState = initialState()
), Loggable by LoggerFactory.create() {

    /**
     * Holds the most recent like-toggle coroutine so the next toggle can cancel it. It stays null
     * until the first toggle that changes the state.
     */
    private var likeStatusJob: Job? = null

    /**
     * Fetching starts during construction, so the first NewsLoaded meets the Loading state that
     * initialState() sets up.
     */
    init {
        loadNews(newsSessionId)
    }

    override val reducer: (NewsState, NewsEvent) -> NewsState = { state, event ->
        when (event) {
            is NewsEvent.NewsLoaded -> when (state) {
                // Only Loading turns NewsLoaded into Content. A NewsLoaded that arrives while
                // Content is already shown goes to logUnexpectedState instead of replacing it.
                NewsState.Loading -> {
                    val body = when (event.news.type) {
                        NewsType.TEXT -> NewsItemState.Empty
                        NewsType.TEXT_AND_IMAGE -> {
                            val square = event.news.squareImage
                            val vertical = event.news.verticalImage
                            val single = event.news.image
                            // Image priority is square, then vertical, then the plain image. For
                            // example, an item with both squareImage and verticalImage gets Square
                            // built from squareImage. An item with no image at all gets Empty.
                            when {
                                square != null -> NewsItemState.Body(
                                    NewsBodyState.Image.Square(square.thumbUrl(baseUrl.url))
                                )

                                vertical != null -> NewsItemState.Body(
                                    NewsBodyState.Image.Vertical(vertical.thumbUrl(baseUrl.url))
                                )

                                // A plain image is shown through the Vertical variant, the same
                                // variant used for verticalImage.
                                single != null -> NewsItemState.Body(
                                    NewsBodyState.Image.Vertical(single.thumbUrl(baseUrl.url))
                                )

                                else -> NewsItemState.Empty
                            }
                        }

                        NewsType.TEXT_AND_VIDEO -> {
                            val url = event.news.videoAndroid
                            // An empty link yields a Video section with Empty media rather than no
                            // section. A whitespace-only link is not empty, so it goes on to id
                            // extraction.
                            if (url.isEmpty()) {
                                NewsItemState.Video(MediaItem.Empty)
                            } else {
                                val videoId = url.extractYoutubeVideoId()
                                // When no video id can be extracted, the link also falls back to
                                // Empty media. Otherwise Data carries the id, the thumbnail URL
                                // and the original link.
                                if (videoId != null) {
                                    val thumbUrl = url.getYoutubeThumbnailUrl()
                                    val item = MediaItem.VideoItem.Data(videoId, thumbUrl, url)
                                    NewsItemState.Video(item)
                                } else {
                                    NewsItemState.Video(MediaItem.Empty)
                                }
                            }
                        }
                    }
                    // The likes field is built from the button fields. The like status itself goes
                    // into comments, driven by isLikable and isLiked.
                    val likes = if (event.news.isButtonVisible) {
                        NewsLikesState.Visible.Button(
                            text = event.news.buttonText,
                            url = event.news.buttonUrl,
                            color = event.news.buttonColor,
                        )
                    } else {
                        NewsLikesState.Hidden
                    }
                    val comments = if (event.news.isLikable) {
                        NewsCommentsState.Visible.Liked(
                            isLiked = event.news.isLiked,
                        )
                    } else {
                        NewsCommentsState.Hidden
                    }
                    // Builds the single clinic section from the item's flags. The separate clinics
                    // list starts empty and is filled only on ErrorResult.
                    val clinic = event.news.clinic.buildClinicLayout(
                        baseUrl = baseUrl,
                        isShowAllClinicsBtn = event.news.isShowViewAllClinics,
                        isShowLayout = event.news.isShowClinicLayout,
                    )
                    val shareData = event.news.shareData
                    // The share section appears only when the item carries shareData.
                    val share = if (shareData != null) {
                        ShareState.Visible(
                            buttonPosition = shareData.buttonPosition,
                            url = shareData.url,
                        )
                    } else {
                        ShareState.Hidden
                    }
                    NewsState.Content(
                        body = body,
                        title = event.news.title,
                        html = event.news.html,
                        likes = likes,
                        comments = comments,
                        clinic = clinic,
                        isLoading = false,
                        clinics = emptyList(),
                        share = share,
                    )
                }

                else -> logUnexpectedState(state, event)
            }

            is NewsEvent.NewsLoadFailed -> {
                // After a failed load the state becomes Initial, which every Content-only event
                // rejects. Only SessionExpired starts a new fetch from here.
                sendEffect(NewsEffect.ShowError(event.error))
                NewsState.Initial
            }

            // Restarts the fetch and returns to Loading, so the fresh NewsLoaded is accepted
            // instead of logged.
            NewsEvent.SessionExpired -> {
                loadNews(newsSessionId)
                initialState()
            }

            NewsEvent.ReferralState -> {
                navigation.navigateBack()
                state
            }

            is NewsEvent.NewsEvent -> {
                // A non-blank URL opens through an effect. A null, empty or whitespace-only URL
                // navigates to the chats item instead.
                val url = event.event.url
                if (url != null && !url.isBlank()) {
                    sendEffect(NewsEffect.OpenUrl(url))
                } else {
                    activityNavigation.navigate(
                        Navigator.Screen.NavItemScreen(
                            navItem = ChatsNavItem,
                        )
                    )
                }
                state
            }

            // Shows liked = true at once and passes the shown value as previousState, so a failure
            // can restore it. For example, with isLiked false, the screen shows true; if the
            // request fails, LikeFailed(false) puts false back.
            NewsEvent.RecommendationState -> when (state) {
                is NewsState.Content -> when (val status = state.comments) {
                    NewsCommentsState.Hidden -> logUnexpectedState(state, event)

                    is NewsCommentsState.Visible.Liked -> {
                        updateLikeStatus(status.isLiked, true)
                        state.copy(
                            comments = NewsCommentsState.Visible.Liked(true),
                        )
                    }
                }

                NewsState.Initial,
                NewsState.Loading -> logUnexpectedState(state, event)
            }

            // The mirror of RecommendationState: it shows not-liked at once and requests false.
            NewsEvent.AppDependencies -> when (state) {
                is NewsState.Content -> when (val status = state.comments) {
                    NewsCommentsState.Hidden -> logUnexpectedState(state, event)

                    is NewsCommentsState.Visible.Liked -> {
                        updateLikeStatus(status.isLiked, false)
                        state.copy(
                            comments = NewsCommentsState.Visible.Liked(false),
                        )
                    }
                }

                NewsState.Initial,
                NewsState.Loading -> logUnexpectedState(state, event)
            }

            is NewsEvent.LikeFailed -> when (state) {
                is NewsState.Content -> {
                    // event.isLiked carries the previousState that updateLikeStatus captured, so
                    // this step undoes the optimistic change.
                    sendEffect(NewsEffect.ShowError(event.error))
                    state.copy(
                        comments = NewsCommentsState.Visible.Liked(event.isLiked),
                    )
                }

                NewsState.Initial,
                NewsState.Loading -> logUnexpectedState(state, event)
            }

            is NewsEvent.LikeChanged -> when (state) {
                is NewsState.Content -> {
                    // Confirms the server result. It normally matches the value already shown
                    // optimistically.
                    state.copy(
                        comments = NewsCommentsState.Visible.Liked(event.isLiked),
                    )
                }

                NewsState.Initial,
                NewsState.Loading -> logUnexpectedState(state, event)
            }

            is NewsEvent.ShareClicked -> {
                // Emits the share effect in any state, without checking for Content.
                sendEffect(NewsEffect.ShareUrl(event.event.url))
                state
            }

            NewsEvent.ErrorResult -> when (state) {
                is NewsState.Content -> {
                    // An empty list counts as not yet loaded, so an empty fetch result makes the
                    // next ErrorResult fetch again. A non-empty cached list is re-sent without a
                    // network call.
                    if (state.clinics.isEmpty()) {
                        loadClinics(newsSessionId)
                        state.copy(isLoading = true)
                    } else {
                        sendEnvelope(
                            EventEnvelope.Single(newsEvent = NewsListEvent.Clinics(state.clinics))
                        )
                        state
                    }
                }

                NewsState.Initial,
                NewsState.Loading -> logUnexpectedState(state, event)
            }

            is NewsEvent.ClinicsLoaded -> {
                when (state) {
                    is NewsState.Content -> {
                        // Sends the list onward and also caches it in state, so later ErrorResult
                        // events reuse it.
                        sendEnvelope(
                            EventEnvelope.Single(newsEvent = NewsListEvent.Clinics(event.items))
                        )
                        state.copy(
                            isLoading = false,
                            clinics = event.items,
                        )
                    }

                    NewsState.Initial,
                    NewsState.Loading -> logUnexpectedState(state, event)
                }
            }

            is NewsEvent.ClinicsLoadFailed -> {
                when (state) {
                    is NewsState.Content -> {
                        // Clears the loading flag but leaves clinics empty, so the next
                        // ErrorResult retries the fetch.
                        sendEffect(NewsEffect.ShowError(event.error))
                        state.copy(
                            isLoading = false,
                        )
                    }

                    NewsState.Initial,
                    NewsState.Loading -> logUnexpectedState(state, event)
                }
            }

            is NewsEvent.ClinicClicked -> {
                when (state) {
                    is NewsState.Content -> {
                        // Opens clinic details for the tapped item's id with fromHistory false.
                        // The screen state stays unchanged.
                        navigation.forwardTo(
                            destination = Destinations.ClinicDetails(
                                params = Destinations.ClinicDetails.Params.Default(
                                    fromHistory = false,
                                    id = event.item.id,
                                )
                            )
                        )
                        state
                    }

                    NewsState.Initial,
                    NewsState.Loading -> logUnexpectedState(state, event)
                }
            }

            is NewsEvent.OpenViewClinicsInfo -> {
                when (state) {
                    is NewsState.Content -> {
                        // Shows the item's HTML text in a dialog and leaves state as is.
                        sendEffect(
                            effect = NewsEffect.OpenDialog(htmlText = event.item.htmlText)
                        )
                        state
                    }

                    NewsState.Initial,
                    NewsState.Loading -> logUnexpectedState(state, event)
                }
            }
        }
    }

    /**
     * On success it sends LikeChanged(neededState). On failure it sends LikeFailed with
     * previousState and a readable message. A null previousState never equals neededState, so the
     * request always launches in that case.
     */
    fun updateLikeStatus(
        previousState: Boolean?,
        neededState: Boolean,
    ) {
        // Cancelling first means only the latest tap's request can report back. A tap that
        // matches the shown state leaves an earlier pending request running and sends no
        // LikeChanged or LikeFailed.
        if (previousState == neededState) return
        likeStatusJob?.cancel()
        likeStatusJob = viewModelScope.launch {
            toggleLikes(
                storyId = newsSessionId,
                isLiked = neededState,
            ).onSuccess {
                send(NewsEvent.LikeChanged(neededState))
            }.onFailure { error ->
                logE(
                    throwable = error,
                    message = "Failed to update likes state"
                )
                send(NewsEvent.LikeFailed(previousState, error.toReadableMessage()))
            }
        }
    }

    private fun loadClinics(
        id: Long,
    ) {
        viewModelScope.launch {
            // Each fetched clinic is converted with buildClinicLayoutContent using the false flag
            // before ClinicsLoaded is sent.
            fetchClinics(id).onSuccess { res ->
                send(NewsEvent.ClinicsLoaded(res.map { it.buildClinicLayoutContent(baseUrl, false) }))
            }.onFailure { error ->
                logE(
                    throwable = error,
                    message = "Failed to get news by session id"
                )
                send(NewsEvent.ClinicsLoadFailed(error.toReadableMessage()))
            }
        }
    }

    /**
     * Called from init and on SessionExpired. No Job is kept, so overlapping calls each send their
     * own result. A second NewsLoaded then meets Content and is logged rather than applied.
     */
    fun loadNews(id: Long) {
        viewModelScope.launch {
            fetchNews(id).onSuccess { res ->
                send(NewsEvent.NewsLoaded(res))
            }.onFailure { error ->
                logE(
                    throwable = error,
                    message = "Failed to get news by session id"
                )
                send(NewsEvent.NewsLoadFailed(error.toReadableMessage()))
            }
        }
    }
}
