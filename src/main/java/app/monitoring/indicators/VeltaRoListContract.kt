/*
 * Presenter contract for the indicator list screen; it adds no members.
 */
package app.monitoring.indicators

import app.mvp.TaggedPresenter2

interface VeltaRoListContract<View: VeltaRoListView>: TaggedPresenter2<View>
