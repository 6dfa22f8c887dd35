# Area e6 (job E6): a paid online consultation (second opinion) — the clinic groups that give it, a group's agreement
# and its steps, the specialities, services and doctors of the opinion services; the request itself, the state and the
# cancel are server.py's (doctors-online/requests, state, consultation/cancel); here the request is checked against
# the opinion services and the state carries the event's service.

_e6_state_init = State.__init__


def _e6_init(self, seed):
    _e6_state_init(self, seed)
    for i in seed.get("opinionClinicIds", []):
        self.clinics[i]["isOpinionEnabled"] = True
    # Opinion services: a clinic's service of a speciality with its price, given by the doctors it names.
    self.opinion_services = {x["id"]: x for x in seed.get("opinionServices", [])}
    self.opinion_agreements = {g["clinicGroupId"]: g for g in seed.get("opinionAgreements", [])}
    self.opinion_accepted = set()  # (patient id, clinic group id) whose agreement the patient accepted


State.__init__ = _e6_init


def _opinion_groups(s):
    return [g for g in sorted(s.clinic_groups.values(), key=lambda g: g["id"])
            if any(s.clinics.get(i, {}).get("isOpinionEnabled") for i in g.get("clinicIds", []))]


def _opinion_group(s, q):
    gid = _int_q(q, "clinicGroup")
    g = s.clinic_groups.get(gid) if gid is not None else None
    if g is None or g not in _opinion_groups(s):
        raise ApiError(404, "clinic_group.not_found", "No such clinic group")
    return g


def _opinion_services_of(s, g, spec=None, doctor=None):
    return [x for x in sorted(s.opinion_services.values(), key=lambda x: x["id"])
            if x["clinicId"] in g["clinicIds"] and s.clinics[x["clinicId"]].get("isOpinionEnabled")
            and (spec is None or x["specializationId"] == spec) and (doctor is None or doctor in x["doctorIds"])]


def h_opinion_groups(s, pid, b, q, m):
    clinic, doctor, offset = _int_q(q, "clinic"), _int_q(q, "doctor"), _int_q(q, "offset") or 0
    groups = [g for g in _opinion_groups(s) if (clinic is None or clinic in g["clinicIds"])
              and (doctor is None or _opinion_services_of(s, g, doctor=doctor))]
    return 200, [{"id": g["id"], "name": g["name"], "clinicsCount": len(g["clinicIds"]),
                  "address": next((s.clinics[i].get("address") for i in g["clinicIds"] if i in s.clinics), None),
                  "locations": [{"hash": "clinic-%d" % i, "address": s.clinics[i].get("address"),
                                 "city": s.cities.get(s.clinics[i].get("cityId"))} for i in g["clinicIds"] if i in s.clinics]}
                 for g in groups][offset:offset + 20]


def _group_by_path(s, m):
    g = s.clinic_groups.get(int(m.group(1)))
    if g is None or g not in _opinion_groups(s):
        raise ApiError(404, "clinic_group.not_found", "No such clinic group")
    return g


def h_opinion_group_steps(s, pid, b, q, m):
    # The group's terms stay a step until the patient accepts them.
    g = _group_by_path(s, m)
    return 200, [] if g["id"] not in s.opinion_agreements or (pid, g["id"]) in s.opinion_accepted else ["terms"]


def h_opinion_agreement(s, pid, b, q, m):
    g = _group_by_path(s, m)
    a = s.opinion_agreements.get(g["id"])
    if a is None:
        raise ApiError(404, "agreement.not_found", "The clinic group has no agreement")
    return 200, {"id": a["id"], "text": a["text"], "isAccepted": (pid, g["id"]) in s.opinion_accepted}


def h_opinion_agreement_accept(s, pid, b, q, m):
    g = _group_by_path(s, m)
    if g["id"] not in s.opinion_agreements:
        raise ApiError(404, "agreement.not_found", "The clinic group has no agreement")
    s.opinion_accepted.add((pid, g["id"]))
    return 200, None


def h_opinion_specializations(s, pid, b, q, m):
    g = _opinion_group(s, q)
    found = {x["specializationId"] for x in _opinion_services_of(s, g, doctor=_int_q(q, "doctor"))}
    return 200, [s.specializations[i] for i in sorted(found)]


def h_opinion_services(s, pid, b, q, m):
    g, spec = _opinion_group(s, q), _int_q(q, "specialization")
    if spec not in s.specializations:
        raise ApiError(400, "request.invalid", "Unknown speciality", {"specialization": ["Unknown speciality"]})
    return 200, [{"id": x["id"], "name": x["name"], "withPolisOms": False,
                  "clinic": {"id": x["clinicId"], "name": s.clinics[x["clinicId"]]["name"]},
                  "specialization": s.specializations[x["specializationId"]], "type": "opinion", "visitType": "opinion",
                  "currency": "RUB", "opinionPrice": x["opinionPrice"], "clinicDoctorServiceId": x["id"]}
                 for x in _opinion_services_of(s, g, spec, _int_q(q, "doctor"))]


def h_opinion_doctors(s, pid, b, q, m):
    sid = _int_q(q, "service")
    x = s.opinion_services.get(sid) if sid is not None else None
    if x is None:
        raise ApiError(400, "request.invalid", "Unknown service", {"service": ["Unknown service"]})
    return 200, [s.doctor_json(s.doctors[i], pid) for i in x["doctorIds"] if i in s.doctors]


def h_opinion_request_e6(s, pid, b, q, m):
    # server.py's request, for an opinion service the doctor gives: the event is for that service, at its price.
    need(b, "doctor", "service")
    x = s.opinion_services.get(int(b["service"])) if str(b["service"]).isdigit() else None
    if x is None or not str(b["doctor"]).isdigit() or int(b["doctor"]) not in x["doctorIds"]:
        raise ApiError(400, "request.invalid", "The doctor does not give this service", {"service": ["Unknown service"]})
    status, out = h_opinion_request(s, pid, b, q, m)
    e = s.events[out["event"]["id"]]
    e.update(clinicId=x["clinicId"], price=x["opinionPrice"], name=x["name"])
    for i in [i for i in s.invoices.values() if i.get("eventId") == e["id"]]:
        i["amount"] = float(x["opinionPrice"])
        if not x["opinionPrice"]:
            del s.invoices[i["id"]]  # a free service has nothing to pay: the request waits for the doctor
    return h_opinion_state_e6(s, pid, b, q, m)


def h_opinion_state_e6(s, pid, b, q, m):
    # server.py's state, with the event's opinion service (its name, speciality and price) that the payment shows.
    status, out = h_online_state(s, pid, b, q, m)
    x = s.opinion_services.get(s.events[out["event"]["id"]].get("serviceId")) if out.get("event") else None
    if x is not None:
        out["event"] = dict(out["event"], service={"id": x["id"], "name": x["name"], "opinionPrice": x["opinionPrice"],
                                                   "currency": "RUB", "specialization": s.specializations[x["specializationId"]]})
    return status, out


def h_opinion_transaction(s, pid, b, q, m):
    # The payment session of the patient's open request for this service and doctor: its unpaid invoice.
    sid, did = int(m.group(1)), int(m.group(2))
    e = next((e for e in _patient_events(s, pid, "second_opinion") if not _event_ended(e)
              and e.get("serviceId") == sid and e["doctorId"] == did), None)
    inv = next((i for i in s.invoices.values() if e and i.get("eventId") == e["id"] and not i.get("paid")), None)
    if inv is None:
        raise ApiError(404, "invoice.not_found", "No consultation of this service and doctor to pay")
    return 200, transaction_json(s, inv, pid)


ROUTES[:0] = [
    ("POST", r"api/v2/doctors-online/requests", h_opinion_request_e6, True),
    ("GET", r"api/v2/doctors-online/state", h_opinion_state_e6, True),
]
ROUTES += [
    ("GET", r"api/v2/doctors-online/clinic-groups", h_opinion_groups, True),
    ("GET", r"api/v2/doctors-online/clinic-groups/(\d+)/steps", h_opinion_group_steps, True),
    ("GET", r"api/v2/doctors-online/agreement/(\d+)", h_opinion_agreement, True),
    ("POST", r"api/v2/doctors-online/agreement/(\d+)/accept", h_opinion_agreement_accept, True),
    ("GET", r"api/v2/doctors-online/specializations", h_opinion_specializations, True),
    ("GET", r"api/v2/doctors-online/services", h_opinion_services, True),
    ("GET", r"api/v2/doctors-online/doctors", h_opinion_doctors, True),
    ("POST", r"api/v2/second-opinion/services/(\d+)/doctors/(\d+)/transaction", h_opinion_transaction, True),
]
