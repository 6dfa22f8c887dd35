/*
 * Builds doctor search results as flat lists of typed items. It fetches grouped doctors, split
 * into "my" and "other", from PatientEndpoints and turns each doctor into a DoctorListViewModel
 * through the shared mapGroupedToViewModels step. The paged methods take the number of items
 * already shown in each group and send their sum as the offset. They add a section header only on
 * a group's first page and return this page's group sizes for the caller to accumulate. The query
 * methods zip up to three specializations with the doctor groups and place them first. Every
 * public result passes through withIoSchedulers.
 */
package chat2

import app.realm.cache.withIoSchedulers
import app.widgets.TypedItem
import io.reactivex.Flowable
import me.ondoc.data.models.filters.DoctorsFilterModel
import me.ondoc.data.models.response.GroupedDoctorsResponseModel
import me.ondoc.data.models.toTriple
import me.ondoc.data.wrappers.DoctorWrapperType
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.vm.AllDoctorsHeaderViewModel
import me.ondoc.patient.data.models.vm.DoctorListViewModel
import me.ondoc.patient.data.models.vm.MyDoctorsHeaderViewModel
import me.ondoc.patient.data.models.vm.SpecializationViewModel

/**
 * Keeps no state besides the endpoints, so each call builds an independent stream.
 */
class DoctorSearchRepository(private val endpoints: PatientEndpoints) : DoctorsSearchRepository {
    override fun searchDoctors(
        listsSizes: Pair<Int, Int>, filter: DoctorsFilterModel, isOnlyMy: Boolean
    ): Flowable<Pair<List<TypedItem>, Pair<Int, Int>>> {
        // listsSizes holds the counts of my and other doctors already shown. For example, with (0,
        // 20) and a response of 5 my and 10 other, the page is MyDoctorsHeader plus 5 my plus 10
        // other, with no all-doctors header, and the pair returned is (5, 10).
        val doctorsFlow: Flowable<Pair<List<TypedItem>, Pair<Int, Int>>> = loadGroupedDoctors(listsSizes, filter, isOnlyMy).mapGroupedToViewModels().map {
            val newList = mutableListOf<TypedItem>().apply {
                val (my, other) = it
                // A header goes in only when its group had nothing shown before, so later pages
                // append without repeating it.
                if (my.isNotEmpty() && listsSizes.first == 0) add(MyDoctorsHeaderViewModel())
                addAll(my)
                if (other.isNotEmpty() && listsSizes.second == 0) add(AllDoctorsHeaderViewModel())
                addAll(other)
            }
            // These counts cover only this page and exclude the headers, so the caller must add
            // them to the previous sizes before the next request.
            newList to (it.first.size to it.second.size)
        }

        return doctorsFlow.withIoSchedulers()
    }

    override fun searchDoctorsByQuery(
        query: String, filterByCustomization: Boolean, isOnlyMy: Boolean, sortTypes: List<String>?,
    ): Flowable<List<TypedItem>> {
        // Keeps only the first three specializations in response order. Fewer results give a
        // shorter list, and an empty response gives an empty list rather than no emission.
        val specFlow = endpoints.getSpecializations(query)
            .flatMap { Flowable.fromIterable(it) }
            .take(3)
            .map { SpecializationViewModel(it.toTriple()) }
            .toList()
            .toFlowable()

        // Starts at offset 0, because query results are not paged here.
        val doctorsFlow = loadSearchGrouped(query, filterByCustomization, isOnlyMy, sortTypes).mapGroupedToViewModels()

        // zip emits once both sources have emitted, and an error in either fails the whole result.
        // The order is specializations, then the my header and my doctors, then the all header and
        // other doctors.
        val searchFlow: Flowable<List<TypedItem>> = Flowable.zip(specFlow, doctorsFlow) { specializations, (my, other) ->
            mutableListOf<TypedItem>().apply {
                addAll(specializations)
                // Without paging, a header appears whenever its group is non-empty.
                if (my.isNotEmpty()) add(MyDoctorsHeaderViewModel())
                addAll(my)
                if (other.isNotEmpty()) add(AllDoctorsHeaderViewModel())
                addAll(other)
            }
        }

        return searchFlow.withIoSchedulers()
    }

    override fun searchDoctorsByGroups(
        listsSizes: Pair<Int, Int>, filter: DoctorsFilterModel, clinicGroups: List<Long>?, programIds: List<Long>?,
    ): Flowable<Pair<List<TypedItem>, Pair<Int, Int>>> {
        // Unset filters are sent as null rather than false or empty, so each boolean flag carries
        // only true or null. This request always fixes isOnlyClinic and isGroupSearch to true, and
        // sortTypes comes from DoctorWrapperType.ALL.
        val doctorsFlow: Flowable<Pair<List<TypedItem>, Pair<Int, Int>>> = endpoints.getDoctorsGrouped(
            offset = (listsSizes.first + listsSizes.second).toLong(),
            query = filter.query.ifEmpty { null },
            specializationAliases = if (filter.specialization.isEmpty()) null else filter.specialization.aliases,

            features = filter.features.ifEmpty { null }?.toList(),
            withChatConsultations = if (filter.withChatConsultation) true else null,

            withVideoConsultations = if (filter.withVideoConsultation) true else null,
            isOnlyClinic = true,
            isOnline = if (filter.online) true else null,
            clinicGroups = clinicGroups,

            programIds = programIds,
            sortTypes = DoctorWrapperType.ALL.toType(),
            filterByCustomization = filter.filterByCustomization,
            isGroupSearch = true,
        ).mapGroupedToViewModels().map {
            // The page is assembled the same way as in searchDoctors, with headers only when a
            // group's prior count is 0.
            val newList = mutableListOf<TypedItem>().apply {
                val (my, other) = it
                if (my.isNotEmpty() && listsSizes.first == 0) add(MyDoctorsHeaderViewModel())
                addAll(my)
                if (other.isNotEmpty() && listsSizes.second == 0) add(AllDoctorsHeaderViewModel())
                addAll(other)
            }
            newList to (it.first.size to it.second.size)
        }

        return doctorsFlow.withIoSchedulers()
    }

    override fun searchDoctorsByProgramGroups(
        listsSizes: Pair<Int, Int>, filter: DoctorsFilterModel, clinicGroups: List<Long>?, programIds: List<Long>?,
    ): Flowable<Pair<List<TypedItem>, Pair<Int, Int>>> {
        // Uses the same clinic-group and program filters as searchDoctorsByGroups, but calls the
        // my-doctors endpoint. It sends neither sortTypes nor isGroupSearch.
        val doctorsFlow: Flowable<Pair<List<TypedItem>, Pair<Int, Int>>> = endpoints.getMyDoctorsGrouped(
            offset = (listsSizes.first + listsSizes.second).toLong(),
            query = filter.query.ifEmpty { null },
            specializationAliases = if (filter.specialization.isEmpty()) null else filter.specialization.aliases,

            features = filter.features.ifEmpty { null }?.toList(),
            withChatConsultations = if (filter.withChatConsultation) true else null,

            withVideoConsultations = if (filter.withVideoConsultation) true else null,
            isOnlyClinic = true,
            isOnline = if (filter.online) true else null,
            clinicGroups = clinicGroups,

            programIds = programIds,
            filterByCustomization = filter.filterByCustomization,
        ).mapGroupedToViewModels().map {
            // The page is assembled as in searchDoctors, and the returned pair holds only this
            // page's group sizes.
            val newList = mutableListOf<TypedItem>().apply {
                val (my, other) = it
                if (my.isNotEmpty() && listsSizes.first == 0) add(MyDoctorsHeaderViewModel())
                addAll(my)
                if (other.isNotEmpty() && listsSizes.second == 0) add(AllDoctorsHeaderViewModel())
                addAll(other)
            }
            newList to (it.first.size to it.second.size)
        }

        return doctorsFlow.withIoSchedulers()
    }

    override fun searchDoctorsByQueryAndGroups(
        query: String, clinicGroups: List<Long>?, programIds: List<Long>?,
    ): Flowable<List<TypedItem>> {
        // As in searchDoctorsByQuery, at most three specializations go ahead of the doctors.
        val specFlow = endpoints.getSpecializations(query)
            .flatMap { Flowable.fromIterable(it) }
            .take(3)
            .map { SpecializationViewModel(it.toTriple()) }
            .toList()
            .toFlowable()

        // Always asks for the first page with filterByCustomization set to true. The query is
        // passed unchanged, even when it is empty.
        val doctorsFlow = endpoints.getMyDoctorsGrouped(
            offset = 0,
            query = query,
            isOnlyClinic = true,
            clinicGroups = clinicGroups,

            programIds = programIds,
            filterByCustomization = true,
        ).mapGroupedToViewModels()

        // The combined list is emitted only after both requests complete, with specializations
        // first.
        val searchFlow: Flowable<List<TypedItem>> = Flowable.zip(specFlow, doctorsFlow) { specializations, (my, other) ->
            mutableListOf<TypedItem>().apply {
                addAll(specializations)
                if (my.isNotEmpty()) add(MyDoctorsHeaderViewModel())
                addAll(my)
                if (other.isNotEmpty()) add(AllDoctorsHeaderViewModel())
                addAll(other)
            }
        }

        return searchFlow.withIoSchedulers()
    }

    /**
     * isOnlyMy picks the endpoint. sortTypes reaches only the my-doctors request and is dropped on
     * the other branch.
     */
    private fun loadSearchGrouped(
        query: String, filterByCustomization: Boolean, isOnlyMy: Boolean, sortTypes: List<String>?,
    ): Flowable<GroupedDoctorsResponseModel> =
        if (isOnlyMy) endpoints.getMyDoctorsGrouped(
            offset = 0,
            query = query,
            sortTypes = sortTypes,
            filterByCustomization = filterByCustomization,
        ) else endpoints.getDoctorsGrouped(
            offset = 0,
            query = query,
            filterByCustomization = filterByCustomization,
        )


    /**
     * Both branches send the same arguments to different endpoints. When isNearby is set,
     * coordinates are sent (first as latitude, second as longitude) and city and subways are null.
     * Otherwise the city is sent unless it is -1, and subways are sent unless the list is empty.
     * An experience of 0 is omitted.
     */
    private fun loadGroupedDoctors(
        listsSizes: Pair<Int, Int>, filter: DoctorsFilterModel, isOnlyMy: Boolean,
    ): Flowable<GroupedDoctorsResponseModel> =
        if (isOnlyMy) endpoints.getMyDoctorsGrouped(
            offset = (listsSizes.first + listsSizes.second).toLong(),
            query = filter.query.ifEmpty { null },
            cityId = filter.city.first.takeIf { !filter.isNearby && it != -1L },
            subways = filter.subways.map { it.first }.takeIf { !filter.isNearby && it.isNotEmpty() },
            specializationAliases = if (filter.specialization.isEmpty()) null else filter.specialization.aliases,
            features = filter.features.ifEmpty { null }?.toList(),
            longitude = filter.coords.second.takeIf { filter.isNearby },
            latitude = filter.coords.first.takeIf { filter.isNearby },
            withChatConsultations = if (filter.withChatConsultation) true else null,
            withVideoConsultations = if (filter.withVideoConsultation) true else null,
            withAppointmentConsultation = if (filter.withAppointmentConsultation) true else null,
            withCashbackConsultation = if (filter.withCashback) true else null,
            isOnline = if (filter.online) true else null,
            experience = filter.experienceInt.takeIf { it != 0 },
            filterByCustomization = filter.filterByCustomization,
            isPatientAdults = if (filter.patientIsAdults) true else null,
            patientChildrenAge = filter.patientChildrenAge,
        ) else endpoints.getDoctorsGrouped(
            offset = (listsSizes.first + listsSizes.second).toLong(),
            query = filter.query.ifEmpty { null },
            cityId = filter.city.first.takeIf { !filter.isNearby && it != -1L },
            subways = filter.subways.map { it.first }.takeIf { !filter.isNearby && it.isNotEmpty() },
            specializationAliases = if (filter.specialization.isEmpty()) null else filter.specialization.aliases,
            features = filter.features.ifEmpty { null }?.toList(),
            longitude = filter.coords.second.takeIf { filter.isNearby },
            latitude = filter.coords.first.takeIf { filter.isNearby },
            withChatConsultations = if (filter.withChatConsultation) true else null,
            withVideoConsultations = if (filter.withVideoConsultation) true else null,
            withAppointmentConsultation = if (filter.withAppointmentConsultation) true else null,
            withCashbackConsultation = if (filter.withCashback) true else null,
            isOnline = if (filter.online) true else null,
            experience = filter.experienceInt.takeIf { it != 0 },
            filterByCustomization = filter.filterByCustomization,
            isPatientAdults = if (filter.patientIsAdults) true else null,
            patientChildrenAge = filter.patientChildrenAge,
        )

    /**
     * Each upstream response becomes exactly one pair of view-model lists. toList keeps the server
     * order within each group, and zip joins the my list with the other list.
     */
    private fun Flowable<GroupedDoctorsResponseModel>.mapGroupedToViewModels() =
        flatMap { grouped ->
            val myDoctors = Flowable.fromIterable(grouped.my)
                .map(::DoctorListViewModel)
                .toList()
                .toFlowable()
            // When a group is empty, this emits an empty list, so the zip below still produces a
            // pair.
            val otherDoctors = Flowable.fromIterable(grouped.other)
                .map(::DoctorListViewModel)
                .toList()
                .toFlowable()

            Flowable.zip(myDoctors, otherDoctors) { my, other -> my to other }
        }

}
