/*
 * Tagged presenter contract for the quick appointment screen; tagOf lets the presenter build
 * getTag through the shared TagHelper.
 */
package app.selrotix

interface QuickAppointmentPresenterContract<View : QuickAppointmentView> : app.mvp.TaggedPresenter<View> {

    object QuickAppointmentPresenterContractDefaults {

        @JvmStatic
        fun <View : QuickAppointmentView> tagOf(presenter: QuickAppointmentPresenterContract<View>): String =
                app.mvp.TaggedPresenter.TagHelper.getTag(presenter)
    }
}
