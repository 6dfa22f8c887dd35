/*
 * A tagged presenter contract whose view must be a CountersView.
 */
package app.navigation2

import app.mvp.TaggedPresenter

interface TitledScreen<View : CountersView> : TaggedPresenter<View>
