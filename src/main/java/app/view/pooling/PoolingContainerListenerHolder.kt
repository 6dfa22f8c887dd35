/*
 * Holds a view's pooling-container listeners in the order they were added and tells each of them,
 * newest first, when the view detaches.
 */
package app.view.pooling

internal class PoolingContainerListenerHolder {
    private val listeners = ArrayList<PoolingContainerListener>()

    fun addListener(listener: PoolingContainerListener) {
        listeners.add(listener)
    }

    fun notifyDetached() {
        // notified from the last added listener to the first
        for (i in listeners.indices.reversed()) {
            listeners[i].onDetach()
        }
    }

    fun removeListener(listener: PoolingContainerListener) {
        listeners.remove(listener)
    }
}
