/*
 * Marks the patient form presenter contract and derives its tag through the shared TaggedPresenter
 * helper.
 */
package app.profile

import app.mvp.TaggedPresenter

interface PatientFormContract<View : PatientFormView> : TaggedPresenter<View> {

    object PatientFormContractTag {

        @JvmStatic
        fun tagFor(picker: PatientFormContract<*>): String {
            return TaggedPresenter.TagHelper.getTag(picker)
        }
    }
}
