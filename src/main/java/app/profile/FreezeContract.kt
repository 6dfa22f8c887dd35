/*
 * Marks the account-freeze presenter contract and derives its tag through the shared
 * TaggedPresenter helper.
 */
package app.profile

import app.mvp.TaggedPresenter

interface FreezeContract<View : FreezeView> : TaggedPresenter<View> {

    object FreezeContractTag {

        @JvmStatic
        fun tagFor(picker: FreezeContract<*>): String {
            return TaggedPresenter.TagHelper.getTag(picker)
        }
    }

}
