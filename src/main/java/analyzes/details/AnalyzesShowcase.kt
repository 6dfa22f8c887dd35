/*
 * AnalyzesShowcase is the abstract store of the details screen: its state is one Content, either
 * Loading, Error or a filled Model; it takes the nested and top-level Event types and emits Effect
 * values. Subclasses write the handling and get helpers for effects, for events the state can't
 * take, and for placeholder clinic rows. Loads, location and permission results come back as
 * events, so every outcome passes through the same handling.
 */
package analyzes.details

import analysis.models.Biomaterials
import androidx.core.text.HtmlCompat
import app.clinic.ClinicModel2
import app.logging.Loggable
import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder
import app.pricing.Analysis
import app.pricing.ClinicDetails
import app.pricing.ClinicMarker
import app.store.BaseStore2
import geo.Coordinates
import logging.logUnexpectedState
import me.ondoc.data.models.Currency
import kotlin.reflect.KClass

/**
 * The details screen of one analysis: its card (title, price, badges, preparation), the info
 * tabs and the clinics where it can be taken, all of them or the nearby ones.
 */
abstract class AnalyzesShowcase(
    initialState: Content,
) : BaseStore2<AnalyzesShowcase.Content, AnalyzesShowcase.Event, AnalyzesShowcase.Effect>(initialState), Loggable {

    /**
     * Exposes emit to subclasses under the name used for effects.
     */
    protected fun dispatchEffect(effect: Effect) = emit(effect)

    /** Logs an event the current state can't take and keeps the state. */
    protected fun unexpectedState(current: Content, event: Event): Content =
        logUnexpectedState(current, event)

    /** Three shimmer rows stand for the clinics while they load. */
    protected fun loadingClinicItems(): List<ClinicItem> = List(3) { ClinicItem.Loading }

    sealed interface Content {
        data object Loading : Content
        data object Error : Content

        /**
         * Prices are held as strings, not as amounts with a currency.
         */
        data class Model(
            val title: String,
            val subtitle: String?,
            val isAccessibleByVideo: Boolean,
            val code: String,
            val badges: List<Badge>,
            val preparationRules: String?,
            val oldPrice: String?,
            val executionTime: ExecutionTime?,
            val price: String,
            val tabs: List<Tab>,
            val selectedTab: Int,
            val isInCart: Boolean,
            val isLocationLoading: Boolean,
        ) : Content {

            /** Applies change to the clinics block of the WhereToTake tab; without clinics nothing changes. */
            fun updateTabsState(change: (Tab.WhereToTake.TabsState) -> Tab.WhereToTake.TabsState): Model =
                copy(tabs = tabs.map { tab ->
                    if (tab is Tab.WhereToTake) tab.copy(tabsState = tab.tabsState?.let(change)) else tab
                })
        }
    }

    enum class Badge { HomeVisit, InClinic }

    /**
     * The texts are CharSequence, so styled text from parseHtml fits them.
     */
    sealed interface Tab {
        data class Description(val text: CharSequence, val biomaterials: List<BiomaterialItem>) : Tab
        data class Preparation(val text: CharSequence) : Tab
        data class Indications(val text: CharSequence) : Tab
        data class Interpretation(val text: CharSequence) : Tab

        /**
         * A null tabsState means the tab has no clinics block, and updateTabsState then leaves it
         * null.
         */
        data class WhereToTake(val isHomeVisitAvailable: Boolean, val tabsState: TabsState?) : Tab {
            /**
             * The clinics block's whole state, replaced as one value through updateTabsState.
             */
            data class TabsState(
                val isNearbySelected: Boolean,
                val coordinates: Coordinates?,
                val noClinicsFound: Boolean,
                val clinicItems: List<ClinicItem>,
                val markers: List<ClinicMarker>,
                val selectedTab: Int,
            )
        }
    }

    /**
     * The rows of the clinics block; loadingClinicItems fills it with three Loading rows.
     */
    sealed interface ClinicItem {
        /**
         * id and clinic both read through to model, so they can never disagree with it.
         */
        data class Clinic(val isFirst: Boolean, val model: ClinicModel2) : ClinicItem {
            val id: Long get() = model.id
            val clinic: ClinicModel2 get() = model
        }
        data object Loading : ClinicItem
        data object Error : ClinicItem
    }

    /**
     * Results of loads come in as these events: a success with its data, or a failure without a
     * cause.
     */
    sealed interface Event {
        data class CartIdsLoaded(val ids: List<Long>) : Event
        /**
         * Prices come as amounts with their currency, unlike the strings of Model.
         */
        data class Details(
            val analysis: Analysis,
            val oldPrice: Long?,
            val price: Long,
            val currency: Currency,
            val clinics: List<ClinicModel2>,
        ) : Event
        data object DetailsFailed : Event
        /**
         * Carries any of the three outcomes, so a refusal or a missing location also reaches the
         * store.
         */
        data class LocationAcquired(val result: LocationResult) : Event
        data class ClinicsLoaded(val clinics: List<ClinicModel2>) : Event
        data object ClinicsFailed : Event
    }

    sealed interface Effect {
        data class OpenClinic(val details: ClinicDetails) : Effect
        data object RequestLocationPermission : Effect
        data object ShowLoadingError : Effect
        /**
         * Carries the same two values as the Message event.
         */
        data class ShowMessage(val message: String, val length: Int) : Effect
    }
}

data object BackClicked : AnalyzesShowcase.Event
data object AddToCart : AnalyzesShowcase.Event
data object Delete : AnalyzesShowcase.Event
data object Retry : AnalyzesShowcase.Event
data object RetryClinics : AnalyzesShowcase.Event

/**
 * A class, not a data object: each instance creates its own shared-element holder, while OpenCart,
 * as an object, has one holder for all dispatches.
 */
class OpenAnalysis(val analysisId: Long) : AnalyzesShowcase.Event, SharedElementHolder by createSharedElementHolder()
data object OpenCart : AnalyzesShowcase.Event, SharedElementHolder by createSharedElementHolder()

data class ClinicsTabSelected(val position: Int) : AnalyzesShowcase.Event
data class Message(val message: String, val length: Int) : AnalyzesShowcase.Event
data class ClinicClicked(val clinicItem: AnalyzesShowcase.ClinicItem.Clinic) : AnalyzesShowcase.Event
/**
 * Names the tab class to remove, so any kind of Tab can be matched.
 */
data class RemoveByType(val type: KClass<out AnalyzesShowcase.Tab>) : AnalyzesShowcase.Event

/**
 * Events that choose which clinics are listed, all of them or the nearby ones.
 */
sealed interface ClinicsMode : AnalyzesShowcase.Event {
    data object All : ClinicsMode
    data object Nearby : ClinicsMode
}

sealed interface LocationPermission : AnalyzesShowcase.Event {
    data object Granted : LocationPermission
    data object Denied : LocationPermission
}

data class BiomaterialItem(val isFirst: Boolean, val biomaterial: Biomaterials)

data class ExecutionTime(val value: Int, val unit: String?)

/**
 * Denied means no permission, and Unavailable means a permitted but unknown location, as
 * DeviceLocationAcquirer returns them.
 */
sealed interface LocationResult {
    data class Acquired(val coordinates: Coordinates) : LocationResult
    data object Denied : LocationResult
    data object Unavailable : LocationResult
}

/** Asks for the device's location once. */
fun interface LocationAcquirer {
    /**
     * Suspending, so it can wait for the location service without blocking.
     */
    suspend fun acquire(): LocationResult
}

/** A clinic's address as a whole: its location's address, empty when it has none. */
val ClinicModel2.fullAddress: String get() = location?.address.orEmpty()

/** The text of an HTML fragment; null for a blank one, so that no empty tab is shown. */
fun String.parseHtml(): CharSequence? =
    takeIf { it.isNotBlank() }?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
