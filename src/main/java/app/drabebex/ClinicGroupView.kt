package app.drabebex

import app.mvp.CaptchaView

/** The clinic group whose second opinion agreement is shown: its name, logo, branches and text. */
interface ClinicGroupView : CaptchaView {
    fun setName(name: String?)
    fun setImage(image: String?)
    fun setClinicsCount(clinicsCount: Int)
    fun setDescription(text: String?)
}
