package weightindicator

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import me.ondoc.data.models.WeightVeltaRoModel
import monitoring.VeltaRoChartView
import ui.weightmonitor.WeightHistoryPresenter

/**
 * Presenter of the weight screen: the entries by period come from its period delegate, logout
 * from its logout delegate.
 */
class WeightVeltaRoPresenter(
    userIdSource: UserIdSource,
    settingsStore: PatientClinicsApi,
    sessionStore: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val weightVeltaRoDelegate =
        WeightHistoryPresenter<VeltaRoChartView<WeightVeltaRoModel>>(userIdSource, settingsStore, sessionStore)
    val logoutDelegate = LogoutPresenter<Any>(settingsStore, sessionStore)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
