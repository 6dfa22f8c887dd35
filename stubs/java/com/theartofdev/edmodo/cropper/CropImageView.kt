// Stands in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper,
// not served). It shows the picked image, rotates it, and saves it whole (no crop frame) to the
// given uri. The callers use the library's shrunk member names: l = rotateImage,
// m = saveCroppedImageAsync, CropResult.a = getUri.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    fun interface OnCropImageCompleteListener {
        fun onCropImageComplete(view: CropImageView, result: CropResult?)
    }

    class CropResult(private val uri: Uri?, val error: Exception?) {
        fun a(): Uri? = uri
    }

    private var listener: OnCropImageCompleteListener? = null
    private var bitmap: Bitmap? = null

    fun setOnCropImageCompleteListener(listener: OnCropImageCompleteListener?) {
        this.listener = listener
    }

    fun setImageUriAsync(uri: Uri) {
        bitmap = context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream)
        setImageBitmap(bitmap)
    }

    /** Rotates the image by [degrees]. */
    fun l(degrees: Int) {
        val source = bitmap ?: return
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        setImageBitmap(bitmap)
    }

    /** Saves the image as JPEG to [saveUri] and reports the result to the listener. */
    fun m(saveUri: Uri) {
        val result = try {
            val source = checkNotNull(bitmap) { "No image" }
            context.contentResolver.openOutputStream(saveUri)!!.use {
                source.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            CropResult(saveUri, null)
        } catch (e: Exception) {
            CropResult(null, e)
        }
        listener?.onCropImageComplete(this, result)
    }
}
