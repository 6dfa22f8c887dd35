/*
 * Holds one bonus step row, inflated from the step item layout, showing a number, title and
 * description in bold. It is used outside any RecyclerView: the fragment creates it through the
 * factory and adds its itemView to a plain container.
 */
package app.bonus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.setBoldFont
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.holderView
import app.widgets.Marker

class BonusStepViewHolder(root: View) : RecyclerView.ViewHolder(root), Marker {

  private val titleLabel: TextView by holderView(ResourceIds.ibs_tv_title)
  private val descriptionLabel: TextView by holderView(ResourceIds.ibs_tv_description)
  val numberLabel: TextView by holderView(ResourceIds.ibs_tv_step_number)

  /**
   * Fonts are set once at creation, so bindStep only changes text.
   */
  init {
    titleLabel.setBoldFont()
    descriptionLabel.setBoldFont()
    numberLabel.setBoldFont()
  }

  /**
   * textRes and descriptionRes are string resource IDs; the number is shown as plain decimal text.
   */
  fun bindStep(number: Int, textRes: Int, descriptionRes: Int) {
    numberLabel.text = number.toString()
    descriptionLabel.setText(descriptionRes)
    titleLabel.setText(textRes)
  }

  companion object Factory {
    fun create(
      inflater: LayoutInflater,
      parent: ViewGroup
    ): BonusStepViewHolder {
      // attachToRoot false returns the row unattached so the caller decides when to add it, while
      // the parent still supplies layout params.
      val view = inflater.inflate(LayoutIds.item_bonus_step, parent, false)
      return BonusStepViewHolder(view)
    }
  }
}
