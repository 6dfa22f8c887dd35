/*
 * Hosts ReviewFragment in a CancelableActivity; the fragment name is recomputed on every property
 * read.
 */
package me.ondoc.patient.ui.screens.home.reviews

import app.ui.CancelableActivity
import review2.ReviewFragment

class ReviewsActivity : CancelableActivity() {

    companion object {

    }

    override val fragmentClassName: String
        get() = ReviewFragment::class.java.name

}
