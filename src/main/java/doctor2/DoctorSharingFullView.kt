/*
 * Combines opening sharing, sharing progress and captcha handling for one screen.
 */
package doctor2

import app.mvp.CaptchaView

interface DoctorSharingFullView: SharingActionListener, SharingProgressView, CaptchaView
