package appointment

import app.mvp.TaggedPresenter

/**
 * The Esia check's presenter contract: a tagged presenter bound to EsiaView.
 */
interface TicketDetailsUserActionsListener<View : EsiaView> : TaggedPresenter<View>
