/*
 * Turns the dashboard's load events into screen states. A successful load stores the paged lists
 * on the view model and maps loyalty status, invoice debt, stories, news and marketing, feed and
 * widgets into one shown state. When the screen is still loading, that state is held back and
 * delivered by a second NextStateChanged event. That second event loads the online doctor state
 * and runs the story auto-start before the state takes effect. A failed load emits a general error
 * effect and moves to ErrorState, and the mapping helpers here also rebuild single blocks for the
 * other reducers.
 */
package app.reducers

import androidx.lifecycle.viewModelScope
import app.clinic.thumbUrl
import app.home.state.DebtBlockState
import app.home.state.DashboardViewModel.Effect
import app.home.state.DashboardViewModel.Event.LoadState
import app.home.state.EmcStartViewModel
import app.home.state.HomeWidget
import app.home.state.MembershipState
import app.home.state.MembershipStatusBlockState
import app.home.state.NewsAndMarketingBlockState
import app.home.state.NewsAndMarketingBlockState.NewsAndMarketingItem.NewsAndMarketingContentItem
import app.home.state.ScreenState
import app.home.state.ScreenState.ErrorState
import app.home.state.ScreenState.LoadingState
import app.home.state.StoriesBlockState
import app.home.state.StoryState
import app.home.state.WidgetWithBadge
import app.model.MarketingStorySessionModel
import app.model.WidgetModel
import app.models.FeedEvent
import app.models.FeedEventType
import app.ui.state.Amount
import app.ui.state.MembershipStatus
import app.ui.state.toMembershipStatus
import app.ui.util2.getYoutubeThumbnailUrl
import feed.mapper.buildFeed
import app.navigation7.Navigator.Screen
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.logUnexpectedState
import me.ondoc.data.models.Currency

/**
 * Delay in milliseconds before the prepared state is dispatched, applied only when at least one
 * block will be absent.
 */
private const val MIN_VISUALIZATION_MS = 400L

fun EmcStartViewModel.reduceOnScreenDataLoadEvent(
    state: ScreenState,
    event: LoadState,
): ScreenState = when (event) {
    is LoadState.LoadSucceeded -> {
        // These are stored on every successful load whatever the current state, including the
        // ErrorState case below that shows none of the new content.
        newsAndMarketingPagedList = event.newsAndMarketing
        feedPagedList = event.feed
        archiveFeedPagedList = event.archiveFeed
        // The first four widgets go to the lane and up to the last four of the rest to the block,
        // so none repeat. With six widgets, indices 0–3 fill the lane and 4–5 fill the block.
        val (widgetsLane, widgetsBlock) = event.widgets.partitionCards()
        // A missing loyalty status, a missing tier level or one mapped to Unknown all give
        // NonActivated. Any known tier keeps both the tier and the points count, so a Gold tier
        // with 120 points gives Activated(Gold, 120).
        val membershipState = event.loyaltyStatus?.let { loyaltyStatus ->
            when (val status = loyaltyStatus.tierLevel?.toMembershipStatus()) {
                null, MembershipStatus.Unknown -> MembershipState.NonActivated
                MembershipStatus.Basic,
                MembershipStatus.Platinum,
                MembershipStatus.Silver,
                MembershipStatus.Gold,
                -> MembershipState.Activated(status, loyaltyStatus.pointsCount)
            }
        } ?: MembershipState.NonActivated
        // The flow's current value is read once here, so later changes to the flow don't reach
        // this state until the next load.
        val showActiveMembershipStub =
            vpnProvider.loadingFlow.value as Boolean
        val widgetsStub = MembershipStatusBlockState(
            balanceBlockState = membershipState,
            vpnIconShown = showActiveMembershipStub,
        )
        // The debt block appears only for a positive ruble debt. A missing summary or a debt of
        // 0.0 or less gives null and hides the block, while 150.0 rubles gives a block holding
        // both the currency amount and the unit amount.
        val debtState = event.invoiceSummary?.run {
            if (completedServicesDebtRub <= 0.0) {
                null
            } else {
                DebtBlockState(
                    debtInCurrency = Amount.CurrencyAmount(completedServicesDebtRub, Currency.RUB),
                    debtInUnits = Amount.UnitAmount(completedServicesDebtUnit),
                )
            }
        }
        // Each of these is null when its source yields no items, and a null here marks that block
        // as absent during the first load.
        val photos = event.stories.toPhotoList(baseUrl.url)
        val storyFeed: NewsAndMarketingBlockState? = event.newsAndMarketing.items.toStoryFeed(baseUrl.url)
        // The archive feed's items are passed as cylaNia while isArchive stays false, so the main
        // feed is built with the archived items at hand.
        val feed = event.feed.items.buildFeed(
            baseUrl = baseUrl.url,
            zoneId = tzProvider.zoneId(),
            jsonConfig = jsonConfig,
            currentLocale = localeProvider.locale,
            cylaNia = event.archiveFeed.items,
            isArchive = false,
        )
        // The state is built in full before checking the current state, so the same value is
        // either returned directly or carried through NextStateChanged.
        val nextState = ScreenState.ScreenShownState(
            statusBlockState = widgetsStub,
            debtBlockState = debtState,
            widgetsLane = widgetsLane,
            widgetsBlock = widgetsBlock,
            storiesBlockState = photos,
            newsAndMarketingBlockState = storyFeed,
            feedBlockState = feed,
            isBlockingLoading = false,
            isOnlineDoctorSheetShown = false,
        )

        // From LoadingState the content isn't shown at once. This branch returns a LoadingState
        // describing which blocks will be present, and the coroutine dispatches the prepared state
        // afterwards.
        when (state) {
            is LoadingState -> {
                // Each of these flags is true when that block is null in the prepared state. With
                // no debt but every other block present, only the first is true, so shouldAnimate
                // is true and the dispatch waits 400 ms.
                val isDebtChanged = nextState.debtBlockState == null
                val isStoriesChanged = nextState.storiesBlockState == null
                val isFeedNewsChanged = nextState.newsAndMarketingBlockState == null
                val isFeedChanged = nextState.feedBlockState == null
                val shouldAnimate =
                    isDebtChanged || isStoriesChanged || isFeedNewsChanged || isFeedChanged
                // Waits briefly before showing the content when some block is missing
                viewModelScope.launch {
                    // When all four blocks are present there is no delay, but the dispatch still
                    // runs in a new coroutine, after this reducer has returned.
                    if (shouldAnimate) {
                        delay(MIN_VISUALIZATION_MS)
                    }
                    // The follow-up event reaches the NextStateChanged branch and carries the same
                    // stories list the state was built from, for the auto-start.
                    dispatch(
                        LoadState.NextStateChanged(
                            nextState = nextState,
                            stories = event.stories,
                        )
                    )
                }
                // The shown flags are the inverse of the absent flags, telling the loading view
                // which blocks the coming state will contain.
                LoadingState(
                    isDebtBlockShown = !isDebtChanged,
                    isStoriesBlockShown = !isStoriesChanged,
                    isNewsAndMarketingBlockShown = !isFeedNewsChanged,
                    isFeedBlockShown = !isFeedChanged,
                )
            }

            // A load result arriving while in ErrorState is logged as unexpected rather than
            // shown.
            ErrorState -> logUnexpectedState(state, event)
            is ScreenState.ScreenShownState -> {
                // When the screen is already shown, the state is replaced at once, with no delay
                // and no follow-up event. Online doctor loading and story auto-start therefore
                // don't run on this path, and a refresh only gets its end effect.
                if (event.isRefreshing) {
                    emitEffect(Effect.EndRefreshEffect)
                }
                nextState
            }
        }
    }

    is LoadState.NextStateChanged -> {
        // Both calls run only when the deferred state lands, which happens only after a load that
        // started from LoadingState.
        loadOnlineDoctorState()
        performStoryAutoStartIfNeeded(stories = event.stories)
        event.nextState
    }

    is LoadState.LoadFailed -> {
        // The error effect carries the cause, and any current state, shown content included, is
        // replaced by ErrorState.
        emitEffect(Effect.ShowGeneralErrorEffect(event.cause))
        ErrorState
    }
}

/**
 * Runs in its own coroutine and first marks every given session as watched. It then opens the
 * first unread auto-start story whose id the store doesn't report as liked, so at most one story
 * opens per call and none if nothing matches.
 */
private fun EmcStartViewModel.performStoryAutoStartIfNeeded(stories: List<MarketingStorySessionModel>) {
    viewModelScope.launch {
        val allSessionIds = stories.map(MarketingStorySessionModel::id)
        autoStartedStoriesStore.markStoriesWatched(allSessionIds)

        val twoDaysStory = stories.filter { it.isUnread && it.story.isAutoStartEnabled }
        twoDaysStory
            .firstOrNull { !autoStartedStoriesStore.isStoryLiked(it.id) }
            ?.id
            ?.also { sessionId ->
                activityNavigation.navigate(Screen.Story(sessionId))
                // Called only for the session just navigated to, after the navigation call.
                autoStartedStoriesStore.unlikeStory(sessionId)
            }
    }
}

/**
 * Builds the news and marketing block from the feed events, or null when it has no items.
 * */
fun List<FeedEvent>.toStoryFeed(baseUrl: String): NewsAndMarketingBlockState? {
    // Only NEWS and CAMPAIGN events produce items. Every other type maps to null and is dropped,
    // and the kept items stay in input order.
    val items = mapNotNull { item ->
        when (item.type) {
            FeedEventType.NEWS -> item.newsEntry?.run {
                val newsModel = news
                if (newsModel != null) {
                    // A non-blank video URL takes priority and gives a YouTube thumbnail,
                    // otherwise the image's thumbnail is used. Either may be null, leaving the
                    // item without an image.
                    val thumb = if (newsModel.videoUrl.orEmpty().isNotBlank()) {
                        newsModel.videoUrl?.let { it.getYoutubeThumbnailUrl() }
                    } else {
                        newsModel.image?.run {
                            thumbUrl(baseUrl)
                        }
                    }
                    // The badge shows while the feed event hasn't been viewed.
                    NewsAndMarketingContentItem.NewsItem(
                        newsId = id,
                        title = newsModel.title,
                        imageUrl = thumb,
                        isBadgeShown = !item.isViewed,
                    )
                } else {
                    null
                }
            }

            // A campaign without a clinic is dropped, because the return from run makes the whole
            // entry null.
            FeedEventType.CAMPAIGN -> item.campaignEntry?.run {
                NewsAndMarketingContentItem.MarketingItem(
                    campaignId = id,
                    title = campaign.name,
                    imageUrl = campaign.image?.thumbUrl(baseUrl),
                    isBadgeShown = !item.isViewed,
                    clinicId = clinic?.id ?: return@run null,
                )
            }

            // These types are listed one by one instead of using else, so a new FeedEventType
            // value must be placed here before this when compiles.
            FeedEventType.EVENT,
            FeedEventType.EVENT_REMINDER,
            FeedEventType.SURVEY,
            FeedEventType.MEDICAL_SURVEY,
            FeedEventType.REVIEW,
            FeedEventType.NOTIFICATION,
            FeedEventType.PROFILE_RELATION,
            FeedEventType.DOCTOR_MEDICAL_CARD_ACCESS,
            FeedEventType.UPCOMING_VIDEO_CHAT,
            FeedEventType.LOYALTY_PROGRAM_TERMS,
            FeedEventType.MEDICAMENT_RECEPTION_STOPPED,
            FeedEventType.MEDICAMENT_RECEPTION_ADDED,
            FeedEventType.MEDICAMENT_RECEPTION_ACTIVATE,
            -> null
        }
    }
    val marketingBlockState = NewsAndMarketingBlockState(newsAndMarketingItems = items)
    // An empty item list gives null, which hides the block and counts as a missing block during
    // the first load.
    return if (marketingBlockState.newsAndMarketingItems.isNotEmpty()) {
        marketingBlockState
    } else {
        null
    }
}

/**
 * A story becomes a tile only when its preview yields a thumbnail URL. If none do, or the list is
 * empty, the result is null rather than an empty block.
 */
fun List<MarketingStorySessionModel>.toPhotoList(baseUrl: String): StoriesBlockState? {
    return mapNotNull { item ->
        val thumbnailUrl = item.story.preview.thumbUrl(baseUrl)
        thumbnailUrl?.let {
            StoryState(
                storyId = item.id,
                imageUrl = it,
                isIndicatedAsNew = item.isUnread,
            )
        }
    }
        .takeIf { it.isNotEmpty() }
        ?.let(::StoriesBlockState)
}

/**
 * Splits the widgets into the lane tiles and the block tiles.
 * */
fun List<WidgetModel>.partitionCards(): Pair<PersistentList<WidgetWithBadge>, PersistentList<WidgetWithBadge>> {
    // With 3 widgets the lane gets indices 0–2 and the block is empty, since size − 4 = −1 is
    // coerced to 0. With 10 widgets the lane gets 0–3 and takeLast(4) gives 6–9, so 4–5 appear in
    // neither list. Widgets dropped by toCardTiles make either list shorter than the widgets
    // taken.
    return take(4).toCardTiles() to takeLast((size - 4).coerceIn(0, 4)).toCardTiles()
}

/**
 * Maps the widgets to tiles, skipping QR code and ESIA widgets without their data.
 * */
private fun List<WidgetModel>.toCardTiles() = mapNotNull { item ->
    when (item.type) {
        WidgetModel.Type.MEDICAL_CARD -> WidgetWithBadge(HomeWidget.MedicalCard(true), item.isNew)
        WidgetModel.Type.MEDICAL_CARD_STUB -> WidgetWithBadge(HomeWidget.MedicalCard(false), item.isNew)
        WidgetModel.Type.ANALYSIS_STATUS -> WidgetWithBadge(HomeWidget.AnalysisStatus, item.isNew)
        WidgetModel.Type.TREATMENT_PLAN -> WidgetWithBadge(HomeWidget.DorsaLio(true), item.isNew)
        WidgetModel.Type.TREATMENT_PLAN_STUB -> WidgetWithBadge(HomeWidget.DorsaLio(false), item.isNew)
        WidgetModel.Type.PATIENT_FORM_LINK -> WidgetWithBadge(HomeWidget.PatientSurvey, item.isNew)
        WidgetModel.Type.VACCINATION -> WidgetWithBadge(HomeWidget.VaccinationAppointment, item.isNew)
        WidgetModel.Type.EVENTS -> WidgetWithBadge(HomeWidget.Events, item.isNew)
        WidgetModel.Type.HEALTH_STRATEGY -> WidgetWithBadge(HomeWidget.HealthPlan, item.isNew)
        // A QR code widget without a code or without content is dropped.
        WidgetModel.Type.QR_CODE -> item.qrCode?.content
            ?.let { qrCodeString -> WidgetWithBadge(HomeWidget.QrCode(qrCodeString), item.isNew) }

        WidgetModel.Type.HOUSE_CALL -> WidgetWithBadge(HomeWidget.DoctorDraneLio, item.isNew)
        // An ESIA widget without its data is dropped. Otherwise the tile carries whether the
        // account is linked.
        WidgetModel.Type.ESIA -> item.esia?.let { esiaItem ->
            WidgetWithBadge(
                widget = HomeWidget.Esia(isAccountLinked = esiaItem.isLinked),
                isBadgeShown = item.isNew,
            )
        }

        WidgetModel.Type.LINK_TO_CLINIC -> WidgetWithBadge(
            widget = HomeWidget.LinkToClinic,
            isBadgeShown = item.isNew,
        )
    }
}
    .asIterable()
    .toPersistentList()
