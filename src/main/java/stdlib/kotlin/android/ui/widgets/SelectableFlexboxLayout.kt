package stdlib.kotlin.android.ui.widgets

import android.content.Context
import android.util.AttributeSet
import app.widgets.SelectableLayoutHost
import com.google.android.flexbox.FlexboxLayout

/**
 * [FlexboxLayout] whose children come from a [SelectableLayoutHost]: setting [adapter] detaches
 * the previous one and attaches the new one to this layout.
 */
class SelectableFlexboxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FlexboxLayout(context, attrs) {

    var adapter: SelectableLayoutHost? = null
        set(value) {
            field?.detach()
            field = value
            value?.attach(this)
        }
}
