/*
 * Combines three delegates built on the same use-case API and subscription manager. The list
 * delegate is imported under an alias because it shares this class's name, and it serves the list
 * data and openProgram. The others are the active-program delegate and the logout delegate, which
 * performLogout forwards to.
 */
package app.programs.list

import chat2.PatientClinicsApi
import auth.presenter.LogoutPresenter
import app.mvp.ErrorHandlingPresenter
import app.program.ActiveProgramPresenter
import app.program.ProgramListPresenter as ProgramListDelegate
import app.rx.SubscriptionManager
import app.program.ProgramSelectView
import app.program.ProgramView

class ProgramListPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) : ErrorHandlingPresenter<Any>() {

    val listDelegate = ProgramListDelegate<ProgramSelectView>(usecases, processor)
    val myProgramDelegate = ActiveProgramPresenter<ProgramView>(usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
