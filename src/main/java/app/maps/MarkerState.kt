package app.maps

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * A `MarkerState` holds information about the position and drag state of a [Marker], and the marker it is
 * associated with.
 *
 * The [position] state property is used to set the location of the marker on a map.
 *
 * @constructor creates a new [MarkerState] with a given starting position
 *
 * @property position the position of the marker on the map.
 * @property dragState the drag state of the marker, [DragState.END] at the start.
 */
class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    private val position: MutableState<LatLng> = mutableStateOf(position)
    private val dragState: MutableState<DragState> = mutableStateOf(DragState.END)
    private val marker: MutableState<Marker?> = mutableStateOf(null)

    fun getPosition() = position.value

    fun setPosition(position: LatLng) {
        this.position.value = position
    }

    fun setDragState(dragState: DragState) {
        this.dragState.value = dragState
    }

    /**
     * Passing null detaches the current marker. Passing null when nothing is attached does
     * nothing. Attaching a non-null marker while another is held throws.
     */
    fun attachMarker(marker: Marker?) {
        when {
            this.marker.value == null && marker == null -> return
            this.marker.value != null && marker != null ->
                throw IllegalStateException("MarkerState may only be associated with one Marker at a time.")

            else -> this.marker.value = marker
        }
    }

    /**
     * Only the position survives save and restore. A restored state starts with drag state END and
     * no marker attached.
     */
    companion object {
        /**
         * The default [Saver] implementation which saves the position of a [MarkerState].
         */
        val Saver: Saver<MarkerState, LatLng> = Saver(
            save = { it.getPosition() },
            restore = { MarkerState(it) },
        )
    }
}
