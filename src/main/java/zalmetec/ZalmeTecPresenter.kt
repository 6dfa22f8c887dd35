package zalmetec

import app.location2.LocationDefaults
import me.ondoc.data.models.filters.ClinicsFilterNewModel
import me.ondoc.data.models.filters.FeatureType
import me.ondoc.data.models.filters.WorkingType
import me.ondoc.data.models.filters.getSubwaysViewModel
import me.ondoc.data.models.getEmptyCityTriple
import me.ondoc.platform.config.ClinicSearchFilters.*
import app.mvp.BasePresenter

/**
 * Класс управления фильтром клиник
 *
 * Представление: [ZalmeTecView]
 *
 * @see BasePresenter
 */
class ZalmeTecPresenter<View : ZalmeTecView> : BasePresenter<View>(),
        ZalmeTecContract<View> {

    /**
     * Текущая модель фильтра клиник
     */
    private var filter = ClinicsFilterNewModel.create()

    /**
     * Хранилище последнего города
     */
    private var savedCity = getEmptyCityTriple()

    /**
     * Хранилище последнего списка станций метро
     */
    private var savedSubways = arrayListOf<Pair<Long, String>>()

    // -- BasePresenter

    override fun getTag() = super<ZalmeTecContract>.getTag()

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // The whole filter is re-rendered each time the view becomes ready, so a view that is
        // attached again gets the current state.
        renderFilter(filter = filter)
    }

    /**
     * Отобразить фильтр клиник.
     *
     * @param filter модель фильтра клиник
     */
    fun renderFilter(filter: ClinicsFilterNewModel) {

        view?.apply {

            // Чей возраст
            showPatientsAge(
                    patientIsAdults = filter.patientIsAdults,
                    childPatientAge = filter.childPatientAge
            )

            // Тип учреждения
            showFeatureType(filter.featureType)

            // Режим работы
            showWorkingType(filter.workingType)

            // In nearby mode the city name and subway list are not pushed; only both bars are
            // hidden.
            when {
                filter.isNearby -> {
                    setLocationVisible(false)
                    setSubwayVisible(false)
                }

                else -> {
                    showCity(filter.city.second)
                    setLocationVisible(jsonConfig.hasClinicSearchFilters(Location))
                    showSubways(getSubwaysViewModel(filter = filter))
                    // The subway bar needs both the Subway config flag and a city whose third
                    // value is above zero. For example, the empty city hides it.
                    setSubwayVisible(canFilterBySubway())
                }
            }

            // Флаг "ближайшие"
            setNearbyState(isNearby = filter.isNearby)

            // Направления медпомощи
            showDirections(directions = filter.medicalDirections.map { it.second })

            setPatientsAgeVisible(jsonConfig.hasClinicSearchFilters(PatientsAge))
            setScheduleVisible(
                    show = jsonConfig.hasClinicSearchFilters(
                            filters = arrayOf(
                                    ScheduleAny,
                                    ScheduleFulltime,
                                    ScheduleOpenNow
                            ),
                            strict = false
                    )
            )

            setMedicalServicesVisible(jsonConfig.hasClinicSearchFilters(MedicalServices))

            // Видимость блока "Ближайшие"
            setNearestVisible(
                    jsonConfig.hasClinicSearchFilters(
                            filters = arrayOf(
                                    Nearest,
                                    Location
                            ),
                            strict = false
                    )
            )

            // Опции выезда на дом
            setDraneLioOptions(
                    homeCall = jsonConfig.hasClinicSearchFilters(DraneLio),
                    onlineConsultation = jsonConfig.hasClinicSearchFilters(OnlineConsultation)
            )

            // Доп. параметры расписания
            setScheduleOptions(
                    roundTheClock = jsonConfig.hasClinicSearchFilters(ScheduleAny),
                    openNow = jsonConfig.hasClinicSearchFilters(ScheduleOpenNow)
            )

        }

    }

    // -- ZalmeTecContract

    override fun changePatients(patientIsAdults: Boolean, childPatientAge: Int?) {
        // The filter is changed in place, so any holder of the same instance (from setFilter or
        // openFilterScreen) sees the new age.
        filter.apply {
            this.childPatientAge = childPatientAge
            this.patientIsAdults = patientIsAdults
        }

        renderFilter(filter = filter)
    }

    // -- ОБРАТНАЯ СВЯЗЬ

    /**
     * Получить возраст ребенка.
     *
     * @return возраст ребенка из текущего фильтра
     */
    fun getChildPatientAge() = filter.childPatientAge

    /**
     * Null clears the selected working type.
     */
    fun setWorkingTypesFilter(type: WorkingType?) {
        filter.workingType = type

        renderFilter(filter = filter)
    }

    fun setFeatureType(type: FeatureType?) {
        filter.featureType = type

        renderFilter(filter = filter)
    }

    /**
     * Определить возможность фильтрации по метро.
     * Если не задан город, фильтрация невозможна.
     *
     * @return состояние возможности фильтрации по метро
     */
    fun canFilterBySubway() = jsonConfig.hasClinicSearchFilters(Subway) && filter.city.third > 0

    /**
     * Открыть экран фильтра
     */
    fun openFilterScreen() {
        // The live filter instance is passed, not a copy.
        view?.openFilterScreen(filter = filter)
    }

    /**
     * Очистить флаг "Ближайшие"
     */
    fun clearNearby() {
        // The first call only turns off nearby. When nearby is already off, only the view's
        // location is cleared and filter.city stays unchanged.
        when {
            filter.isNearby -> setNearby(isNearby = false)

            else -> view?.clearLocation()
        }
    }

    /**
     * Передать текущий город и станции метро.
     * Используется для активации экрана метро.
     */
    fun pushCityAndSubways() {
        view?.showCityAndSubways(
                cityId = filter.city.first,
                subways = filter.subways
        )
    }

    /**
     * Установить список станций метро.
     * Обновить списки.
     *
     * @param subways список станций метро
     */
    fun changeSubways(subways: List<Pair<Long, String>>) {
        // The stations are sorted by name and copied into a new ArrayList, so later changes to the
        // caller's list do not reach the filter.
        filter.subways = ArrayList(subways.sortedWith(DirectionComparator()))

        // Обновить список станций метро
        view?.showSubways(getSubwaysViewModel(filter = filter))

        // Обновить плашку метро (видимость)
        view?.setSubwayVisible(canFilterBySubway())
    }

    /**
     * Установить направления медпомощи.
     *
     * @param directions список направлений медпомощи
     */
    fun changeDirections(directions: List<Pair<Long, String>>) {
        // The caller's list is stored as is, with no copy and no sorting, unlike subways.
        filter.medicalDirections = directions

        view?.showDirections(directions = directions.map { it.second })
    }

    /**
     * Отправить список направлений медпомощи.
     */
    fun pushDirectionIds() {
        view?.showDirectionIds(selectedDirections = filter.medicalDirections.map { it.first })
    }

    /**
     * Установить флаг "Ближайшие"
     *
     * @param isNearby искать ли ближайшие клиники
     */
    fun setNearby(isNearby: Boolean) {
        filter.isNearby = isNearby
        view?.setNearbyState(isNearby = isNearby)

        when {
            isNearby -> {
                // Скрыть фильтры города и метро
                view?.apply {
                    setLocationVisible(show = false)
                    setSubwayVisible(show = false)
                }

                // Сохранить предыдущий город.
                savedCity = filter.city

                // Сохранить предыдущие станции метро.
                savedSubways = filter.subways

                // Обнулить город и станции метро
                filter.city = getEmptyCityTriple()
                // A new list is assigned instead of clearing the old one, because savedSubways
                // still points to the old list and must keep its stations.
                filter.subways = arrayListOf()
            }

            else -> {
                // Leaving nearby mode always resets the search point to the LocationDefaults
                // coordinates.
                filter.coordinatesPoint = LocationDefaults.getLatLngPair()

                // The city comes back only when the Location filter is enabled. Otherwise
                // filter.city stays empty and savedCity is kept.
                if (jsonConfig.hasClinicSearchFilters(Location)) {
                    // Восстановить предыдущий город
                    filter.city = savedCity
                    // The saved city is used up here, so a second setNearby(false) without a
                    // setNearby(true) in between restores the empty city, not the old one.
                    savedCity = getEmptyCityTriple()

                    view?.apply {
                        showCity(name = filter.city.second)
                        setLocationVisible(show = true)
                    }
                }

                // The subways are restored separately from the city and only when the Subway
                // filter is enabled. The saved list is then replaced with an empty one.
                if (jsonConfig.hasClinicSearchFilters(Subway)) {
                    // Восстановить предыдущие станции метро.
                    filter.subways = savedSubways
                    savedSubways = arrayListOf()

                    view?.apply {
                        showSubways(getSubwaysViewModel(filter = filter))
                        setSubwayVisible(show = true)
                    }
                }
            }
        }
    }

    /**
     * Установить локацию пользователя.
     *
     * @param city текущий город
     */
    fun changeCity(city: Triple<Long, String, Int>?) {
        // Запомнить предыдущую локацию
        val city = city ?: getEmptyCityTriple()
        // Cities are compared by id only. A new triple with the same id but another name keeps the
        // current subways.
        val prevCity = filter.city.first

        // Установить текущую локацию
        filter.city = city

        // Обнулить список станций метро при смене города
        when (prevCity) {
            city.first -> {
                // Город не изменился: станции метро сохраняются
            }

            else -> changeSubways(emptyList())
        }

        // Обновить плашку с городом.
        view?.showCity(name = city.second)
    }

    /**
     * Перейти на экран поиска города.
     */
    fun onGoToCitySearch() {
        view?.openCitySearch()
    }

    /**
     * Сбросить фильтры в базовое состояние.
     */
    fun resetFilter() {
        // Only filterByCustomization survives a reset; every other field goes back to the create()
        // defaults.
        val includeSurveys = filter.filterByCustomization
        filter = ClinicsFilterNewModel.create().apply {
            filterByCustomization = includeSurveys
        }

        renderFilter(filter = filter)
    }

    /**
     * Установить фильтр клиник.
     *
     * @param filter модель текущего фильтра клиник
     */
    fun setFilter(filter: ClinicsFilterNewModel) {
        // Nothing is rendered here; the new filter appears on the next renderFilter, for example
        // from viewIsReady.
        this.filter = filter
    }

    /**
     * Сравнение станций метро по названию
     *
     * @see Comparator
     */
    class DirectionComparator : Comparator<Pair<Long, String>> {

        /**
         * The comparison is a case-sensitive String compare by name, so for example "Z..." sorts
         * before "a...". The ids are ignored.
         */
        override fun compare(
                o1: Pair<Long, String>,
                o2: Pair<Long, String>
        ) = compareValues(o1.second, o2.second)

    }

}
