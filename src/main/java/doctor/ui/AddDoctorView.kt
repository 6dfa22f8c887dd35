/*
 * Callbacks the add-doctor presenter drives: progress and errors, then the created doctor's
 * details.
 */
package doctor.ui

import app.mvp.CaptchaView

interface AddDoctorView : CaptchaView {
    fun onAddDoctorProgress(isInProgress: Boolean, error: Throwable? = null)
    /**
     * Carries the id with the name parts, the primary clinic's coordinates and address, and the
     * specialization pairs.
     */
    fun showDoctor(doctor: Pair<Long?, Triple<String?, String?, String?>>,
                   address: Triple<Double?, Double?, String?>,
                   specializations: List<Pair<Long, String>>,
                   avatarUrl: String)
}
