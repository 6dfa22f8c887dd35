/*
 * Marks the profile edit presenter contract and derives its tag through the shared TaggedPresenter
 * helper.
 */
package app.profile

import app.mvp.TaggedPresenter

interface ProfileEditContract<View : ProfileEditView> : TaggedPresenter<View> {

    object ProfileEditContractTag {

        @JvmStatic
        fun tagFor(picker: ProfileEditContract<*>): String {
            return TaggedPresenter.TagHelper.getTag(picker)
        }
    }
}
