/*
 * Wraps a read-only PDF file descriptor in a PdfRenderer and exposes one lazily rendered page
 * object per page. Every page shares the document's single mutex and one background coroutine
 * scope, so renders run one at a time against the shared renderer. load renders a page into a
 * white ARGB bitmap published through a state flow, and unload clears and recycles it. close takes
 * the same lock, unloads every page, then closes the renderer before the descriptor.
 */
package app.pdfviewer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PdfDocument(
  private val fileDescriptor: ParcelFileDescriptor
) {
  private val mutex = Mutex()
  private val renderer = PdfRenderer(fileDescriptor)
  private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

  val pageCount: Int
    get() = renderer.pageCount

  /**
   * Built eagerly at construction, and each page opens its renderer page once here to read its
   * size.
   */
  val pages = (0 until pageCount).map { index ->
    PdfPage(mutex, index, renderer, coroutineScope)
  }

  fun close() {
    // Blocks the calling thread until the lock is free, so a render already holding it finishes
    // before the renderer is closed.
    runBlocking {
      mutex.withLock {
        pages.forEach { it.unload() }

        renderer.close()
        fileDescriptor.close()
      }
    }
  }

  data class Dimension(val width: Int, val height: Int)

  class PdfPage(
    val mutex: Mutex,
    val index: Int,
    val pdfRenderer: PdfRenderer,
    private val coroutineScope: CoroutineScope
  ) {
    private val dimension = pdfRenderer.openPage(index).use { page ->
      Dimension(page.width, page.height)
    }

    val bitmapState = MutableStateFlow<Bitmap?>(null)
    private var loadJob: Job? = null

    fun getScaledHeight(width: Int): Int {
      // Keeps the page's aspect ratio for a given width, truncating: a 612 by 792 page at width
      // 1080 gives 792 / 612 * 1080 = 1397.6, returned as 1397.
      return (dimension.height.toFloat() / dimension.width * width).toInt()
    }

    /**
     * Fills the bitmap with opaque white first so areas the page leaves transparent show as white.
     */
    private fun Bitmap.asWhiteBackground(): Bitmap {
      val canvas = Canvas(this)
      canvas.drawColor(0xFFFFFFFF.toInt())
      canvas.drawBitmap(this, 0f, 0f, null)
      return this
    }

    private fun createBlankBitmap(width: Int, height: Int): Bitmap {
      return Bitmap.createBitmap(
        width,
        height,
        Bitmap.Config.ARGB_8888
      ).asWhiteBackground()
    }

    fun load() {
      // Returns only when a bitmap is already published; a job still in flight is not checked, so
      // a repeat call cancels and restarts it.
      if (bitmapState.value != null) return

      loadJob?.cancel()
      loadJob = coroutineScope.launch {
        mutex.withLock {
          val bitmap = pdfRenderer.openPage(index).use { page ->
            createBlankBitmap(page.width, page.height)
              .also { page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY) }
          }

          bitmapState.value = bitmap
        }
      }
    }

    fun unload() {
      val bitmap = bitmapState.value
      bitmapState.value = null
      bitmap?.recycle()
      loadJob?.cancel()
    }
  }
}
