/*
 * Status badge model: Visible carries string and color resource ids, and Hidden shows nothing.
 */
package p90

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

sealed class EventStatusUi {
    data class Visible(@StringRes val textId: Int, @ColorRes val textColor: Int) : EventStatusUi()
    data object Hidden : EventStatusUi()
}
