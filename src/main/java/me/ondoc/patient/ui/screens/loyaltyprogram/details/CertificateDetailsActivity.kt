/*
 * Opens certificate details for a certificate and coupon pair. start packs both ids into the
 * intent as Long extras, getClassName names CertificateDetailsFragment as the fragment to host,
 * and onCreate blanks the title.
 */
package me.ondoc.patient.ui.screens.loyaltyprogram.details

import android.content.Context
import android.os.Bundle
import certificatedetails.CertificateDetailsFragment
import app.ui.BaseSimpleActivity
import app.intent.newIntent

class CertificateDetailsActivity : BaseSimpleActivity() {
    override fun getClassName(): String = CertificateDetailsFragment::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the empty title is what the activity shows.
        setTitle("")
    }

    companion object {
        private const val EXTRA_COUPON_ID = "extra::coupon_id"
        private const val EXTRA_CERTIFICATE_ID = "extra::certificate_id"

        /**
         * The keys are private constants, so any code reading these extras back must use the same
         * key strings.
         */
        fun start(context: Context, certificateId: Long, couponId: Long) {
            context.startActivity(newIntent<CertificateDetailsActivity>(context,
                    EXTRA_CERTIFICATE_ID to certificateId,
                    EXTRA_COUPON_ID to couponId))
        }
    }
}
