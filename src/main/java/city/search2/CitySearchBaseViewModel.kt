package city.search2

import app.store.BaseStore2
import me.ondoc.data.models.CityModel
import me.ondoc.patient.core.ui.vm.ListItem

/**
 * The city picker's store: a page of cities (with placeholder and error rows) and the query typed.
 */
abstract class CitySearchBaseViewModel(
    initialState: State,
) : BaseStore2<CitySearchBaseViewModel.State, CitySearchBaseViewModel.Event, CitySearchBaseViewModel.SideEffect>(initialState) {

    data class State(
        val items: Items,
        val query: String,
    )

    sealed interface Items {
        data class Loaded(val items: List<CitySearchItem>) : Items
        data object Loading : Items
        data object Empty : Items
    }

    /** Where the cities come from: pages from the source, or a list given up front. */
    sealed interface Mode {
        data object Fixed : Mode
        data class Local(val cities: List<CityModel>) : Mode
    }

    sealed interface Event {
        data class CitiesLoaded(val cities: List<CityModel>) : Event
        data class Error(val cause: Throwable) : Event
    }

    sealed interface SideEffect {
        data object Close : SideEffect
    }
}

/** A row of the city list. */
sealed class CitySearchItem : ListItem()

data class CityItem(
    val selected: Boolean,
    val city: CityModel,
    val isFirst: Boolean,
) : CitySearchItem() {
    override val id: String get() = city.id.toString()
}

/** A placeholder row while a page loads. */
data class Footer(val loading: Boolean) : CitySearchItem() {
    override val id: String get() = "footer"
}

/** The row left after a page failed to load. */
data object ErrorFooter : CitySearchItem() {
    override val id: String get() = "error_footer"
}
