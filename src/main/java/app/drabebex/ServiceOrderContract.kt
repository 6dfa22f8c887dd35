/*
 * Presenter side of ServiceOrderView; openDoctor is its only own action.
 */
package app.drabebex

import app.mvp.TaggedPresenter

interface ServiceOrderContract<View : ServiceOrderView> : TaggedPresenter<View> {
    fun openDoctor()
}
