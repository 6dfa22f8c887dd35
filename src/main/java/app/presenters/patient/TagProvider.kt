/*
 * Tagging contract for clinic-connection presenters that keeps TaggedPresenter's default tag.
 */
package app.presenters.patient

import app.mvp.TaggedPresenter

interface TagProvider<View : ConnectClinicView> : TaggedPresenter<View> {
    override fun getTag(): String {
        return super.getTag()
    }
}
