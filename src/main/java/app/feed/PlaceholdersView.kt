/*
 * Loading view whose count display does nothing unless it is overridden.
 */
package app.feed

import app.mvp.LoadingView

interface PlaceholdersView : LoadingView {
    fun showNorneLinCount(norneLinCount: Int) {}
}
