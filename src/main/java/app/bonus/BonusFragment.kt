/*
 * Shows a promo code above three numbered steps, and shares a snapshot of the bonus container as a
 * JPEG. Clicking the share button renders the container to a bitmap and passes it, with a cache
 * file, to the presenter's image delegate. The ShareImageView callback onBitmapSaved then builds a
 * send chooser that carries the image URI and the share text with the code held by the code
 * delegate. Both steps read presenter delegates, so createPresenter must have run before any
 * click.
 */
package app.bonus

import app.logging.logError
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import common.StringRes
import app.ui.ext.setTextOrHide
import app.extensions.getFileUri
import promo.PromoCodeView
import promo.ShareImageView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import files.FileAuthorityProvider as FileAuthority
import app.ui.BaseFragment
import app.viewfinder.fragmentView
import java.io.File

class BonusFragment : BaseFragment(), PromoCodeView, ShareImageView, LogoutAware, View.OnClickListener {

  override lateinit var presenter: BonusPresenter
  override val layoutId: Int
    get() = LayoutIds.fragment_ondoc_bonus

  override val titleRes: Int = StringRes.title_screen_share_bonus

  val bonusCodeLabel: TextView by fragmentView(ResourceIds.fob_tv_bonus_code)
  val stepContainer: LinearLayout by fragmentView(ResourceIds.fob_step_container)
  val shareButton: Button by fragmentView(ResourceIds.fob_btn_share)
  val shareView: View by fragmentView(ResourceIds.fob_container_bonus)

  override fun createPresenter() {
    presenter = BonusPresenter(
        DependencyAccess.getSettingsStore(),
        DependencyAccess.getSessionStore()
    )
  }

  /**
   * Only errors are logged; the progress flag is ignored, so no loading state is ever shown.
   */
  override fun onPromoGenerateOperationProgress(isInProgress: Boolean, error: Throwable?) {
    if (error != null) {
      logError(throwable = error)
    }
  }


  override fun showPromoCode(code: String) {
    bonusCodeLabel.setTextOrHide(code)
  }

  override fun onBitmapSaved(bitmapFile: File) {
    // If the file is missing, nothing is shared and no message appears.
    if (bitmapFile.exists()) {
      val intent = Intent(Intent.ACTION_SEND).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Read permission on the stream URI lets the receiving app open the image served through
        // the app's file authority.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val shareMessage = getString(StringRes.bonus_share_text)
        val promoCode = presenter.bonusDelegate.promoCode

        // A null code leaves just the message followed by a trailing space.
        putExtra(Intent.EXTRA_TEXT, "$shareMessage ${promoCode ?: ""}")
        putExtra(
            Intent.EXTRA_STREAM,
            bitmapFile.getFileUri(requireContext(), FileAuthority.authority())
        )
        type = "image/jpeg"
      }
      // Wrapping the intent in a chooser makes the system show the app picker each time instead of
      // a remembered default.
      startActivity(Intent.createChooser(intent, getString(StringRes.sharing)))
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Registering the fragment itself as listener routes the button through onClick, which
    // dispatches on the view ID.
    shareButton.setOnClickListener(this)
    addStepViews()
  }

  override fun onClick(v: View) {
    when (v.id) {
      ResourceIds.fob_btn_share -> shareCodeImage()
    }
  }

  fun shareCodeImage() {
    shareView.buildDrawingCache(true)
    // The drawing cache bitmap belongs to the view and is released by destroyDrawingCache, so a
    // mutable ARGB_8888 copy is taken first for the presenter to keep.
    val bitmap = shareView.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, true)
    shareView.destroyDrawingCache()
    // The fixed name means each share overwrites the previous image in the external cache
    // directory.
    val file = File(requireContext().externalCacheDir, "share_code_image.jpg")
    presenter.bonusPromoGeneratorDelegate.saveBitmap(file, bitmap)
  }

  fun addStepViews() {
    // Clearing first leaves exactly three step rows even if the container already had children.
    stepContainer.removeAllViews()
    BonusStepViewHolder.create(requireActivity().layoutInflater, stepContainer).apply {
      bindStep(1, StringRes.bonus_step_first_title, StringRes.bonus_step_first_description)
      // Each row stores its holder in its tag, so code walking the container's children can get
      // the holder back.
      stepContainer.addView(itemView.also {
        itemView.tag = this@apply
      })
    }

    BonusStepViewHolder.create(requireActivity().layoutInflater, stepContainer).apply {
      bindStep(2, StringRes.bonus_step_second_title, StringRes.bonus_step_second_description)
      stepContainer.addView(itemView.also {
        itemView.tag = this@apply
      })
    }

    BonusStepViewHolder.create(requireActivity().layoutInflater, stepContainer).apply {
      bindStep(3, StringRes.bonus_step_third_title, StringRes.bonus_step_third_description)
      stepContainer.addView(itemView.also {
        itemView.tag = this@apply
      })
    }
  }
}
