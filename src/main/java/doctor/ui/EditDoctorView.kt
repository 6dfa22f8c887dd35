/*
 * View side of the edit form: progress and errors, plus setters the presenter uses to prefill
 * stored values.
 */
package doctor.ui

import app.mvp.CaptchaView

interface EditDoctorView : CaptchaView {

    fun onEditDoctorProgress(isInProgress: Boolean, error: Throwable? = null)

    fun setName(name: String)
    fun setSurname(surname: String)
    fun setPatronymic(patronymic: String?)

    /**
     * Each pair holds an id and its display text.
     */
    fun showCity(city: Pair<Long, String>)
    fun showSpecialization(specialization: Pair<Long, String>)
}
