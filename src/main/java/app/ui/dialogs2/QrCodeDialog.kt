/*
 * Shows a QR code for a string passed in the arguments, encoded off the main thread. While the
 * dialog is open, the activity window is set to full brightness. onCreateDialog saves the window's
 * brightness and sets it to 1, then posts the rendering so the image view is laid out and has a
 * size. onDismiss writes the saved brightness back.
 */
package app.ui.dialogs2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.extensions.stringArgument
import app.koin2.getKoinScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder
import androidx.core.os.bundleOf
import common.StringRes
import app.ui.common.ThemeProvider
import io.reactivex.Flowable
import qrcode.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QrCodeDialog : DialogFragment() {

    /**
     * Holds the brightness read in onCreateDialog so onDismiss can restore it. It stays 1 if that
     * read never happened.
     */
    private var savedBrightness: Float = 1f
    val qrCode: String by stringArgument(EXTRA_QR_BITMAP, "")

    companion object {
        private const val EXTRA_QR_BITMAP = "EXTRA_QR_BITMAP"

        fun newInstance(code: String): QrCodeDialog = QrCodeDialog().apply { arguments = bundleOf(EXTRA_QR_BITMAP to code) }
    }

    /**
     * Posting waits until after layout, so width and height are set. The bitmap is encoded on the
     * computation scheduler and applied on the main thread. Errors are dropped, which leaves the
     * image empty.
     */
    fun postQrLoad(targetView: ImageView) = targetView.post {
        Flowable.fromCallable { renderQrCode(targetView) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap -> targetView.setImageBitmap(bitmap as Bitmap) }, { _ -> })
    }

    private fun renderQrCode(targetView: ImageView): Bitmap? {
        // Width is 80% of the view, for example 500 px gives 400, while height uses the full view
        // height. UTF-8 is passed as the character set so non-ASCII text encodes.
        val size = (targetView.width * 0.8).toInt()
        val bitMatrix = MultiFormatWriter().encode(qrCode, BarcodeFormat.QR_CODE, size, targetView.height, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
        return BarcodeEncoder().createBitmap(bitMatrix)
    }

    /**
     * Lets the caller change the activity window's attributes, then assigns them back so the
     * window applies the change. Does nothing when there is no activity or window.
     */
    fun updateWindowLayoutParams(update: (params: WindowManager.LayoutParams) -> Unit) {
        activity?.window?.attributes?.let { attrs ->
            update.invoke(attrs)
            activity?.window?.attributes = attrs
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_qr_code, null, false)

        // The old brightness is saved before it is overridden so that onDismiss can undo it.
        updateWindowLayoutParams { attrs ->
            savedBrightness = attrs.screenBrightness
            attrs.screenBrightness = 1F
        }

        val qrImage = view.findViewById(R.id.dqc_qrImage) as ImageView
        postQrLoad(qrImage)

        // The dialog theme comes from a ThemeProvider resolved from the Koin scope.
        val themeId = (getKoinScope().get(ThemeProvider::class, null, null) as ThemeProvider).dialogTheme()
        return AlertDialog.Builder(requireContext(), themeId)
            .setView(view)
            .setPositiveButton(StringRes.close, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Restored before super, so the window goes back to its earlier brightness however the
        // dialog is dismissed.
        updateWindowLayoutParams { attrs -> attrs.screenBrightness = savedBrightness }
        super.onDismiss(dialog)
    }

}
