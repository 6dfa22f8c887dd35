/*
 * Display setters for a family user's name, birthday, avatar and sex.
 */
package profiles

import app.mvp.CaptchaView

interface FamilyUserView : CaptchaView {

    fun setName(fullName: String)

    fun setBirthday(birthday: Long?)

    fun setAvatarAndSex(avatarUri: String?, sex: Int)
}
