/*
 * Base activity whose toolbar home button shows a cancel icon. Pressing it finishes the activity
 * with RESULT_CANCELED instead of navigating up, and other menu items go to the superclass.
 */
package app.ui

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import app.res.DrawableIds

abstract class CancelableActivity : BaseSimpleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_cancel)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result: Boolean

        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            result = true
        } else {
            result = super.onOptionsItemSelected(item)
        }

        return result
    }
}
