/*
 * Encodes a string as a QR code bitmap off the main thread and tells the view whether to show the
 * barcode. generateBarcode builds the Flowable and stores its subscription id for subscribe2. The
 * bitmap is encoded on the computation scheduler and delivered on the main thread. There onNext
 * passes only two config flags to the view, and an error hides both the barcode and its text.
 */
package app.profile

import android.graphics.Bitmap
import app.logging.Logger2
import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BarcodePresenter<View : BarcodeView>(processor: SubscriptionManager)
    : BaseSingleObservableRxPresenter<View, Bitmap>(processor), BarcodeContract<View> {

    fun barcodeFlowable(width: Int, height: Int, code: String): Flowable<Bitmap> {
        // fromCallable runs the encoding once per subscription; subscribeOn moves that work to
        // computation threads and observeOn moves delivery to the main thread.
        return Flowable.fromCallable { generateQrBitmap(code, width, height) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
    }

    override fun showError(error: Throwable) {
        view?.showBarcode(false, false)
    }

    override fun subscribe2() {
        resubscribe(observableId, this)
    }

    override fun onNext(result: Bitmap) {
        view?.showBarcode(jsonConfig.isShowProfileBarcode, jsonConfig.isFetchProfileBarcode)
    }

    fun generateBarcode(width: Int, height: Int, code: String?) {
        // A null code starts nothing and leaves observableId unchanged.
        code?.let { observableId = subscribeTo(barcodeFlowable(width, height, it), this) }
    }

    private fun generateQrBitmap(code: String, width: Int, height: Int): Bitmap {
        if (logEnabled) {
            Logger2.log(loggerTag, "width=$width, height=$height")
        }

        return MultiFormatWriter()
                .encode(code, BarcodeFormat.QR_CODE, width, height)
                .let(BarcodeEncoder()::createBitmap)
    }

    override fun getTag(): String {
        return BarcodeContract.BarcodeContractTag.tagFor(this)
    }
}
