/*
 * Shows a program's limits and options as a recycler list, fed by the presenter's list delegate
 * and drawn by LimitsAndOptionsAdapter. The program id is read from the fragment arguments in
 * onCreate. The empty-state layout gets its icon and text in onViewCreated.
 */
package app.purchase

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import auth.presenter.LogoutAware
import app.bootstrap.DependencyAccess
import galrarel.ProgramLimitsView
import app.logging.Logger2
import me.ondoc.patient.data.models.vm.GalraRelLimitsAndOptionsViewModel
import app.ui.RecyclerListFragment

/**
 * Фрагмент, на котором присуствует список возможных консультаций, которые на данный момент
 * доступны пользователю
 */
class ProgramLimitsFragment : RecyclerListFragment<GalraRelLimitsAndOptionsViewModel, Unit, LimitsAndOptionsAdapter>(),
        ProgramLimitsView,
        LogoutAware,
        LimitsAndOptionsCallbacks {

    override val layoutResId = uikit.R.layout.empty_view_with_image

    override val layoutId = strings.R.string.limits_and_options

    override val dataSource get() = presenter.listDelegate

    /**
     * Rows carry no selection payload, so selection is ignored.
     */
    override fun onSelected(model: Unit) { }

    override fun createAdapter() = LimitsAndOptionsAdapter(requireContext(), this)

    override lateinit var presenter: ProgramLimitsPresenter

    override fun initPresenter() {
        presenter = ProgramLimitsPresenter(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments and a missing key both give -1, which is still passed on to the
        // presenter.
        val programId = arguments?.getLong("extra::program_id", -1) ?: -1
        if (logEnabled) Logger2.d(loggerTag, "Showing program limits for $programId")
        // presenter is lateinit, so initPresenter must have run by this point or this access
        // throws.
        presenter.setProgramId(programId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These ids belong to the empty_view_with_image layout set in layoutResId.
        view.findViewById<ImageView>(android.R.id.icon).setImageResource(icons.R.drawable.ic_empty_doctors_all)
        view.findViewById<TextView>(android.R.id.text1).setText(strings.R.string.no_available_options)
    }
}
