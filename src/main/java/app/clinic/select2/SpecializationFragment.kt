/*
 * Lets the user search for and pick one specialization for a doctor, then returns it to the
 * calling activity. The presenter's list delegate serves as both search listener and data source,
 * and it is given the doctor id from the arguments in onCreate. Selection is forced to single and
 * pull-to-refresh is turned off. Picking an item puts the pair into the result and finishes the
 * activity.
 */
package app.clinic.select2

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.extensions.resultOk
import app.extensions.setResultCode
import app.extensions.finishActivity
import app.search2.SelectableSearchFragment
import app.widgets.SelectionMode
import app.bootstrap.getSessionStore
import app.chat3.SpecializationListView
import app.strings.StringRes
import me.ondoc.data.models.SpecializationModel
import kotlin.Pair

class SpecializationFragment
    : SelectableSearchFragment<SpecializationModel, Pair<Long, String>, SpecializationAdapter>(),
        SpecializationListView,
        SpecializationCallbacks {

    override val queryHintResId = StringRes.search_specialization

    override val dataSource get() = searchListener

    override val searchListener get() = presenter.listDelegate

    override fun canSelectMultiple() = false

    override lateinit var presenter: SpecializationPresenter

    override fun initPresenter() {
        presenter = SpecializationPresenter(getSessionStore())
    }

    override fun createAdapter(selectionMode: SelectionMode): SpecializationAdapter {
        return SpecializationAdapter(requireContext(), selectionMode, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(presenter.listDelegate) {
            // The id becomes -1 only when the arguments are missing; a bundle without the key
            // yields 0.
            setDoctorId(arguments?.getLong("extra::doctor_id") ?: -1)
        }

        setSelectionMode(SelectionMode.SINGLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshLayout?.setCanRefresh(false)
    }

    // Kotlin's Pair is Serializable, so the chosen (id, name) pair travels as a Serializable extra
    // under extra::specialization.
    override fun onSelected(model: Pair<Long, String>) {
        val code = resultOk()
        val data = Intent()
        data.putExtra("extra::specialization", model)
        setResultCode(code, data)

        finishActivity()
    }

}
