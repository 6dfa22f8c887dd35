/*
 * Groups four feed presenters under one DelegatingPresenter whose view type is
 * ConsultationCallbacks, so one screen implementing that interface serves all of them. Each child
 * is built in a property initializer from the settings and session stores of DependencyAccess.
 * Those stores must therefore be reachable when the holder is constructed.
 */
package app.consultations

import app.bootstrap.DependencyAccess
import app.chat3.DoctorChatStarterPresenter
import app.feed.NorneLinCountPresenter as NorneLinCountDelegate
import app.feed.OnlineConsultationsPresenter
import app.feed.DrabeBexCancelPresenter
import app.mvp.DelegatingPresenter

class ConsultationStateHolder : DelegatingPresenter<ConsultationCallbacks>() {

    val selroTix = OnlineConsultationsPresenter<ConsultationCallbacks>(
        DependencyAccess.getSettingsStore(),
        DependencyAccess.getSessionStore(),
    )

    val doctorChatStarter = DoctorChatStarterPresenter<ConsultationCallbacks>(
        DependencyAccess.getSettingsStore(),
        DependencyAccess.getSessionStore(),
    )

    val drabeBex = DrabeBexCancelPresenter<ConsultationCallbacks>(
        DependencyAccess.getSettingsStore(),
        DependencyAccess.getSessionStore(),
    )

    /**
     * Unlike the other three, this constructor receives the session store first and the settings
     * store second.
     */
    val norneLinCountDelegate = NorneLinCountDelegate<ConsultationCallbacks>(
        DependencyAccess.getSessionStore(),
        DependencyAccess.getSettingsStore(),
    )
}
