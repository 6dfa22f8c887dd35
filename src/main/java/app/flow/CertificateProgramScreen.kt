package app.flow

import app.mvp.LoadingView

interface CertificateProgramScreen : LoadingView {
    /**
     * Called with -1 when the args carry no program id.
     */
    fun showProgram(programId: Long)
}
