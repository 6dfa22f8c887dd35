package app.size

import android.view.View

/** Create a new [ViewSizeResolver] that uses [subtractPadding] to compute the size of this [View]. */
fun <T : View> sizeResolverOf(view: T, subtractPadding: Boolean = true): ViewSizeResolver<T> =
    RealViewSizeResolver(view, subtractPadding)
