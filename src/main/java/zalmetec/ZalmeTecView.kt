package zalmetec

import me.ondoc.data.models.filters.ClinicsFilterNewModel
import me.ondoc.data.models.filters.FeatureType
import me.ondoc.data.models.filters.WorkingType
import app.mvp.CaptchaView

/**
 * Базовый интерфейс фильтра клиник
 *
 * Преобразователь: [ZalmeTecContract]
 */
interface ZalmeTecView : CaptchaView {

    // -- Локация

    /**
     * Передать текущий город и станции метро
     *
     * @param cityId  id города
     * @param subways список станций метро
     */
    fun showCityAndSubways(
            cityId: Long,
            subways: List<Pair<Long, String>>
    )

    /**
     * Показать город.
     *
     * @param name название города
     */
    fun showCity(name: String?)

    /**
     * Показать станции метро
     *
     * @param subways список названий станций метро
     */
    fun showSubways(subways: List<String>)

    /**
     * Включить/Выключить плашку с городом.
     *
     * @param show состояние видимости
     */
    fun setLocationVisible(show: Boolean)

    /**
     * Установить видимость блока "Ближайшие"
     *
     * @param show состояние видимости
     */
    fun setNearestVisible(show: Boolean)

    /**
     * Очистить локацию.
     */
    fun clearLocation()

    /**
     * Включить/Выключить плашку с метро.
     *
     * @param show состояние видимости
     */
    fun setSubwayVisible(show: Boolean)

    /**
     * Перейти на экран поиска города
     */
    fun openCitySearch()

    // -- Выбор направления

    /**
     * Отобразить выбранные направления.
     *
     * @param directions список выбранных направлений
     */
    fun showDirections(directions: List<String>)

    /**
     * Установить видимость выбора направления.
     *
     * @param show состояние видимости
     */
    fun setMedicalServicesVisible(show: Boolean)

    // -- Режим работы

    /**
     * Отобразить выбранный тип
     *
     * @param type тип режима работы
     */
    fun showWorkingType(type: WorkingType?)

    // -- Тип учреждения

    /**
     * Отобразить выбранный тип
     *
     * @param type тип учреждения
     */
    fun showFeatureType(type: FeatureType?)

    // -- Возраст пациента

    /**
     * Показать пациентов
     *
     * @param patientIsAdults является ли пациент взрослым
     * @param childPatientAge возраст ребенка пациента
     */
    fun showPatientsAge(
            patientIsAdults: Boolean,
            childPatientAge: Int?
    )

    /**
     * Включить/Выключить плашку с выбором возраста
     *
     * @param show состояние видимости
     */
    fun setPatientsAgeVisible(show: Boolean)

    // -- Параметры расписания

    /**
     * Показать выбранные опции расписания
     *
     * @param roundTheClock круглосуточно
     * @param openNow       открыто сейчас
     */
    fun setScheduleOptions(
            roundTheClock: Boolean,
            openNow: Boolean
    )

    /**
     * Установить видимость параметров расписания.
     *
     * @param show состояние видимости
     */
    fun setScheduleVisible(show: Boolean)

    // -- Выезд на дом

    /**
     * Обновить опции выезда на дом.
     *
     * @param homeCall           признак вызова на дом.
     * @param onlineConsultation признак онлайн
     */
    fun setDraneLioOptions(
            homeCall: Boolean,
            onlineConsultation: Boolean
    )

    // -- Ближайшие

    /**
     * Установить видимость плашки "ближайшие"
     *
     * @param isNearby признак ближайших
     */
    fun setNearbyState(isNearby: Boolean)

    // -- Роутинг

    /**
     * Отобразить экран фильтра.
     *
     * @param filter модель фильтра
     */
    fun openFilterScreen(filter: ClinicsFilterNewModel)

    /**
     * Отобразить список ids направлений
     *
     * @param selectedDirections список id выбранных направлений
     */
    fun showDirectionIds(selectedDirections: List<Long>)

}
