# Area ijkr (medical card, medicines, health readings, health plan): the routes these screens call that server.py lacks.


def h_medicament_instruction(s, pid, b, q, m):
    # A medicament's leaflet, kept with the drug reference (the instruction's id is the medicament's).
    med = _get(s.medicaments, m.group(1), "medicament")
    if not med.get("instruction"):
        raise ApiError(404, "instruction.not_found", "This medicament has no leaflet")
    return 200, dict({k: None for k in ("activeIngredient", "interactionsInfo", "indicationsInfo", "contraindicationsInfo",
                                         "sideEffectsInfo", "receptionInfo", "specialInfo")},
                     name=med["title"], isHomeopathy=bool(med.get("isHomeopathy")), **med["instruction"])


ROUTES += [
    ("GET", r"api/v2/medicaments/instructions/(\d+)", h_medicament_instruction, True),
]
