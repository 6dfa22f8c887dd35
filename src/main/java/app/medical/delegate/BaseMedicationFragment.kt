/*
 * Shows one medicine's medication times in a list and forwards user actions to the parent
 * fragment. The medicine id is read from the "extra::medicine_id" argument in onCreate and reaches
 * the presenter in onViewCreated, after the recycler is set up. The parent must implement
 * MedicationPlanCallbacks, which onAttach checks; plus clicks and intake changes go to it.
 * Subclasses supply the presenter and may react to selected items.
 */
package app.medical.delegate

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.garnezo.presenter.MedicalRecordIdReceiver
import app.mvp.MvpPresenter
import app.resources2.R
import app.strings.R as StringsR
import app.ui.PresenterViewFragment
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import medication.intake.MedicationScheduleView
import me.ondoc.patient.data.models.MedicationIntakeState
import me.ondoc.patient.data.models.MedicationStatus
import me.ondoc.patient.data.models.vm.MedicationTimeViewModel
import recycler.RecyclerStyles

/**
 * Prezenter must also accept a medical record id, since onViewCreated calls setMedicalRecordId on
 * it.
 */
abstract class BaseMedicationFragment<Prezenter : MvpPresenter<out Any?>> :
        PresenterViewFragment(),
        MedicationScheduleView,
        MedicationTimeCallbacks,
        View.OnClickListener where Prezenter : MedicalRecordIdReceiver {

    val infoContainer by fragmentView<LinearLayout>(R.id.ftm_info_container)

    val periodLabel by fragmentView<TextView>(R.id.ftm_tv_period)

    val plusButton by fragmentView<ImageView>(R.id.ftm_iv_plus)

    override val layoutId = R.layout.fragment_today_medication

    val medicationsRecycler by fragmentView<RecyclerView>(R.id.ftm_rv_medications)

    /**
     * Set only in onAttach, and non-null afterwards because a missing parent callback throws
     * there.
     */
    var callbacks : MedicationPlanCallbacks? = null
        private set

    /**
     * Stays -1 when the argument is absent, and that value is still passed to the presenter.
     */
    private var medicineId: Long = -1L

    private var adapter : MedicationTimeAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = parentFragment as? MedicationPlanCallbacks
        if (callbacks == null) {
            throw IllegalStateException("Incorrect parentFragment, it should be IntakeMedicationCallbacks")
        }
    }


    abstract override val presenter: Prezenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        plusButton.setOnClickListener(this)
        setupRecycler()
        presenter.setMedicalRecordId(medicineId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so the id read here is the one the presenter
        // receives.
        medicineId = arguments?.getLong("extra::medicine_id") ?: -1L
    }

    fun setupRecycler() {
        medicationsRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayout.VERTICAL, false)
        adapter = MedicationTimeAdapter(requireActivity(), this)
        medicationsRecycler.adapter = adapter
        RecyclerStyles.applyDefaultStyle(medicationsRecycler)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ftm_iv_plus -> callbacks?.onPlusClick()
        }
    }

    override fun showSchedule() {
        periodLabel.setText(getString(StringsR.string.medicine_today_medication_empty))
    }

    override fun clearSchedule() {
        periodLabel.setText(getString(StringsR.string.medicine_course_finished))
    }

    override fun setPeriodLabel(period: String, isNextPeriod: Boolean) {
        // With isNextPeriod set, the period is inserted into the next-period format string;
        // otherwise it is shown as given.
        periodLabel.text = if (isNextPeriod) {
            resources.getString(StringsR.string.medicine_today_medication_next, period)
        } else {
            period
        }
    }

    override fun setTimesCount(count: Int, date: String) {
        // count both selects the plural form and fills the placeholder, so 3 picks the form for
        // three and shows 3. date is not used here.
        periodLabel.text = resources.getQuantityString(StringsR.plurals.label_medicine_medications, count, count)
    }

    override fun showMedications(medications: List<MedicationTimeViewModel>) {
        // adapter is null before setupRecycler, and then only the visibility changes; an empty
        // list hides the recycler.
        adapter?.replaceItems(medications)
        medicationsRecycler.setVisible(medications.isNotEmpty())
    }

    override fun onIntakeChanged(intakeState: MedicationIntakeState, medicationStatus: MedicationStatus, medicationTimeId: Long) {
        callbacks?.onIntakeChanged(intakeState, medicationStatus, medicationTimeId)
    }

    /**
     * Does nothing by default; subclasses override it to react to a selected item id.
     */
    open fun onMedicationSelected(medicationId: Long) {
    }

    override fun onSelected(item: Long) {
        onMedicationSelected((item as Number).toLong())
    }
}
