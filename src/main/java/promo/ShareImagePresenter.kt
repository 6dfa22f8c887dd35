/*
 * Flattens a bitmap onto a white background and writes it as a JPEG file on IO schedulers,
 * reporting progress and the saved file to the view. saveBitmap starts the work and turns progress
 * on. onNext hands over the file, and completion or error turns progress off, with the error
 * passed along. The input bitmap is recycled after writing, so callers must not use it afterwards.
 */
package promo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.logging.Logger2
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeFlowable
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ShareImagePresenter<View : ShareImageView>(
        processor: SubscriptionManager
) : BaseLoadPresenter<View, File>(processor), ShareImageContract<View> {

    fun saveBitmap(file: File, bitmap: Bitmap) {
        +subscribeFlowable(createSaveFlowable(file, bitmap), this)
        view?.onPromoGenerateOperationProgress(true)
    }

    private fun createSaveFlowable(file: File, bitmap: Bitmap): Flowable<File> {
        return Flowable.fromCallable { saveBitmapToFile(bitmap, file) }
                .withIoSchedulers()
    }

    private fun saveBitmapToFile(bitmap: Bitmap, file: File): File {
        try {
            // The mutable copy keeps the original pixels while the source is painted over.
            // Canvas(bitmap) also requires the source bitmap to be mutable.
            val tmpBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

            // fill the background white before drawing the copy back on top
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL
            canvas.drawPaint(paint)

            // Drawing the copy back lays transparent pixels over white, since JPEG stores no
            // alpha.
            canvas.drawBitmap(tmpBitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))

            // Removes any existing file first so the stream writes a fresh one.
            if (file.exists())
                file.delete()

            // The output stream is wrapped by Sentry's file instrumentation.
            val out = SentryFileOutputStream.Factory.create(FileOutputStream(file), file)
            try {
                // 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            } finally {
                // Closing the stream and recycling both bitmaps run even if compression throws.
                out.close()

                bitmap.recycle()
                tmpBitmap.recycle()
            }

        } catch (e: IOException) {
            // IOException is logged only when logging is enabled. It is then rethrown so the
            // flowable reports the error.
            if (logEnabled) {
                Logger2.log(loggerTag, "IOException while trying to write file for sharing: ${e.localizedMessage}")
            }
            throw e
        }

        return file
    }

    override fun onNext(result: File) {
        view?.onBitmapSaved(result)
    }

    override fun showError(error: Throwable) {
        super.showError(error)
        view?.onPromoGenerateOperationProgress(false, error = error)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onPromoGenerateOperationProgress(false)
    }
}
