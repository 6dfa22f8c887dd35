/*
 * textId holds an already resolved string, not a resource id.
 */
package p90

import androidx.annotation.ColorRes

data class EventDateListUi(
    val textId: String,
    @ColorRes val textColor: Int,
)
