/*
 * Shows the saved-cards screen on its own. Both launcher functions build an intent with the
 * merchant id and the inline edit-button flag set to false. On first creation, onCreate copies
 * those extras into the fragment's arguments. The toolbar home action closes the activity.
 */
package me.ondoc.patient.features.payments.handler.editing

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import app.intent.newIntent
import app.ui.BaseSimpleActivity
import app.ui.ToolbarFragment
import analytics.Analytics

class EditCardsActivity : BaseSimpleActivity() {

  companion object Launcher {

    fun launch(context: Context, merchantId: Long) {
      context.startActivity(
        newIntent(context, EditCardsActivity::class.java,
          "extra::merchant_id" to merchantId,
          "extra::show_edit_btn" to false
        )
      )
    }

    /**
     * Same extras as launch, but the result comes back to the given fragment's onActivityResult
     * under requestCode.
     */
    fun launchForResult(context: Context, fragment: ToolbarFragment, merchantId: Long, requestCode: Int) {
      fragment.startActivityForResult(
        newIntent(context, EditCardsActivity::class.java,
          "extra::merchant_id" to merchantId,
          "extra::show_edit_btn" to false
        ),
        requestCode
      )
    }
  }

  override fun getScreenKey(): String = SavedCardsFragment::class.java.name

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Skipped when recreating from saved state, so the fragment is not shown a second time.
    if (savedInstanceState == null) {
      val screenKey = SavedCardsFragment::class.java.name
      val extras = Bundle()
      extras.putAll(intent.extras)
      showFragment(screenKey, extras)
    }

    Analytics.logEvent("Saved card screen view")
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == android.R.id.home) {
      finish()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }
}
