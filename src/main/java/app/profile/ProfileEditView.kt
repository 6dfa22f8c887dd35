/*
 * Callbacks for the profile edit screen: progress with an optional error, field values, section
 * visibility, and the blood-type and sex pickers.
 */
package app.profile

import app.mvp.CaptchaView

interface ProfileEditView : CaptchaView {

    /**
     * error defaults to null, so callers report plain progress changes without passing it.
     */
    fun onProfileEditProgress(isInProgress: Boolean, error: Throwable? = null)

    fun setBloodType(bloodType: Pair<Int, Int>)

    fun setDmsNumber(dmsNumber: String?)

    fun showOms(show: Boolean)

    fun showDms(show: Boolean)

    fun setAvatar(uri: String?, sex: Int?)

    fun setOmsAgent(omsAgent: String?)

    fun setBloodTypeValues(type: Int?, rhFactor: Int?)

    fun setDmsAgent(dmsAgent: String?)

    fun setBirthday(birthday: String?)

    fun setOmsNumber(omsNumber: String?)

    fun setSex(sex: Int?, hasAvatar: Boolean)

    fun setFullName(firstName: String?, lastName: String?, patronymic: String?)

    fun setTinNumber(tinNumber: String?)

    fun setSexSelection(sex: Int)

    fun showTin(show: Boolean)

    fun setAddress(address: String?)
}
