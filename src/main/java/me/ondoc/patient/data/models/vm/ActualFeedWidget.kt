/*
 * Wraps a FeedWidgetModel and derives its type from the enum name in item.type; a null type or
 * unknown name throws.
 */
package me.ondoc.patient.data.models.vm

import me.ondoc.data.models.FeedWidgetModel
import me.ondoc.data.models.FeedWidgetType

class ActualFeedWidget(item: FeedWidgetModel) : ActualWidgetItem<FeedWidgetModel>(item) {
    override val type: FeedWidgetType
        get() = FeedWidgetType.valueOf(item.type!!)
}
