/*
 * Shows linked records, and the flag tells whether connections are available.
 */
package app.garnezo.presenter

import me.ondoc.data.models.local.LocalGarneZoRecordModel

interface ConnectionsView {

    fun showConnections(isAvailable: Boolean, connections: List<LocalGarneZoRecordModel>)
}
