# Area e37 (jobs E3 and E4): the new booking flow's own calls. What the patient's profile still needs before a booking
# (the confirmations left: its data, its phone); the services of a speciality, the free times of the services' doctors,
# the tickets and clinics at a picked time; whether the patient must link a state-services (ESIA) profile first; the
# clinic's terms for a service (to read and accept in the flow); the booking of a doctor's ticket.

_E37_STEPS = {"phone": "PHONE", "user_info": "USER_INFO"}
_e37_state_init = State.__init__


def _e37_init(self, seed):
    _e37_state_init(self, seed)
    # The clinics that see a patient online (video, chat) only with a linked state-services profile (areas/e37.json).
    for i in seed.get("esiaOnlineClinicIds", []):
        self.clinics[i]["esiaRequiredOnline"] = True


State.__init__ = _e37_init


def _e37_esia_needed(s, pid, c, kind):
    return bool(c.get("esiaRequired") or c.get("esiaRequiredOnline") and kind in ("video", "chat")) \
        and not s.patients[pid].get("esia")


def _e37_bookable(s, pid, clinic, kind):
    # A booking (the new flow's, the older wizard's) is refused while the profile lacks a step or the state-services link.
    steps = _steps(s, pid, clinic)
    if steps:
        raise ApiError(400, "appointment.profile_incomplete", "Fill in the profile first", {"*": steps})
    if _e37_esia_needed(s, pid, clinic, kind):
        raise ApiError(400, "appointment.esia_required", "Link a state services profile first")


def h_e37_steps_left(s, pid, b, q, m):
    return 200, [_E37_STEPS[x] for x in _steps(s, pid) if x in _E37_STEPS]


def _e37_kind(q, name):
    kind = (q.get(name) or ["visit"])[0]
    if kind not in PRICE_KEYS:
        raise ApiError(400, "request.invalid", "Unknown appointment type", {name: ["Unknown type"]})
    return kind


def _e37_in_place(s, clinic_id, q):
    # The clinics (clinics[]) or cities (cities[]) asked for; none asked: any.
    clinics, cities = _ids_q(q, "clinics[]"), _ids_q(q, "cities[]")
    return (not clinics or clinic_id in clinics) and (not cities or s.clinics[clinic_id].get("cityId") in cities)


def h_e37_services(s, pid, b, q, m):
    # The services of a type whose speciality or name the search words name, where some doctor gives them so.
    kind = _e37_kind(q, "appointmentTypes[]")
    words = [w.lower() for w in q.get("globalSearch[]") or [] if w.strip()]
    out = []
    for x in sorted(s.services.values(), key=lambda x: x["id"]):
        spec = s.specializations[x["specializationId"]]
        if x.get(PRICE_KEYS[kind]) is None or not _e37_in_place(s, x["clinicId"], q) or not _service_doctors(s, [x], kind):
            continue
        if words and not any(w in (spec["alias"].lower(), spec["name"].lower()) or w in x["name"].lower() for w in words):
            continue
        out.append({"id": x["id"], "name": x["name"], "contactType": kind, "clinic": {"id": x["clinicId"]},
                    "specialization": spec, "currency": "RUB", "visitPrice": x.get("visitPrice"),
                    "videoPrice": x.get("videoPrice"), "chatPrice": x.get("chatPrice"), "opinionPrice": None})
    return 200, page(out, q)


def _e37_slots(s, q, start, end):
    # (start, end, doctor, service) of each free slot of the services' doctors (the one asked, if any) in [start, end).
    services, kind, doctor = _service_list(s, q), _e37_kind(q, "appointmentType"), _int_q(q, "doctor")
    out = []
    for d in _service_doctors(s, services, kind):
        if doctor is not None and d["id"] != doctor:
            continue
        for x in services:
            if x["clinicId"] in d["clinicIds"] and x["specializationId"] in d["specializationIds"] \
                    and _e37_in_place(s, x["clinicId"], q):
                out += [(a, z, d, x) for a, z in _doctor_slots(s, d, x["clinicId"], start, end)]
    return sorted(out, key=lambda t: (t[0], t[2]["id"], t[3]["id"]))


def _e37_now():
    now = datetime.datetime.now(datetime.timezone.utc)
    return now, now + datetime.timedelta(days=SEARCH_DAYS)


def h_e37_dates(s, pid, b, q, m):
    # The days of the next SEARCH_DAYS days with free time, each by its first free time.
    days = {}
    for a, _, _, _ in _e37_slots(s, q, *_e37_now()):
        days.setdefault(a.date(), a)
    return 200, [{"hour": days[day].isoformat()} for day in page(sorted(days), q)]


def _e37_at(q, name):
    v = (q.get(name) or [""])[0]
    return datetime.datetime.fromtimestamp(_when(v, name), datetime.timezone.utc)


def h_e37_tickets(s, pid, b, q, m):
    # The free slots of the day that starts at the time picked, once each.
    at = _e37_at(q, "dateTime")
    slots = sorted({(a, z) for a, z, _, _ in _e37_slots(s, q, at, at + datetime.timedelta(days=1))})
    return 200, [_ticket_json(a, z) for a, z in page(slots, q)]


def h_e37_doctors(s, pid, b, q, m):
    # The doctors who give the services so and have free time in the next SEARCH_DAYS days, whose full name holds the
    # words searched (typed in the doctor sheet) or whose speciality they name (the flow's alias, as the sheet opens).
    text = (q.get("search") or [""])[0].strip().lower()
    ids = sorted({d["id"] for _, _, d, _ in _e37_slots(s, q, *_e37_now()) if text in _fullname(d).lower()
                  or text in _doctor_aliases(s, d)})
    out = []
    for i in page(ids, q):
        d = s.doctor_json(s.doctors[i], pid)
        out.append(dict(d, speakingLanguages=s.doctors[i].get("speakingLanguages") or [], patientInfo=None,
                        appointmentDescription=s.doctors[i].get("appointmentDescription"), photo=None,
                        isWorkWithUs=True, experience=None, categories=[]))
    return 200, out


def h_e37_clinics(s, pid, b, q, m):
    # The clinics where the services have a free slot starting at dateFrom (or, with dateTo, within the range).
    start = _e37_at(q, "dateFrom")
    end = _e37_at(q, "dateTo") if (q.get("dateTo") or [""])[0] else start + datetime.timedelta(seconds=1)
    ids = sorted({x["clinicId"] for _, _, _, x in _e37_slots(s, q, start, end)})
    return 200, [s.clinic_json(s.clinics[i], pid) for i in ids]


def h_e37_use_assert(s, pid, b, q, m):
    c = _get(s.clinics, _int_q(q, "clinic") or 0, "clinic")
    kind = (q.get("consultationType") or [""])[0]
    if not kind:
        raise ApiError(400, "request.invalid", "Name the consultation type", {"consultationType": ["This value should not be blank."]})
    return 200, {"isRequestEsiaProfile": _e37_esia_needed(s, pid, c, kind), "isBanned": False}


def h_e37_alert(s, pid, b, q, m):
    # The link to the terms of the service's clinic, which the patient reads and accepts before the booking (the app
    # opens it as the terms' address; no terms: no text).
    x = _get(s.services, _int_q(q, "servicePrice") or 0, "service")
    terms = s.clinics[x["clinicId"]].get("appointmentTerms")
    return 200, {"text": s.base_url + "clinics/%d/appointment-terms" % x["clinicId"] if terms else None}


def h_e37_terms_page(s, pid, b, q, m):
    # The clinic's appointment terms as a page (the terms' link above).
    terms = _get(s.clinics, int(m.group(1)), "clinic").get("appointmentTerms")
    return (200, web_page("Appointment terms", "<p>%s</p>" % html_escape(terms["text"]))) if terms else (404, web_page("No terms"))


def h_e37_book(s, pid, b, q, m):
    # A doctor's free slot booked for a service of the clinic: the event of the patient's calendar.
    need(b, "clinic", "doctor", "doctorServicePrice", "consultationType", "startDate", "endDate")
    clinic, d = _get(s.clinics, b["clinic"], "clinic"), _get(s.doctors, b["doctor"], "doctor")
    x, kind = _get(s.services, b["doctorServicePrice"], "service"), b["consultationType"]
    if clinic["id"] not in d["clinicIds"] or x["clinicId"] != clinic["id"] or kind not in PRICE_KEYS \
            or x["specializationId"] not in d["specializationIds"] or x.get(PRICE_KEYS[kind]) is None \
            or kind not in _doctor_types(d):
        raise ApiError(400, "request.invalid", "The doctor does not give this service so", {"doctorServicePrice": ["Not offered"]})
    _e37_bookable(s, pid, clinic, kind)
    return book(s, pid, clinic, d, x, kind, _when(b["startDate"], "startDate"), _when(b["endDate"], "endDate"), "startDate")


def h_e37_esia_attach(s, pid, b, q, m):
    # The flow's state-services step: the link to the sign-in stand-in page (areas/qs.py), back to redirectUrl.
    state = _esia_link_request(s, pid, {"redirectUrl": [b.get("redirectUrl") or ""]}, attach=True)
    return 200, {"url": s.base_url + "esia/sign-in?" + urlencode({"state": state})}


ROUTES += [
    ("POST", r"api/v2/oauth/esia/attach", h_e37_esia_attach, True),
    ("GET", r"api/v2/appointments/steps/common/left", h_e37_steps_left, True),
    ("GET", r"api/v2/doctor-search/services", h_e37_services, True),
    ("GET", r"api/v2/doctor-search/available-dates", h_e37_dates, True),
    ("GET", r"api/v2/doctor-search/available-tickets", h_e37_tickets, True),
    ("GET", r"api/v2/doctor-search/available-doctors", h_e37_doctors, True),
    ("GET", r"api/v2/doctor-search/available-clinics", h_e37_clinics, True),
    ("GET", r"api/v2/appointments/tickets/use-assert", h_e37_use_assert, True),
    ("GET", r"api/v2/appointments/alert", h_e37_alert, True),
    ("GET", r"clinics/(\d+)/appointment-terms", h_e37_terms_page, False),
    ("POST", r"api/v2/appointments/tickets/use-doctor", h_e37_book, True),
]
