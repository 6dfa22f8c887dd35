/*
 * Feed widget payload: the widget list plus a flag for whether doctor search is shown.
 */
package me.ondoc.data.models

data class FeedWidgetsResponse(
        val isShowDoctorSearch: Boolean,
        val widgets: List<FeedWidgetModel>
)
