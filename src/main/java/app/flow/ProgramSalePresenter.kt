/*
 * Shows sale details for one program from local Realm data and then asks the view to show payment
 * info. setProgramId must come first, because until then the id is -1. submitSale reads the
 * program and its sale settings, both looked up by that id, and pushes the name, description,
 * price and currency.
 */
package app.flow

import app.mvp.BasePresenter
import app.rx.ErrorInterceptor
import io.realm.f1_2
import me.ondoc.data.models.ProgramModel
import me.ondoc.data.models.ProgramSaleSettingsModel

class ProgramSalePresenter<View : ProgramSaleView>
: BasePresenter<View>(), TaggedSaleScreen<View> {

    private val realm by f1_2.b()
    private var programId = -1L
    var price = ""
    var currency: String? = null

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    fun submitSale() {
        loadProgramSale()

        // If either record or the view is missing, the loader returns early and the previous price
        // and currency are sent, initially empty and null.
        getView()?.showPaymentInfo(programId, price, currency)
    }

    fun loadProgramSale() {
        val program = ProgramModel.findById(realm, programId) ?: return
        val saleSettings = ProgramSaleSettingsModel.findById(realm, programId) ?: return
        val view = getView() ?: return

        view.showProgramName(program.name.orEmpty())
        view.showDescription(saleSettings.onlineTitle.orEmpty())

        price = saleSettings.onlinePrice.toString()
        currency = saleSettings.currency
    }

    override fun setErrorInterceptor(errorInterceptor: ErrorInterceptor?) {
        // Errors are not intercepted by this presenter
    }

    override fun setProgramId(programId: Long) {
        this.programId = programId
    }
}
