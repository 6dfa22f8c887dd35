package app.doctor.model

/**
 * The doctor's contract state as the backend sends it in contractState; nothing reads its content.
 */
class ContractState
