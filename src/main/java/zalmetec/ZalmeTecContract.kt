package zalmetec

import app.mvp.TaggedPresenter2 as TaggedBasePresenter

/**
 * Базовый интерфейс управления фильтром клиник
 *
 * Представление: [ZalmeTecView]
 */
interface ZalmeTecContract<View : ZalmeTecView> : TaggedBasePresenter<View> {

    /**
     * Смена рода пациента
     *
     * @param patientIsAdults является ли пациент взрослым
     * @param childPatientAge возраст ребенка
     */
    fun changePatients(
            patientIsAdults: Boolean,
            childPatientAge: Int? = null
    )

}
