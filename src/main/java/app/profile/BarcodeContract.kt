/*
 * Marks the barcode presenter contract and derives its tag through the shared TaggedPresenter
 * helper.
 */
package app.profile

import app.mvp.TaggedPresenter

interface BarcodeContract<View : BarcodeView> : TaggedPresenter<View> {

    object BarcodeContractTag {

        @JvmStatic
        fun tagFor(picker: BarcodeContract<*>): String {
            return TaggedPresenter.TagHelper.getTag(picker)
        }
    }
}
