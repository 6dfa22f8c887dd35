# Area m: payments by the fast-payment system, SBP (job M3). The bank's side (its app confirming the transfer) is not
# served here: an order is opened for an unpaid invoice of the patient, and its status stays "not completed" until the
# invoice is paid, which no bank here does (the stand-in answers unpaid).


def _m(s):
    """This area's seeded rows (areas/m.json), read once into the state."""
    if getattr(s, "m_seed", None) is None:
        with open(os.path.join(HERE, "areas", "m.json"), encoding="utf-8") as f:
            s.m_seed = json.load(f)
        s.sbp_orders = {}
    return s.m_seed


def h_sbp_request_order(s, pid, b, q, m):
    """An SBP order for an unpaid invoice: the banks that take it and the order's payment page (its link per bank app)."""
    inv = _invoice(s, pid, m.group(1))
    if inv.get("paid"):
        raise ApiError(400, "invoice.paid", "The invoice is paid")
    banks = _m(s)["sbpBanks"]
    s.sbp_orders[inv["id"]] = {"invoiceId": inv["id"], "createdAt": time.time()}
    return 200, {"allowedBanks": [dict(x, androidUrl="%s?order=%d" % (x["androidUrl"], inv["id"])) for x in banks],
                 "formUrl": "%ssbp/orders/%d" % (s.base_url, inv["id"])}


def h_sbp_order_status(s, pid, b, q, m):
    """Whether the invoice's SBP order is paid: only an opened order has a status; it completes when the invoice is paid."""
    inv = _invoice(s, pid, m.group(1))
    _m(s)
    if inv["id"] not in s.sbp_orders:
        raise ApiError(404, "sbp.order_not_found", "No SBP order for this invoice")
    return 200, {"isCompleted": bool(inv.get("paid"))}


ROUTES += [
    ("POST", r"api/v2/payments/sbp/(\d+)/request-order", h_sbp_request_order, True),
    ("POST", r"api/v2/payments/sbp/(\d+)/order-status", h_sbp_order_status, True),
]
