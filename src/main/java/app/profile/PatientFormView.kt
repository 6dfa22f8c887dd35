/*
 * Loading view that shows a patient's form: identity, avatar, blood type, insurance, tax number,
 * address and a QR code, either read-only or editable.
 */
package app.profile

import app.mvp.LoadingView

interface PatientFormView : LoadingView {

    fun setFullName(name: String?, surname: String?, patronymic: String?)

    fun setBirthday(birthday: Long?)

    fun setBloodType(bloodType: Pair<Int, Int>)

    fun setDmsNumber(dmsNumber: String?)

    /**
     * The show methods toggle optional sections, while the set methods fill values that may be
     * null.
     */
    fun showOms(show: Boolean)

    fun showDms(show: Boolean)

    fun setPatientId(id: Long)

    fun setAvatar(uri: String?, sex: Int?)

    fun setUserId(userId: Long)

    fun setOmsAgent(omsAgent: String?)

    fun showQrCode(code: String?, showText: Boolean)

    fun setEditable(canEdit: Boolean)

    fun setDmsAgent(dmsAgent: String?)

    fun setOmsNumber(omsNumber: String?)

    fun setTinNumber(tinNumber: String?)

    fun showTin(show: Boolean)

    fun setAddress(address: String?)
}
