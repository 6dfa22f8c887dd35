/*
 * Renders a string as a CODE_128 barcode bitmap using ZXing. getEncoding decides whether a UTF-8
 * character-set hint is needed, the writer produces a bit matrix, and encodeBarcode paints each
 * cell black or white into an ARGB_8888 bitmap. createBarcode only forwards to encodeBarcode, with
 * its arguments in a different order.
 */
package app.notifications

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.EncodeHintType
import java.util.EnumMap

object BarcodeGenerator {
    @Throws(WriterException::class)
    fun encodeBarcode(imgWidth: Int, imgHeight: Int, number: String): Bitmap {

        val encoding = getEncoding(number)
        // Hints stay null for content within Latin-1, so the writer uses its default character
        // set; for example "12345" gives no hints.
        val hints = encoding?.let {
            EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply { put(EncodeHintType.CHARACTER_SET, it) }
        }

        val bitMatrix = MultiFormatWriter().encode(number, BarcodeFormat.CODE_128, imgWidth, imgHeight, hints)
        val width = bitMatrix.width
        val height = bitMatrix.height
        // The bitmap is sized from the matrix rather than from imgWidth and imgHeight, so the
        // pixel array and setPixels match what was encoded.
        val pixels = IntArray(width * height)
        val black = Color.BLACK
        val white = Color.WHITE
        for (y in 0 until height) {
            // Pixels are stored row by row: with width 300, the cell at x 5, y 2 lands at index
            // 605, which matches the stride passed to setPixels.
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) black else white
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    @Throws(Exception::class)
    fun createBarcode(number: String, imgWidth: Int, imgHeight: Int): Bitmap {
        return encodeBarcode(imgWidth, imgHeight, number)
    }

    // Content outside Latin-1 needs an explicit UTF-8 character set hint
    fun getEncoding(contents: CharSequence): String? {
        for (i in 0 until contents.length) {
            if (contents[i] > '\u00FF') {
                return "UTF-8"
            }
        }
        return null
    }

}
