/*
 * Runs the block only if interval ms passed since the last accepted click: with 500, clicks at
 * 1000, 1300, 1600 run, skip, run.
 */
package app.ui.util2

import android.view.View

class DebouncedClickListener(
    private val interval: Long,
    private val listenerBlock: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < interval) return

        lastClickTime = now
        listenerBlock(view)
    }
}
