# Area l: the lab-analyses shop's cart and orders (jobs L2-L4): the subways by the cart's clinics, the hours a clinic takes samples;
# paying an order online (L3).

WEEK_DAYS = ("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")


def h_order_schedule(s, pid, b, q, m):
    """When each analysis of a clinic-visit order can be taken at its clinic on the asked day (none on a day off)."""
    o = _order(s, pid, m)
    day = (q.get("dayOfWeek") or [""])[0]
    if day not in WEEK_DAYS:
        raise ApiError(400, "request.invalid", "Unknown day", {"dayOfWeek": ["One of " + ", ".join(WEEK_DAYS)]})
    hours = next((h for h in s.lab_hours if h["clinicId"] == o.get("clinicId") and day in h["days"]), None)
    if hours is None:
        return 200, []
    analyzes = order_json(s, o, pid)["analyzes"]
    return 200, [{"analysis": a, "from": hours["from"], "to": hours["to"]} for a in analyzes]


def h_cart_subways(s, pid, b, q, m):
    """The subways by the city's clinics that take every analysis of the cart (a clinic's "subways" in the seed)."""
    city, ids = _int_q(q, "city"), [int(x) for x in q.get("analyzes[]") or []]
    if city not in s.cities:
        raise ApiError(400, "request.invalid", "Unknown city", {"city": ["Unknown city"]})
    found = {a["id"]: a for a in s.shop.get("analyzes", [])}
    clinics = [c for c in _shop_city_clinics(s, city) if all(c["id"] in found.get(i, {}).get("clinicIds", []) for i in ids)]
    return 200, list({x["id"]: x for c in clinics for x in c.get("subways", [])}.values())


def h_order_payment_methods(s, pid, b, q, m):
    """How a new order can be paid: online now, or at the place the tests are taken; a confirmed or closed one no more."""
    o = _order(s, pid, m)
    new = o["status"] == "CREATED"
    return 200, {"isOfflinePaymentAllowed": new, "isOnlinePaymentAllowed": new}


def h_order_request_payment(s, pid, b, q, m):
    """Paying a new order online: its invoice (the order's total, kept once per order) and the payment session; the card stand-ins answer unpaid."""
    o = _order(s, pid, m)
    if o["status"] != "CREATED":
        raise ApiError(400, "order.wrong_status", "The order is %s" % o["status"].lower())
    inv = next((i for i in s.invoices.values() if i.get("orderId") == o["id"] and not i.get("paid")), None)
    if inv is None:
        iid = max(s.invoices, default=0) + 1
        inv = s.invoices[iid] = {"id": iid, "patientId": pid, "eventId": None, "orderId": o["id"], "kind": "lab",
                                 "amount": o["price"]["totalPrice"] / 100, "paid": False, "createdAt": iso(time.time()),
                                 "services": [a["title"] for a in order_json(s, o, pid)["analyzes"]]}
    out = transaction_json(s, inv, pid)
    return 200, dict(out, merchantSettings=dict(out["merchantSettings"], currency="RUB"), sessionExpiredAt=iso(time.time() + 900))


ROUTES += [
    ("POST", r"api/v2/analyzes-showcase/orders/(\d+)/request-payment", h_order_request_payment, True),
    ("GET", r"api/v2/analyzes-showcase/orders/(\d+)/payment-methods", h_order_payment_methods, True),
    ("GET", r"api/v2/analyzes-showcase/cart/subways", h_cart_subways, True),
    ("GET", r"api/v2/analyzes-showcase/orders/(\d+)/schedule", h_order_schedule, True),
]
