/*
 * Presenter contract for showing a location, bound to a LocationView type.
 */
package app.presenter.event

import app.mvp.TaggedPresenter2

interface LocationContract<View : LocationView> : TaggedPresenter2<View>
