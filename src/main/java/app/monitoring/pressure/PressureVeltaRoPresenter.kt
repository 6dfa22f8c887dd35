package app.monitoring.pressure

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import me.ondoc.data.models.PressureVeltaRoModel
import monitoring.VeltaRoChartView
import pressure.PressureListPresenter

/**
 * Presenter of the blood pressure screen: the readings by period come from its period delegate,
 * logout from its logout delegate.
 */
class PressureVeltaRoPresenter(
    userIdSource: UserIdSource,
    settingsStore: PatientClinicsApi,
    sessionStore: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val pressureVeltaRoDelegate =
        PressureListPresenter<VeltaRoChartView<PressureVeltaRoModel>>(userIdSource, settingsStore, sessionStore)
    val logoutDelegate = LogoutPresenter<Any>(settingsStore, sessionStore)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
