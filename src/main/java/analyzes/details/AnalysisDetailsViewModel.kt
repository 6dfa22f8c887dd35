/*
 * Loads one analysis with the clinics that offer it and turns it into a screen model. It also
 * handles every user and loading event through a single reducer. Coroutines started from init and
 * from the reducer post their results back through dispatch as events such as Details,
 * CartIdsLoaded, LocationAcquired, ClinicsLoaded or ClinicsFailed, and reduce maps each event onto
 * new Content. Navigation, effects and further loads are started from inside reduce. Two pieces of
 * mutable state outlive single reductions: the full clinic list captured when Details is reduced,
 * and the latest cart ids from the cart flow. Most clinic and location events expect Content.Model
 * and go to unexpectedState otherwise.
 */
package analyzes.details

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import app.analyzes.destination.Destination
import app.locale.LocaleProvider
import app.logging.Loggable
import app.logging.logError
import app.logging.logger
import app.navigation8.NavigationCommands
import app.pricing.ClinicDetails
import app.pricing.ClinicMarker
import app.ui.util2.formatPrice as format
import app.ui.util2.toMoney
import cart.CartInteractor
import cart.AvailabilityChecker
import cart.GetSingleAnalysisUseCase
import geo.Coordinates
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.ondoc.platform.config.AnalyzesShowcaseTestPlace
import me.ondoc.platform.config.JsonConfig

/**
 * Starts in Content.Loading and logs through the logger delegate. The injected use cases supply
 * analysis data, cart state and the nearby-clinic lookup.
 */
internal class AnalysisDetailsViewModelImpl(
    private val jsonConfig: JsonConfig,
    private val resources: Resources,
    private val acquireLocation: LocationAcquirer,
    private val destination: Destination.AnalysisDetails,
    private val localeProvider: LocaleProvider,
    private val getAnalysisDetails: GetSingleAnalysisUseCase,
    private val cartInteractor: CartInteractor,
    private val getAllClinicsWithAnalysis: AvailabilityChecker,
    private val navigation: NavigationCommands<Destination>
) : AnalyzesShowcase(AnalyzesShowcase.Content.Loading), Loggable by logger() {

    /**
     * Hands the private reduce function to the base class as its reducer, so every dispatched
     * event passes through it.
     */
    override val reducer: (Content, Event) -> Content = ::reduce

    /**
     * Full clinic list from the last Details event, used to restore All mode and as the fallback
     * when a nearby lookup finds nothing or location fails; reading it before any Details event
     * throws, which is why it is only read after a Content.Model check.
     */
    private var allClinicItems: List<ClinicItem> by Delegates.notNull()
    /**
     * Cached outside Content because cart emissions can arrive while the screen is still Loading;
     * Details and OpenCart read this value later.
     */
    private var cartAnalysisIds = listOf<Long>()

    /**
     * Both calls only launch coroutines, so cart ids may be reduced before the details arrive.
     */
    init {
        getAnalysisDetailsData()
        observeAnalysesInCart()
    }

    private fun reduce(
        current: Content,
        event: Event
    ): Content {
        return when (event) {
            // Navigation is a side effect only; the screen state is returned unchanged.
            BackClicked -> {
                navigation.navigateBack()

                current
            }
            AddToCart -> {
                // The state is not updated here; the new in-cart flag arrives later through the
                // cart flow as CartIdsLoaded.
                viewModelScope.launch {
                    cartInteractor.addToCart(destination.analysisId)
                }

                current
            }
            is Event.CartIdsLoaded -> {
                cartAnalysisIds = event.ids

                // While Loading or Error the ids are only stored, and Details applies them when it
                // builds the model.
                if (current is Content.Model) {
                    current.copy(isInCart = event.ids.contains(destination.analysisId))
                } else {
                    current
                }
            }
            is OpenAnalysis -> {
                // The new screen gets StartingPoint.StartingPointCart, so OpenCart there pushes the cart
                // instead of navigating back.
                navigation.forwardTo(
                    Destination.AnalysisDetails(
                        event.analysisId,
                        Destination.AnalysisDetails.StartingPoint.StartingPointCart,
                        false,
                        destination.cityId
                    ),
                    sharedElement = event.sharedElement
                )

                current
            }
            is ClinicsTabSelected -> {
                // Only the inner clinics tab index of the WhereToTake tab changes; a null
                // tabsState stays null because of the safe call.
                if (current !is Content.Model) return unexpectedState(current, event)

                current.copy(
                    tabs = current.tabs.map {
                        if (it is Tab.WhereToTake) {
                            it.copy(
                                tabsState = it.tabsState?.copy(selectedTab = event.position)
                            )
                        } else {
                            it
                        }
                    }
                )
            }
            is OpenCart -> {
                // Any starting point other than the catalog pushes a Cart destination built from
                // cartAnalysisIds, so it shows the cart as of the last flow emission.
                if (destination.startingPoint == Destination.AnalysisDetails.StartingPoint.StartingPointCatalog) {
                    navigation.navigateBack()
                } else {
                    navigation.forwardTo(
                        Destination.Cart(analyzesIdsInCart = cartAnalysisIds, cityId = destination.cityId),
                        sharedElement = event.sharedElement
                    )
                }

                current
            }
            is Message -> {
                dispatchEffect(Effect.ShowMessage(event.message, event.length))

                current
            }
            is ClinicClicked -> {
                // The short address is preferred and fullAddress is used only when address is
                // null; subway names and ids are mapped in the same order.
                with(event.clinicItem) {
                    dispatchEffect(
                        Effect.OpenClinic(
                            ClinicDetails(
                                id = id,
                                cityName = clinic.location?.city?.name,
                                address = clinic.address ?: clinic.fullAddress,
                                subways = clinic.subways.map { it.name },
                                subwayIds = clinic.subways.map { it.id },
                                phone = clinic.phone
                            )
                        )
                    )
                }

                current
            }
            Delete -> {
                // As with AddToCart, the visible state changes only when the cart flow emits the
                // updated ids.
                viewModelScope.launch {
                    cartInteractor.removeFromCart(destination.analysisId)
                }

                current
            }
            Retry -> {
                // Restarts the full details load; the reply replaces this Loading state with
                // Details or Error content.
                getAnalysisDetailsData()

                Content.Loading
            }
            RetryClinics -> {
                if (current !is Content.Model) return unexpectedState(current, event)

                // Shows loading items at once and relaunches the nearby lookup for the stored
                // coordinates; the result returns as ClinicsLoaded or ClinicsFailed.
                current.updateTabsState { tabsState ->
                    val clinicItems = loadingClinicItems()

                    // Throws IllegalStateException if no coordinates were ever stored, since a
                    // nearby lookup needs a position.
                    val coordinates = checkNotNull(tabsState.coordinates) {
                        "Retry clinics load is only possible when coordinates were acquired"
                    }

                    getClinics(coordinates)

                    tabsState.copy(clinicItems = clinicItems)
                }.copy(isLocationLoading = false)
            }
            is RemoveByType -> {
                if (current !is Content.Model) return unexpectedState(current, event)

                // Picks the first tab whose class equals the requested type; with tabs
                // Description, Preparation and WhereToTake and type WhereToTake, selectedTab
                // becomes 2, and indexOfFirst gives -1 when nothing matches.
                val targetPosition = current
                    .tabs
                    .indexOfFirst { it::class == event.type }

                current.copy(selectedTab = targetPosition)
            }
            is ClinicsMode -> {
                if (current !is Content.Model) return unexpectedState(current, event)

                // All switches back to the cached full list at once, while Nearby either starts a
                // lookup or asks for permission first.
                current.updateTabsState { tabsState ->
                    val isNearbySelected = when (event) {
                        ClinicsMode.All -> false
                        ClinicsMode.Nearby -> true
                    }

                    val clinicItems = when (event) {
                        ClinicsMode.All -> allClinicItems
                        // Without coordinates the flag still becomes true, so after Granted and an
                        // Acquired location the nearby mode stays on and the lookup runs.
                        ClinicsMode.Nearby ->
                            tabsState.coordinates?.let {
                                getClinics(it)
                                loadingClinicItems()
                            } ?: run {
                                // Nearby clinics need a location first
                                dispatchEffect(Effect.RequestLocationPermission)
                                tabsState.clinicItems
                            }
                    }

                    tabsState.copy(isNearbySelected = isNearbySelected, clinicItems = clinicItems)
                }
            }
            is LocationPermission -> {
                if (current !is Content.Model) return unexpectedState(current, event)

                // Granted keeps whatever mode the user chose and starts acquisition, while Denied
                // turns nearby mode off; the list itself is unchanged in both cases.
                current.updateTabsState { tabsState ->
                    val isNearbySelected = when (event) {
                        LocationPermission.Granted -> tabsState.isNearbySelected
                        LocationPermission.Denied -> false
                    }

                    val clinicItems = when (event) {
                        LocationPermission.Granted -> {
                            // Calls the private function, not the injected acquirer directly; the
                            // position comes back later as Event.LocationAcquired.
                            acquireLocation()
                            tabsState.clinicItems
                        }
                        LocationPermission.Denied -> tabsState.clinicItems
                    }

                    tabsState.copy(isNearbySelected = isNearbySelected, clinicItems = clinicItems)
                }.copy(
                    isLocationLoading = when (event) {
                        // The spinner stays on until LocationAcquired, RetryClinics or
                        // ClinicsFailed resets it.
                        LocationPermission.Granted -> true
                        LocationPermission.Denied -> false
                    }
                )
            }
            is Event.Details -> {
                // Remote config decides whether home visits, clinics or both are offered
                val (showHomeVisit, showInClinic) = when (jsonConfig.analyzesShowcaseTestPlaces) {
                    AnalyzesShowcaseTestPlace.Home -> true to false
                    AnalyzesShowcaseTestPlace.Clinic -> false to true
                    // A missing config value is treated like HomeAndClinic, so both options are
                    // offered.
                    AnalyzesShowcaseTestPlace.HomeAndClinic, null -> true to true
                }

                val analysis = event.analysis

                Content.Model(
                    title = analysis.title,
                    subtitle = analysis.subtitle,
                    isAccessibleByVideo = analysis.isAvailable,
                    code = "# ${analysis.code}",
                    badges =
                        buildList<Badge> {
                            if (showHomeVisit && analysis.isHomeVisitAvailable) {
                                add(Badge.HomeVisit)
                            }

                            // The clinic badge also needs at least one clinic, even when the
                            // config allows clinics.
                            if (showInClinic && event.clinics.isNotEmpty()) {
                                add(Badge.InClinic)
                            }
                        },
                    preparationRules = if (analysis.preparationRules.isEmpty()) {
                        null
                    } else {
                        // Builds a bulleted text; rules "A" and "B" give "• A", a line break, then
                        // "• B", and an empty list gives null so the block can be hidden.
                        analysis.preparationRules.joinToString(
                            separator = "\n\u2022 ",
                            prefix = "\u2022 "
                        ) { it.text }
                    },
                    oldPrice = event.oldPrice
                        ?.toMoney(event.currency, true)
                        ?.format(resources, localeProvider.locale),
                    executionTime = analysis.executionTime?.let {
                        ExecutionTime(it, analysis.executionTimeUnit)
                    },
                    price = event.price
                        .toMoney(event.currency, true)
                        .format(resources, localeProvider.locale),
                    tabs =
                        buildList<Tab> {
                            // Each text tab is added only when its field is present and parses to
                            // non-null text, so the tab list and its indices vary per analysis.
                            analysis.description?.parseHtml()?.let { text ->
                                val biomaterials = (analysis.biomaterialInfo?.biomaterials ?: emptyList())
                                    .mapIndexed { index, biomaterial ->
                                        BiomaterialItem(index == 0, biomaterial)
                                    }

                                add(Tab.Description(text, biomaterials))
                            }

                            analysis.preparation?.parseHtml()?.let {
                                add(Tab.Preparation(it))
                            }

                            analysis.indications?.parseHtml()?.let {
                                add(Tab.Indications(it))
                            }

                            analysis.interpretation?.parseHtml()?.let {
                                add(Tab.Interpretation(it))
                            }

                            // Only the first item is flagged isFirst, so index 0 gets true and
                            // every later clinic false.
                            val clinicItems = event.clinics.mapIndexed { index, clinic ->
                                ClinicItem.Clinic(
                                    isFirst = index == 0,
                                    model = clinic
                                )
                            }

                            // Assigned inside the reducer, so each Details event, including one
                            // after Retry, replaces the cached full list.
                            allClinicItems = clinicItems

                            add(
                                Tab.WhereToTake(
                                    isHomeVisitAvailable = analysis.isHomeVisitAvailable && showHomeVisit,
                                    tabsState = if (event.clinics.isNotEmpty() && showInClinic) {
                                        Tab.WhereToTake.TabsState(
                                            isNearbySelected = false,
                                            coordinates = null,
                                            noClinicsFound = false,
                                            clinicItems = allClinicItems,
                                            markers = event.clinics.mapNotNull { clinic ->
                                                clinic.latitude?.let { latitude ->
                                                    clinic.longitude?.let { longitude ->
                                                        ClinicMarker(latitude, longitude, false, clinic)
                                                    }
                                                }
                                            },
                                            selectedTab = 0
                                        )
                                    } else {
                                        null
                                    }
                                )
                            )
                        },
                    selectedTab = 0,
                    isInCart = cartAnalysisIds.contains(analysis.id),
                    isLocationLoading = false
                )
            }
            // The error effect and Error content both come from one failure, and Retry is the way
            // back to Loading.
            Event.DetailsFailed -> {
                dispatchEffect(Effect.ShowLoadingError)

                Content.Error
            }
            is Event.LocationAcquired -> {
                if (current !is Content.Model) return unexpectedState(current, event)

                // An acquired position keeps the chosen mode, stores the coordinates and starts a
                // lookup, while Denied or Unavailable clears the coordinates and falls back to the
                // full list with nearby mode off.
                current.updateTabsState { tabsState ->
                    val isNearbySelected = when (event.result) {
                        is LocationResult.Acquired -> tabsState.isNearbySelected
                        LocationResult.Denied, LocationResult.Unavailable -> false
                    }

                    val coordinates = when (val result = event.result) {
                        is LocationResult.Acquired -> result.coordinates
                        LocationResult.Denied, LocationResult.Unavailable -> null
                    }

                    val clinicItems = when (val result = event.result) {
                        is LocationResult.Acquired -> loadingClinicItems().also {
                            getClinics(result.coordinates)
                        }
                        LocationResult.Denied, LocationResult.Unavailable -> allClinicItems
                    }

                    tabsState.copy(
                        isNearbySelected = isNearbySelected,
                        coordinates = coordinates,
                        clinicItems = clinicItems
                    )
                }.copy(isLocationLoading = false)
            }
            is Event.ClinicsLoaded -> {
                if (current !is Content.Model) return unexpectedState(current, event)

                // An empty nearby result sets noClinicsFound, turns nearby mode off and shows the
                // full list again; a non-empty one renumbers isFirst from the returned order.
                current.updateTabsState { tabsState ->
                    tabsState.copy(
                        isNearbySelected = if (event.clinics.isEmpty()) false else tabsState.isNearbySelected,
                        noClinicsFound = event.clinics.isEmpty(),
                        clinicItems = if (event.clinics.isEmpty()) {
                            allClinicItems
                        } else {
                            event.clinics.mapIndexed { index, clinic ->
                                ClinicItem.Clinic(
                                    isFirst = index == 0,
                                    model = clinic
                                )
                            }
                        }
                    )
                }
            }
            Event.ClinicsFailed -> {
                if (current !is Content.Model) return unexpectedState(current, event)

                // Replaces the list with a single error item; the stored coordinates are kept so
                // RetryClinics can repeat the same lookup.
                current.updateTabsState { tabsState ->
                    tabsState.copy(clinicItems = listOf(ClinicItem.Error))
                }.copy(isLocationLoading = false)
            }
        }
    }

    /**
     * Runs the injected acquirer in viewModelScope and turns its result into an event, so reduce
     * never waits for location.
     */
    private fun acquireLocation(): Job {
        return viewModelScope.launch {
            dispatch(Event.LocationAcquired(acquireLocation.acquire()))
        }
    }

    /**
     * Each cart emission becomes a CartIdsLoaded event; launchIn ties collection to
     * viewModelScope, so it stops when the view model is cleared.
     */
    private fun observeAnalysesInCart(): Job {
        return cartInteractor.getCartItems()
            .onEach { dispatch(Event.CartIdsLoaded(it)) }
            .launchIn(viewModelScope)
    }

    /**
     * Folds the Result into a single event. On success the value is destructured into analysis and
     * clinics and the prices come from the analysis, and on failure the error is logged before
     * DetailsFailed is sent.
     */
    private fun getAnalysisDetailsData(): Job {
        return viewModelScope.launch {
            val event = getAnalysisDetails.getSingleAnalysis(destination.cityId, destination.analysisId)
                .fold(
                    onSuccess = { (analysis, clinics) ->
                        Event.Details(analysis, analysis.oldPrice, analysis.price, analysis.currency, clinics)
                    },
                    onFailure = {
                        logError(loggerTag, it, "Failed to load analysis details")
                        Event.DetailsFailed
                    }
                )

            dispatch(event)
        }
    }

    /**
     * Asks only about this analysis for this city near the given coordinates, with no subway
     * filter; on failure the ClinicsFailed event is dispatched before the error is logged.
     */
    private fun getClinics(coordinates: Coordinates) {
        viewModelScope.launch {
            getAllClinicsWithAnalysis.checkAvailability(
                cityId = destination.cityId,
                analyzesIds = listOf(destination.analysisId),
                subwayId = null,
                coordinates = coordinates
            )
                .onSuccess {
                    dispatch(Event.ClinicsLoaded(it))
                }
                .onFailure {
                    dispatch(Event.ClinicsFailed)
                    logError(loggerTag, it, "Failed to load clinics where to take")
                }
        }
    }
}
