/*
 * View contract for a medical data screen, combining captcha handling with delete progress
 * callbacks.
 */
package app.medical2

import app.garnezo.presenter.DeleteProgressListener
import app.mvp.CaptchaView

interface MedicalDataView : CaptchaView, DeleteProgressListener
