/*
 * View callbacks for the DralaZo request, adding a success callback to the loading ones.
 */
package dralazo

import app.mvp.LoadingView

interface DralaZoView : LoadingView {
    fun onDralaZoRequested()
}
