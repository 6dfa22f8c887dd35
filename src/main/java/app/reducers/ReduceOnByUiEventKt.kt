/*
 * Turns each screen view action into the next ScreenState and starts the side work it needs: data
 * loads, navigation, analytics, one-shot effects and paged loading for the feed and the news
 * block. Most branches return the incoming state unchanged and act only through the view model's
 * dispatchers and coroutines. A few branches build a changed copy of ScreenShownState, such as
 * badge updates, removal of a dismissed card or an appended loading placeholder. Actions that need
 * loaded content but arrive in ErrorState or LoadingState go to logUnexpectedState, and its return
 * value becomes the result. The isListExpanded flag links story clicks to the next lifecycle
 * start.
 */
package app.reducers

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import app.booking.state3.FeedBlockState
import app.home.state.DashboardViewModel.Effect
import app.home.state.DashboardViewModel.Event
import app.home.state.EmcStartViewModel
import app.home.state.HomeWidget
import app.home.state.NewsAndMarketingBlockState
import app.home.state.ScreenState
import app.logging.Logger2
import app.navigation7.Navigator as ActivityNavigation
import app.navigation.destinations.Destination
import app.navigation.destinations.Destinations
import app.navigation2.EventsNavItem
import app.navigation2.LoyaltyNavItem
import app.network2.toReadableMessage
import doctor.onduty.DoctorOnDutyEvent
import feed.handleFeedCardAction
import kotlinx.coroutines.launch
import logging.logUnexpectedState
import navigation.badge.NavigationEvent
import patient.DoctorsAndClinicsAccess
import app.utils.flowableAsCoroutine as asCoroutine
import store.launchWithResult

@Suppress("ComplexMethod")
fun EmcStartViewModel.reduceOnByUiEvent(
  state: ScreenState,
  event: Event.ViewAction
): ScreenState { return when (event) {
  Event.ViewAction.OnRetryClickedAction -> {
    // A retry from the error screen starts over as a first load: it shows a fresh LoadingState
    // with every block flagged visible and loads without refresh mode.
    val updatedState = ScreenState.LoadingState(
      isDebtBlockShown = true,
      isStoriesBlockShown = true,
      isNewsAndMarketingBlockShown = true,
      isFeedBlockShown = true,
    )
    loadScreenData(isRefreshing = false)
    updatedState
  }

  Event.ViewAction.OnRefreshRequestedAction -> {
    // Pull-to-refresh keeps the current content on screen and reloads it in refresh mode instead
    // of switching to a loading state.
    loadScreenData(isRefreshing = true)
    state
  }

  Event.ViewAction.OnLifecycleStartAction -> {
    Analytics.track("Main screen view")

    // The archive paged list is started here and stopped in the lifecycle stop branch, so the two
    // calls stay paired with the screen's visibility.
    archiveFeedPagedList.onStart()
    // isListExpanded is set only when a story is opened, so returning from a story refreshes the
    // stories once and then clears the flag.
    if (isListExpanded) {
      isListExpanded = false
      refreshStories()
    }

    // Widgets, feed and the online doctor state are refreshed only when content is already shown;
    // during loading or error the full load supplies them.
    when (state) {
      is ScreenState.ScreenShownState -> refreshWidgets()
      ScreenState.ErrorState, is ScreenState.LoadingState -> Unit
    }
    when (state) {
      is ScreenState.ScreenShownState -> refreshFeed()
      ScreenState.ErrorState, is ScreenState.LoadingState -> Unit
    }
    when (state) {
      is ScreenState.ScreenShownState -> loadOnlineDoctorState()
      ScreenState.ErrorState -> Unit
      is ScreenState.LoadingState -> Unit
    }
    // Clearing counter session data is a suspend call, so it runs in viewModelScope rather than
    // blocking the reducer.
    viewModelScope.launch {
      notificationsCountersInteractor.clearSessionData()
    }
    state
  }

  Event.ViewAction.OnLifecycleStopAction -> {
    archiveFeedPagedList.onStop()
    state
  }

  Event.ViewAction.OnBackRequestedAction -> {
    viewModelScope.launch {
      rootNavigation.clearStack()
    }
    state
  }

  Event.ViewAction.OnMembershipStatusClickedAction -> {
    // Opens the loyalty section through the legacy dispatcher, using that nav item's id and title
    // with no extra data or source.
    legacyHomeScreenEventsDispatcher.onEvent(
      NavigationEvent.OnGoToScreenRequested(
        screenId = LoyaltyNavItem.navItemId,
        title = LoyaltyNavItem.titleResId,
        data = null,
        source = null
      )
    )
    state
  }

  Event.ViewAction.OnSosClickedAction -> {
    Analytics.track("SOS click")
    // Starting the call is left to the UI as an effect, because the reducer has no access to the
    // platform.
    sendEffect(Effect.StartEmergencyCallEffect)
    state
  }

  Event.ViewAction.OnVpnIconClickedAction -> {
    sendEffect(Effect.ShowVpnPopupEffect)
    state
  }

  is Event.ViewAction.ConsultationTypeAction -> {
    // The inner when covers both subtypes of the sealed action, so each one picks its own booking
    // screen with the same origin label.
    activityNavigation.navigate(
      when (event) {
        Event.ViewAction.ConsultationTypeAction.ClinicVisitAction -> ActivityNavigation.Screen.ClinicVisitAppointmentBooking(
          eventOrigin = "Здоровье"
        )

        Event.ViewAction.ConsultationTypeAction.OnlineConsultationAction -> ActivityNavigation.Screen.OnlineConsultationBooking(
          eventOrigin = "Здоровье",
        )
      }
    )
    state
  }

  Event.ViewAction.OnDebtClickedAction -> {
    // rootNavigation calls are launched in viewModelScope throughout this function, while
    // activityNavigation and navigation are called directly.
    viewModelScope.launch {
      rootNavigation.navigate(Destination.PatientDestination.Finances, eventOrigin = "Здоровье")
    }
    state
  }

  is Event.ViewAction.OnWidgetClickedAction -> {
    // Each widget maps to exactly one target; every branch ends in the shared return of the
    // unchanged state.
    when (event.widget) {
      HomeWidget.AnalysisStatus -> {
        viewModelScope.launch {
          rootNavigation.navigate(
            Destination.AnalysisDestination.EmcAnalysisStatus,
            eventOrigin = "Здоровье",
          )
        }
      }

      HomeWidget.DoctorDraneLio -> {
        activityNavigation.navigate(ActivityNavigation.Screen.ClinicSource(clinicId = null, source = "Здоровье"))
      }

      is HomeWidget.Esia -> {
        activityNavigation.navigate(ActivityNavigation.Screen.SourceScreen(source = "Здоровье"))
      }

      is HomeWidget.Events -> {
        viewModelScope.launch {
          rootNavigation.navigate(EventsNavItem.section, eventOrigin = "Здоровье")
        }
      }

      is HomeWidget.HealthPlan -> {
        viewModelScope.launch {
          rootNavigation.navigate(
            Destination.PatientDestination.EmcHealthPlan(source = "Здоровье"),
            eventOrigin = "Здоровье",
          )
        }
      }

      HomeWidget.LinkToClinic -> {
        viewModelScope.launch {
          // The cached family user decides the target: DENIED access leads to the access-denied
          // screen and any other value opens Home. A cache failure is only logged, so the tap does
          // nothing visible.
          familyUserInteractor.getFamilyUserFromCache().fold(
            onSuccess = {
              if (it.doctorsAndClinicsAccess == DoctorsAndClinicsAccess.DENIED) {
                rootNavigation.navigate(
                  Destination.AccessDestination.AccessDenied,
                  eventOrigin = "Здоровье",
                )
              } else {
                activityNavigation.navigate(ActivityNavigation.Screen.Home())
              }
            },
            onFailure = {
              Logger2.error(
                tag = loggerTag,
                throwable = it,
                message = "Failed to retrieve family user from cache"
              )
            }
          )
        }
      }

      is HomeWidget.MedicalCard -> {
        viewModelScope.launch {
          rootNavigation.navigate(
            Destination.AccessDestination.MedicalCard,
            eventOrigin = "Здоровье",
          )
        }
      }

      HomeWidget.PatientSurvey -> {
        // The configured form URL is used when present; otherwise the link falls back to a fixed
        // address.
        sendEffect(Effect.OpenLinkEffect(jsonConfig.patientFormUrl ?: "https://clinic.example/patient-form/"))
      }

      is HomeWidget.QrCode -> {
        // The scanned code travels with the effect, so the UI receives the widget's own value.
        sendEffect(Effect.ScanQrCodeEffect(event.widget.code))
      }

      is HomeWidget.DorsaLio -> {
        viewModelScope.launch {
          rootNavigation.navigate(
            Destination.PatientDestination.TreatmentPlan,
            eventOrigin = "Здоровье",
          )
        }
      }

      HomeWidget.VaccinationAppointment -> {
        activityNavigation.navigate(ActivityNavigation.Screen.EmcScreen.EmcAction.VaccinationRequest)
      }
    }
    state
  }

  is Event.ViewAction.OnStoryClickedAction -> {
    // Set before navigating so the next lifecycle start knows to refresh the stories.
    isListExpanded = true
    activityNavigation.navigate(ActivityNavigation.Screen.Story(event.storyId))
    state
  }

  is Event.ViewAction.OnDoctorChatRequestedAction -> when (state) {
    is ScreenState.ScreenShownState -> {
      // The chat room is fetched in the background, and launchWithResult turns success or failure
      // into a ChatRoomResult event. Meanwhile the returned state turns on blocking loading.
      launchWithResult(
        operation = { fetchDoctorChatRoom(event.doctorId) },
        onSuccess = { Event.ChatRoomResult.ChatRoomSuccess(it) },
        onFailure = { Event.ChatRoomResult.ChatRoomFailure(it.toReadableMessage()) }
      )

      state.copy(
        isBlockingLoading = true
      )
    }

    ScreenState.ErrorState, is ScreenState.LoadingState -> {
      logUnexpectedState(state, event = event)
    }
  }

  is Event.ViewAction.OnCancelOnlineAppointmentAction -> {
    // The doctor-on-duty flow is told that a request is in progress before the cancel starts; the
    // outcome comes back as an ActionResult event.
    doctorOnlineEventsDispatcher.onEvent(DoctorOnDutyEvent.OnDoctorOnDutyAppointmentRequestProcess(true))
    launchWithResult(
      operation = { cancelOnlineAppointment.cancel(event.model).asCoroutine() },
      onSuccess = { Event.ActionResult.SuccessResult },
      onFailure = { Event.ActionResult.FailureResult(it.toReadableMessage()) }
    )
    state
  }

  is Event.ViewAction.OnClinicClickedAction -> {
    navigation.forwardTo(
      Destinations.Clinic(
        arguments = Destinations.Clinic.Details.Clinic(
          fromHomeServiceFeed = false,
          idClinic = event.clinicState.id
        )
      )
    )
    state
  }

  Event.ViewAction.OnEmcMainClickedAction -> {
    navigation.forwardTo(Destinations.Emc.Main.DestinationEleven)
    state
  }

  is Event.ViewAction.OnFeedCardActionClickedAction -> when (state) {
    ScreenState.ErrorState, is ScreenState.LoadingState -> {
      logUnexpectedState(state, event = event)
    }

    is ScreenState.ScreenShownState -> {
      // The feed card handler gets both navigators, the current state, the event and this view
      // model, and the state is returned unchanged afterwards.
      handleFeedCardAction(event.action, activityNavigation, navigation, state, event, this)
      state
    }
  }

  is Event.ViewAction.OnDoctorClickedAction -> {
    navigation.forwardTo(Destinations.Doctor(event.doctorState.id))
    state
  }

  is Event.ViewAction.OnVideoEventClickedAction -> {
    // skipIfReady is set to true for this waiting screen.
    activityNavigation.navigate(ActivityNavigation.Screen.VideoSessionAwait(event.feedCard.eventId, skipIfReady = true))
    state
  }

  is Event.ViewAction.OnNewsClickedAction -> when (state) {
    is ScreenState.ScreenShownState -> {
      // This return leaves the whole function, so a missing news block yields the current state
      // with no navigation.
      if (state.newsAndMarketingBlockState == null) return state

      val newsBlockState = state.newsAndMarketingBlockState
      // Mark the opened news item as read
      val newItems = newsBlockState.newsAndMarketingItems.map {
        when (it) {
          is NewsAndMarketingBlockState.NewsAndMarketingItem.NewsAndMarketingContentItem.NewsItem ->
            if (it.newsId == event.newsId) it.copy(isBadgeShown = false) else it

          is NewsAndMarketingBlockState.NewsAndMarketingItem.NewsAndMarketingContentItem.MarketingItem,
          NewsAndMarketingBlockState.NewsAndMarketingItem.ErrorItem,
          NewsAndMarketingBlockState.NewsAndMarketingItem.ShimItem -> it
        }
      }
      val newState = state.copy(
        newsAndMarketingBlockState = newsBlockState.copy(
          newsAndMarketingItems = newItems
        )
      )
      // Navigation happens after the new state is built, and the returned state already shows the
      // item as read.
      activityNavigation.navigate(ActivityNavigation.Screen.NewsDetailScreen(event.newsId))
      newState
    }

    ScreenState.ErrorState, is ScreenState.LoadingState -> {
      logUnexpectedState(state, event = event)
    }
  }

  is Event.ViewAction.OnMarketingCampaignClickedAction -> when (state) {
    is ScreenState.ScreenShownState -> {
      if (state.newsAndMarketingBlockState == null) return state

      val newsBlockState = state.newsAndMarketingBlockState
      // Mark the opened campaign as read
      val newItems = newsBlockState.newsAndMarketingItems.map {
        // Same pattern as news clicks, but only the marketing item whose campaignId matches loses
        // its badge.
        when (it) {
          is NewsAndMarketingBlockState.NewsAndMarketingItem.NewsAndMarketingContentItem.MarketingItem ->
            if (it.campaignId == event.campaignId) it.copy(isBadgeShown = false) else it

          is NewsAndMarketingBlockState.NewsAndMarketingItem.NewsAndMarketingContentItem.NewsItem,
          NewsAndMarketingBlockState.NewsAndMarketingItem.ErrorItem,
          NewsAndMarketingBlockState.NewsAndMarketingItem.ShimItem -> it
        }
      }
      val newState = state.copy(
        newsAndMarketingBlockState = newsBlockState.copy(
          newsAndMarketingItems = newItems
        )
      )
      activityNavigation.navigate(ActivityNavigation.Screen.ClinicCampaign(event.clinicId, event.campaignId))
      newState
    }

    ScreenState.ErrorState, is ScreenState.LoadingState -> {
      logUnexpectedState(state, event = event)
    }
  }

  Event.ViewAction.OnNewsRetryClickedAction -> when (state) {
    is ScreenState.ScreenShownState -> {
      // Drop error and shim items, then request the next page again
      val newState = state.copy(
        newsAndMarketingBlockState = state.newsAndMarketingBlockState?.let {
          // Only content items are kept. The end-of-news branch skips loading while any error or
          // shim item is in the list, so they are removed before the next page is asked for.
          it.copy(
            newsAndMarketingItems = it.newsAndMarketingItems
              .filterIsInstance<NewsAndMarketingBlockState.NewsAndMarketingItem.NewsAndMarketingContentItem>()
          )
        }
      )
      onEvent(Event.ViewAction.OnEndOfNewsReachedAction)
      newState
    }

    ScreenState.ErrorState, is ScreenState.LoadingState -> {
      logUnexpectedState(state, event = event)
    }
  }

  is Event.ViewAction.OnSwipeToDismissFeedAction -> when (state) {
    ScreenState.ErrorState -> {
      logUnexpectedState(state, event = event)
    }

    is ScreenState.LoadingState -> {
      logUnexpectedState(state, event = event)
    }

    is ScreenState.ScreenShownState -> {
      val feedBlock = state.feedBlockState

      if (feedBlock != null) {
        // Looks up the first card with the dismissed id; if none matches, cardToRemove is null and
        // the filter below keeps every item.
        val cardToRemove = feedBlock.items
          .filterIsInstance<FeedBlockState.Item.Card>()
          .firstOrNull { it.id == event.feedId }

        // The flag makes the filter drop only the first item equal to cardToRemove. For example,
        // with items [A, B, A] where both A entries are equal, the result is [B, A].
        var removed = false
        val newItems = feedBlock.items.filter {
          if (removed) {
            true
          } else if (it != cardToRemove) {
            true
          } else {
            removed = true
            false
          }
        }

        val newFeedBlockState = feedBlock.copy(
          items = newItems
        )

        val newState = state.copy(
          feedBlockState = newFeedBlockState
        )

        // hideFeed is called with the event's id even when no matching card was found in the list.
        hideFeed(event.feedId)

        newState
      } else {
        // A dismiss with no feed block is logged as unexpected, and the logger's returned state is
        // used.
        logUnexpectedState(state, event = event)
      }
    }
  }

  Event.ViewAction.OnEndOfFeedReachedAction -> when (state) {
    is ScreenState.ScreenShownState -> {
      if (state.feedBlockState == null) return state

      val feedBlockState = state.feedBlockState
      // An Error or Loading item means a page load failed or is still running, so no new request
      // starts until that item is cleared.
      val hasErrorOrShim = feedBlockState.items.any {
        it is FeedBlockState.Item.Error || it is FeedBlockState.Item.Loading
      }
      // Loads only when the list is idle and more pages exist. Example: [Card1, Card2] on a
      // non-final page becomes [Card1, Card2, Loading] and one request starts; a second call sees
      // Loading and returns the state unchanged.
      if (!hasErrorOrShim && !feedPagedList.isLastPage) {
        val newItems = feedBlockState.items.filterIsInstance<FeedBlockState.Item.Card>() +
          FeedBlockState.Item.Loading
        val newFeedBlockState = feedBlockState.copy(
          items = newItems
        )
        val newState = state.copy(
          feedBlockState = newFeedBlockState
        )
        launchWithResult(
          operation = { feedPagedList.loadNextPage() },
          onSuccess = { Event.WidgetsPageResult.WidgetsPageSuccess(it.data) },
          onFailure = { Event.WidgetsPageResult.WidgetsPageFailure(it.toReadableMessage()) },
        )
        newState
      } else {
        state
      }
    }

    // Reaching the end of the feed before content is shown is not treated as an error; the state
    // is returned unchanged.
    ScreenState.ErrorState, is ScreenState.LoadingState -> state
  }

  Event.ViewAction.OnEndOfNewsReachedAction -> when (state) {
    is ScreenState.ScreenShownState -> {
      if (state.newsAndMarketingBlockState == null) return state

      val newsBlockState = state.newsAndMarketingBlockState
      // The news block uses the same guard as the feed: an ErrorItem or ShimItem blocks further
      // page requests.
      val hasErrorOrShim = newsBlockState.newsAndMarketingItems.any {
        it is NewsAndMarketingBlockState.NewsAndMarketingItem.ErrorItem ||
          it is NewsAndMarketingBlockState.NewsAndMarketingItem.ShimItem
      }
      if (!hasErrorOrShim && !newsAndMarketingPagedList.isLastPage) {
        // Keeps the content items and appends one ShimItem as the placeholder for the page being
        // loaded.
        val newItems = newsBlockState.newsAndMarketingItems
          .filterIsInstance<NewsAndMarketingBlockState.NewsAndMarketingItem.NewsAndMarketingContentItem>() +
          NewsAndMarketingBlockState.NewsAndMarketingItem.ShimItem
        val newNewsBlockState = newsBlockState.copy(
          newsAndMarketingItems = newItems
        )
        val newState = state.copy(
          newsAndMarketingBlockState = newNewsBlockState
        )
        launchWithResult(
          operation = { newsAndMarketingPagedList.loadNextPage() },
          onSuccess = { Event.FeedPageResult.FeedPageSuccess(it.data) },
          onFailure = { Event.FeedPageResult.FeedPageFailure(it.toReadableMessage()) },
        )
        newState
      } else {
        state
      }
    }

    ScreenState.ErrorState, is ScreenState.LoadingState -> state
  }
}
}
