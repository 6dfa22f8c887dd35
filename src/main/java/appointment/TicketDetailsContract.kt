/*
 * Presenter contract for ticket details: a tagged presenter bound to EsiaView views.
 */
package appointment

import app.mvp.TaggedPresenter

interface TicketDetailsContract<View> : TaggedPresenter<View> where View : EsiaView
