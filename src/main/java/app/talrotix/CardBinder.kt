/*
 * Fills a feed card's title, badge, click action and optional background image. Without an image
 * URL the card shows black text, the icon, no dim overlay and no image. With a URL it shows white
 * text over a dim foreground and a rounded image loaded at the view's measured size. If the view
 * has no settled size yet, the load waits for the next layout pass.
 */
package app.talrotix

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.common.dpToPx
import databinding.FeedWidgetBinding
import app.extensions.getColorCompat
import app.extensions.getDimensionPixelSize
import app.extensions.getDrawableCompat
import app.res.ColorIds
import app.res.DrawableIds
import app.ui.image.loadRoundedImage
import app.uikit.DimenIds

fun FeedWidgetBinding.bind(title: String?, imageUrl: String?, isBadgeShown: Boolean, onClick: () -> Unit) {
  val rootView = root
  val context = root.context
  val imageView = ianImage
  val titleView = ianTvTitle
  val badge = ianBadge
  val icon = ianIcon

  titleView.text = title
  titleView.setTextColor(context.getColorCompat(if (imageUrl == null) ColorIds.black else ColorIds.white))
  icon.isVisible = imageUrl == null
  // This is null when there is no URL, so a dim overlay left from an earlier bind on the same view
  // is removed.
  imageView.foreground = imageUrl?.let { context.getDrawableCompat(DrawableIds.doctors_online_program_dim) }

  titleView.maxLines = 3
  titleView.ellipsize = TextUtils.TruncateAt.END
  // Gravity is set only in the no-image branch, so the image branch keeps whatever gravity the
  // view already had. Right padding is 4dp without an image and 16dp with one.
  if (imageUrl == null) {
    titleView.gravity = Gravity.CENTER_VERTICAL
    titleView.setPadding(0, 0, context.dpToPx(4f), 0)
  } else {
    titleView.setPadding(0, 0, context.dpToPx(16f), 0)
  }

  if (imageUrl == null) {
    imageView.setImageDrawable(null)
  } else if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
    imageView.loadRoundedImage(
        imageUrl,
        DrawableIds.note_card_bg,
        context.getDimensionPixelSize(DimenIds.uikit_card_radius),
        imageView.width to imageView.height
    )
  } else {
    // The image size is only known after layout
    imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
      override fun onLayoutChange(
          view: View, left: Int, top: Int, right: Int, bottom: Int,
          oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
      ) {
        // The listener removes itself first, so it fires once and later layout changes don't
        // reload the image.
        view.removeOnLayoutChangeListener(this)
        imageView.loadRoundedImage(
            imageUrl,
            DrawableIds.note_card_bg,
            context.getDimensionPixelSize(DimenIds.uikit_card_radius),
            imageView.width to imageView.height
        )
      }
    })
  }

  // Each bind replaces the previous click listener on the root.
  rootView.setOnClickListener { onClick.invoke() }
  badge.isVisible = isBadgeShown
}
