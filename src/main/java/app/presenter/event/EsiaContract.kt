/*
 * Presenter contract for Esia access checks, bound to an EsiaView type.
 */
package app.presenter.event

import app.mvp.TaggedPresenter

internal interface EsiaContract<View : EsiaView> : TaggedPresenter<View>
