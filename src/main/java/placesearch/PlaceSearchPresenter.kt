package placesearch

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse
import com.google.android.libraries.places.compat.PlaceBufferResponse
import app.mvp.BasePresenter
import app.mvp.CaptchaView
import app.search.filter.SearchableListPresenter
import app.widgets.SelectionMode
import me.ondoc.data.models.local.PlaceLocationModel
import me.ondoc.data.models.local.PlacePredictionModel

class PlaceSearchPresenter<View : PlaceSearchView> : BasePresenter<View>(), SearchableListPresenter<PlacePredictionModel, View> {

    companion object {
        /**
         * Predictions are limited to addresses; one shared filter for every search.
         */
        val autocompleteFilter =
                @Suppress("DEPRECATION")
                AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_ADDRESS)
                .build()

        /**
         * Southwest then northeast corner; this fixed rectangle is sent with every query.
         */
        val searchBounds =
                LatLngBounds(LatLng(-34.041458, 150.790100), LatLng(-33.682247, 151.383362))
    }

    private val selectionMode: SelectionMode = SelectionMode.SINGLE
    private var placeLocation: PlaceLocationModel? = null
    /**
     * Empty text is stored as null, so getState and start treat it as no query.
     */
    private var query: String? = null
        set(value) { field = if (value.isNullOrEmpty()) null else value }

    /**
     * prepare prediction models from data buffer
     */
    @Suppress("DEPRECATION")
    fun toPredictionModels(predictionBuffer: AutocompletePredictionBufferResponse?): List<PlacePredictionModel> {
        val result = mutableListOf<PlacePredictionModel>()
        // A null buffer gives an empty list and needs no release.
        if (predictionBuffer == null) return result
        predictionBuffer.forEach { result.add(PlacePredictionModel(it)) }
        // The buffer is released before returning; only the built models are used afterwards.
        predictionBuffer.release()
        // At most three predictions reach the view, e.g. five results give the first three.
        return result.take(3)
    }

    /**
     * on query submitted
     */
    override fun onSearch(query: String) {
        // A new query drops the chosen place, so hasPlaceLocation is false until a place loads
        // again.
        this.placeLocation = null
        performSearch(query)
    }

    /**
     * Perform search by query
     */
    fun performSearch(query: String) {
        this.query = if (query.isEmpty()) null else query
        // The raw query, even when empty, is still passed to the view.
        view?.searchPlaces(query, PlaceSearchPresenter.searchBounds, PlaceSearchPresenter.autocompleteFilter)
    }

    @Suppress("DEPRECATION")
    fun onPlaceLoaded(placeBuffer: PlaceBufferResponse?) {
        if (placeBuffer == null) return
        // Only the first place is kept and shown; the buffer is released afterwards.
        placeBuffer.first()?.also {
            this.placeLocation = PlaceLocationModel(it)
            view?.showPlaceLocation(placeLocation!!)
        }
        placeBuffer.release()
    }

    @Suppress("DEPRECATION")
    fun onPredictionsLoaded(predictionBuffer: AutocompletePredictionBufferResponse?) {
        val result = toPredictionModels(predictionBuffer)
        view?.setItems(result)
    }

    fun setPlaceLocation(placeLocationModel: PlaceLocationModel) {
        this.placeLocation = placeLocationModel
    }

    fun getSelectionMode(): SelectionMode = selectionMode

    fun hasPlaceLocation(): Boolean = placeLocation != null

    override fun restoreState(state: Map<String, Any?>?) {
        if (state != null) {
            // Keys must match those written by getState; null state keeps the current values.
            this.query = state["QUERY_OUT_STATE"] as String?
            this.placeLocation = state["PLACE_LOCATION"] as PlaceLocationModel?
        }
    }

    override fun getState(): HashMap<String, Any?> = hashMapOf(
            Pair("QUERY_OUT_STATE", query),
            Pair("PLACE_LOCATION", placeLocation)
    )

    override fun start() {
        super.start()

        // restore place location if possible
        placeLocation?.also { view?.showPlaceLocation(it) }
        // Restores the view on start: the saved place first, then the saved query is searched
        // again.
        query?.also { performSearch(it) }
    }

    override fun getTag(): String = super<SearchableListPresenter>.getTag()

    override fun bind(view: View) {
        super.bind(view)
        // Always SINGLE here; pushed again on every bind.
        getView()?.setSelectionMode(getSelectionMode())
    }

    override fun loadData(withOffset: Boolean) { /* empty */
    }

    fun search(query: String) {
        performSearch(query)
    }

    /**
     * A chosen place wins; otherwise both coordinates are null and the query, possibly null, is
     * returned. Never returns null.
     */
    fun getPlaceState(): Triple<Double?, Double?, String?>? {
        if (placeLocation != null) return Triple(placeLocation?.latitude, placeLocation?.longitude, placeLocation?.address)
        return Triple(null, null, query)
    }
}
