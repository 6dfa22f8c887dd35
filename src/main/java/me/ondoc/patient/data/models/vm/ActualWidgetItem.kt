/*
 * Sealed wrapper pairing a feed item with its FeedWidgetType, which each subclass supplies.
 */
package me.ondoc.patient.data.models.vm

import me.ondoc.data.models.FeedWidgetType

sealed class ActualWidgetItem<T>(
        val item: T
) {
    abstract val type: FeedWidgetType
}
