/*
 * Contract for objects that bind to and release a SelectableFlexboxLayout.
 */
package app.widgets

import stdlib.kotlin.android.ui.widgets.SelectableFlexboxLayout

interface SelectableLayoutHost {
    fun detach()
    fun attach(selectableLayout: SelectableFlexboxLayout)
}
