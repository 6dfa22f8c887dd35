/*
 * View callbacks for program retrieval: progress and error, found program, not found.
 */
package insurance

import app.mvp.CaptchaView

interface RetrievedProgramView : CaptchaView {

    fun showProgram(insuranceProgramId: Long)

    fun showProgramNotFound()

    fun onInsuranceProgramRetrieveProgress(isInProgress: Boolean, error: Throwable? = null)

}
