/*
 * Collects a new family profile's name, surname, optional patronymic and birth date, checks them,
 * then sends a create request through FamilyProfileApi. Progress is turned on before each request,
 * then showError hides it along with the error, while onComplete reports success. The id returned
 * by startObservable is stored in observableId so that subscribe2 can pass it to resumeObservable
 * when a view attaches again.
 */
package onboarding

import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.FamilyProfileApi
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class AddFamilyProfilePresenter<View : AddFamilyProfileView>(private val usecases: FamilyProfileApi,
                                                             processor: SubscriptionManager)
    : BaseSingleObservableRxPresenter<View, Unit>(processor), TaggedFamilyView<View> {

    override fun showError(error: Throwable) {
        view?.showAddFamilyProfileProgress(false, error)
    }

    override fun subscribe2() {
        view?.showAddFamilyProfileProgress(true)
        resumeObservable(observableId, this)
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so an empty name with a null
     * birthday shows only the name error.
     */
    private fun validateForm(userName: String, userSurname: String, userBirthday: LocalDate?): Boolean {
        when {
            userName.isEmpty() -> {
                view?.showNameError()
                return false
            }
            userSurname.isEmpty() -> {
                view?.showSurnameError()
                return false
            }
            userBirthday == null -> {
                view?.showBirthdayError()
                return false
            }
        }
        return true
    }

    fun addFamilyProfile(userName: String, userSurname: String, userPatronymic: String?, birthDate: LocalDate?) {
        if (validateForm(userName, userSurname, birthDate)) {
            view?.showAddFamilyProfileProgress(true)
            // ISO_DATE applied to a LocalDate gives year-month-day digits with no offset part,
            // because LocalDate has no offset.
            val formatter = DateTimeFormatter.ISO_DATE
            observableId = startObservable(usecases.createFamilyProfile(userName, userSurname, userPatronymic,
                    birthDate?.format(formatter) ?: ""), this)
        }
    }

    override fun onNext(result: Unit) {
    }

    override fun onComplete() {
        super.onComplete()
        view?.showAddFamilyProfileSuccess()
    }
}
