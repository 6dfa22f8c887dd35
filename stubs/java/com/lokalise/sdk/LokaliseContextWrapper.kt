// Stands in for the Lokalise SDK's LokaliseContextWrapper (NOT SERVED): with no over-the-air
// translations here, wrap gives back the context as it is, so its own resources' strings are used.
package com.lokalise.sdk

import android.content.Context

object LokaliseContextWrapper {
    fun wrap(context: Context): Context = context
}
