/*
 * View callback that chooses whether the barcode and its text are shown.
 */
package app.profile

import app.mvp.CaptchaView

interface BarcodeView : CaptchaView {

    fun showBarcode(show: Boolean, showText: Boolean)
}
