# Area r: the vaccination request of the home's vaccination widget (job R6, EmcEndpoints.postVaccinationRequest):
# the patient asks to be vaccinated at the clinic or at home (isDraneLio); the clinic calls back. One open request per
# place: a second one for the same place is refused with a message the app shows.


def h_vaccination_request(s, pid, b, q, m):
    home = b.get("isDraneLio")
    if not isinstance(home, bool):
        raise ApiError(400, "request.invalid", "Choose the clinic or home", {"isDraneLio": ["This value should not be blank."]})
    reqs = getattr(s, "vaccination_requests", None)
    if reqs is None:
        reqs = s.vaccination_requests = []
    place = "home" if home else "clinic"
    if any(r["patientId"] == pid and r["place"] == place and r["status"] == "new" for r in reqs):
        raise ApiError(400, "vaccination.already_requested",
                       "You already asked for a vaccination %s; the clinic will call you" % ("at home" if home else "at the clinic"))
    clinic = (s.patients[pid].get("clinicIds") or [None])[0]
    r = {"id": len(reqs) + 1, "patientId": pid, "place": place, "clinicId": clinic, "status": "new", "createdAt": iso(time.time())}
    reqs.append(r)
    return 200, r


ROUTES += [
    ("POST", r"api/v2/emcmos/vaccination", h_vaccination_request, True),
]
