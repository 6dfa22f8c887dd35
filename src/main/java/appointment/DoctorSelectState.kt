package appointment

import app.mvp.TaggedPresenter2

/**
 * The appointment type choice for a doctor or a clinic: the chosen type goes into the flow's args.
 */
interface DoctorSelectState<View : TicketSelectionView> : TaggedPresenter2<View>, ArgsAware {
    fun selectExamination()
    fun selectDrabeBex()
    fun resolveChatType()
    fun resolveVideoType()
    fun resolveVisitType()

    object TagHelper {
        /** The presenter's class name, the tag TaggedPresenter2 gives by default. */
        fun getTag(presenter: DoctorSelectState<*>): String = presenter.javaClass.name
    }
}
