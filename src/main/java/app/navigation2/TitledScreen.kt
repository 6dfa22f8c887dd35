package app.navigation2

import app.mvp.TaggedPresenter

/**
 * Contravariant in View: a screen typed for CountersView also serves any subtype view.
 */
interface TitledScreen<in View : CountersView> : TaggedPresenter<View>
