package stdlib.kotlin.android.ui.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * The survey's vertical pager: a [VerticalViewPager] under the name its layout uses.
 */
class VerticalViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : VerticalViewPager(context, attrs)
