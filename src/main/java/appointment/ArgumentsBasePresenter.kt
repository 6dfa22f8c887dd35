/*
 * Shows the service names and the price range from an argument map once the view is ready. The map
 * arrives through setArgs and is saved under one key by getState. restoreState puts it back and
 * keeps the current map when the saved state has no entry.
 */
package appointment

import app.bootstrap.AppInjector
import app.mvp.BasePresenter
import io.realm.f1_2

class ArgumentsBasePresenter<View : ServicePriceView>
    : BasePresenter<View>(),
        ServiceFlowContract<View> {

    private val argsKey = "ARGUMENTS_OUT_STATE"

    private val realmLazy = f1_2.b()
    private val realm get() = realmLazy.value

    private var args: HashMap<String, Any> = hashMapOf()

    override fun setArgs(args: HashMap<String, Any>) {
        this.args = args
    }

    override fun destroy() {
        // The realm property reads realmLazy.value, and destroy closes that instance before the
        // base teardown runs.
        realm.close()
        super.destroy()
    }

    override fun restoreState(state: Map<String, Any?>?) {
        args = state?.get(argsKey) as HashMap<String, Any>?
            ?: args
        super.restoreState(state)
    }

    /**
     * Returns only the argument map, with nothing from the base presenter's state.
     */
    override fun getState(): HashMap<String, Any> =
        hashMapOf(argsKey to args)

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        getView()?.showServiceNames(
            args.getAppointmentFirstSubjectName(),
            args.getAppointmentSecondSubjectName()
        )

        // A null or missing OMS flag counts as false, and whether prices are shown comes from the
        // JSON config rather than the arguments.
        getView()?.showPriceRange(
            args.getAppointmentMinPrice(),
            args.getAppointmentMaxPrice(),
            args.getClinicOmsAvailable() == true,
            null,
            isShowPrices = AppInjector.getJsonConfigLazy().isShowAppointmentPrices,
            currency = args.getCurrency()
        )
    }
}
