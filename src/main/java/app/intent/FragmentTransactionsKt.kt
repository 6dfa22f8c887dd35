/*
 * Replaces the content of the shared fragment container with a new fragment built from a class
 * name, which also serves as its tag and back-stack name.
 */
package app.intent

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.res.ViewIds

/**
 * Returns null without starting a transaction while finishing. Commit is asynchronous, so the
 * returned fragment is not yet attached.
 */
fun FragmentActivity.addFragmentWithTransition(
    fragmentTag: String,
    addToBackStack: Boolean,
    args: Bundle?
): Fragment? {
    if (isFinishing) return null
    val transaction = supportFragmentManager.beginTransaction()
    val fragment = Fragment.instantiate(this, fragmentTag, args)

    with(transaction) {
        // Fades apply to enter and exit and, in the same order, to pop.
        setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        replace(ViewIds.container_fragments, fragment, fragmentTag)
        if (addToBackStack) {
            addToBackStack(fragmentTag)
        }
        commit()
    }
    return fragment
}
