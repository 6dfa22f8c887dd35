package clinic.groups

// five placeholders shown while the first page is loading
val clinicGroupsInitialState = ClinicGroupsViewModel.State.Loaded(
    items = listOf(
        ClinicGroupListItem.Placeholder,
        ClinicGroupListItem.Placeholder,
        ClinicGroupListItem.Placeholder,
        ClinicGroupListItem.Placeholder,
        ClinicGroupListItem.Placeholder,
    ),
    isLoading = false,
)
