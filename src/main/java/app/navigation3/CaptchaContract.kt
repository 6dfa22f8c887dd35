/*
 * Presenter contract for views that can dismiss a captcha.
 */
package app.navigation3

import app.mvp.TaggedPresenter

interface CaptchaContract<View: CaptchaView> : TaggedPresenter<View>
