package app.maps

import com.google.android.gms.maps.GoogleMap

/**
 * [ListenerBinding] is a binding between the MapNode and the GoogleMap instance.
 * ListenerBinding is an abstraction for managing the listener which is called by the GoogleMaps SDK.
 *
 * @property setter a [GoogleMap] callback that will set the listener to the map
 * @property listener the Google Maps listener that will be attached to the [GoogleMap] object
 */
internal class ListenerBinding<L : Any> (
    private val map: GoogleMap,
    private val setter: GoogleMap.(L?) -> Unit,
    private val listener: L,
) : MapNode {

    /**
     * Attaches the listener to the map.
     */
    override fun onAttached() {
        applyListener(listener)
    }

    /**
     * Detaches the listener from the map.
     */
    override fun onRemoved() {
        applyListener(null)
    }

    /**
     * Detaches the listener from the map.
     */
    override fun onCleared() {
        // Clearing on both removal and clear keeps the listener from outliving this node.
        applyListener(null)
    }

    /**
     * Sets the listener on the map, or clears it when null is passed.
     */
    private fun applyListener(
        listenerOrNull: L?,
    ) {
        // The map is the receiver of the setter, so one binding works with any listener-setting
        // method. Passing null through it unregisters the listener.
        map.setter(listenerOrNull)
    }
}
