package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for io.realm.RealmQuery of realm-android-library (see Realm): conditions on the fields
 * of one class, evaluated over its in-memory table. Conditions join with AND unless or() stands
 * between them; beginGroup()/endGroup() nest. The one-letter methods are the library's minified
 * names that the app calls: j/k/i equalTo, x/q notEqualTo, a and, A or, b beginGroup, g endGroup,
 * u min, n findFirst, m findAll, B/C sort.
 */
public class RealmQuery<E> {

    interface Condition {
        boolean test(Object row);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object> tokens;  // Condition, "or", "not", "(", ")"
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private String distinctField;
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz, List<Object> tokens) {
        this.realm = realm;
        this.clazz = clazz;
        this.tokens = tokens == null ? new ArrayList<>() : new ArrayList<>(tokens);
    }

    RealmQuery<E> copy() {
        RealmQuery<E> q = new RealmQuery<>(realm, clazz, tokens);
        q.sortFields.addAll(sortFields);
        q.sortOrders.addAll(sortOrders);
        q.distinctField = distinctField;
        q.limit = limit;
        return q;
    }

    // ---- conditions ---------------------------------------------------------------------------

    private RealmQuery<E> add(final String field, final Condition onValue) {
        tokens.add((Condition) row -> onValue.test(value(row, field)));
        return this;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        return add(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return add(field, v -> v != null && value != null && (casing == Case.INSENSITIVE ? v.toString().equalsIgnoreCase(value) : v.equals(value)));
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        return add(field, v -> !same(v, value));
    }

    public RealmQuery<E> in(String field, Object[] values) {
        return add(field, v -> {
            for (Object value : values) {
                if (same(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> isNull(String field) {
        return add(field, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String field) {
        return add(field, v -> v != null);
    }

    public RealmQuery<E> isEmpty(String field) {
        return add(field, v -> v == null || (v instanceof String && ((String) v).isEmpty()) || (v instanceof List && ((List<?>) v).isEmpty()));
    }

    public RealmQuery<E> isNotEmpty(String field) {
        return add(field, v -> !(v == null || (v instanceof String && ((String) v).isEmpty()) || (v instanceof List && ((List<?>) v).isEmpty())));
    }

    public RealmQuery<E> greaterThan(String field, Object value) {
        return add(field, v -> compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, Object value) {
        return add(field, v -> compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String field, Object value) {
        return add(field, v -> compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, Object value) {
        return add(field, v -> compare(v, value) <= 0);
    }

    public RealmQuery<E> between(String field, Object from, Object to) {
        return add(field, v -> compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> contains(String field, String value) {
        return add(field, v -> v != null && v.toString().contains(value));
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return add(field, v -> v != null && (casing == Case.INSENSITIVE
                ? v.toString().toLowerCase().contains(value.toLowerCase()) : v.toString().contains(value)));
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        return add(field, v -> v != null && v.toString().startsWith(value));
    }

    public RealmQuery<E> beginGroup() {
        tokens.add("(");
        return this;
    }

    public RealmQuery<E> endGroup() {
        tokens.add(")");
        return this;
    }

    public RealmQuery<E> or() {
        tokens.add("or");
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        tokens.add("not");
        return this;
    }

    public RealmQuery<E> j(String field, Object value) {
        return equalTo(field, value);
    }

    public RealmQuery<E> k(String field, Object value) {
        return equalTo(field, value);
    }

    public RealmQuery<E> i(String field, Object value) {
        return equalTo(field, value);
    }

    public RealmQuery<E> x(String field, Object value) {
        return notEqualTo(field, value);
    }

    public RealmQuery<E> q(String field, Object value) {
        return notEqualTo(field, value);
    }

    public RealmQuery<E> a() {
        return and();
    }

    public RealmQuery<E> A() {
        return or();
    }

    public RealmQuery<E> b() {
        return beginGroup();
    }

    public RealmQuery<E> g() {
        return endGroup();
    }

    // ---- ordering -----------------------------------------------------------------------------

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort order) {
        sortFields.add(field);
        sortOrders.add(order);
        return this;
    }

    public RealmQuery<E> sort(String field1, Sort order1, String field2, Sort order2) {
        return sort(field1, order1).sort(field2, order2);
    }

    /**
     * Arrays of unequal length are not checked first, unlike the library, which throws
     * IllegalArgumentException for them.
     */
    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        for (int n = 0; n < fields.length; n++) {
            sort(fields[n], orders[n]);
        }
        return this;
    }

    public RealmQuery<E> B(String field) {
        return sort(field);
    }

    public RealmQuery<E> C(String field, Sort order) {
        return sort(field, order);
    }

    public RealmQuery<E> distinct(String field) {
        distinctField = field;
        return this;
    }

    /**
     * This accepts zero and negative counts, and a negative one means no limit, while the library
     * throws for any count below one.
     */
    public RealmQuery<E> limit(long count) {
        limit = count;
        return this;
    }

    // ---- results ------------------------------------------------------------------------------

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, rows());
    }

    /**
     * This runs at once and returns loaded results, whereas the library returns results that load
     * later in the background.
     */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public RealmResults<E> m() {
        return findAll();
    }

    public E findFirst() {
        List<E> rows = rows();
        if (!rows.isEmpty() && rows.get(0) instanceof RealmObject) {
            ((RealmObject) rows.get(0)).finder = realm;
        }
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * This runs at once and can return null, whereas the library never returns null here but gives
     * an object that is not yet loaded.
     */
    public E findFirstAsync() {
        return findFirst();
    }

    public E n() {
        return findFirst();
    }

    public long count() {
        return rows().size();
    }

    public Number max(String field) {
        Number best = null;
        for (E row : rows()) {
            Object v = value(row, field);
            if (v instanceof Number && (best == null || compare(v, best) > 0)) {
                best = (Number) v;
            }
        }
        return best;
    }

    public Number u(String field) {
        return min(field);
    }

    public Number min(String field) {
        Number best = null;
        for (E row : rows()) {
            Object v = value(row, field);
            if (v instanceof Number && (best == null || compare(v, best) < 0)) {
                best = (Number) v;
            }
        }
        return best;
    }

    public Number sum(String field) {
        double total = 0;
        boolean decimal = false;
        for (E row : rows()) {
            Object v = value(row, field);
            if (v instanceof Number) {
                total += ((Number) v).doubleValue();
                decimal |= v instanceof Double || v instanceof Float;
            }
        }
        return decimal ? (Number) total : (Number) (long) total;
    }

    @SuppressWarnings("unchecked")
    List<E> rows() {
        List<E> out = new ArrayList<>();
        synchronized (Realm.LOCK) {
            for (RealmModel row : Realm.table(clazz)) {
                if (matches(row)) {
                    out.add((E) row);
                }
            }
        }
        if (!sortFields.isEmpty()) {
            Collections.sort(out, comparator());
        }
        if (distinctField != null) {
            Set<Object> seen = new LinkedHashSet<>();
            List<E> unique = new ArrayList<>();
            for (E row : out) {
                if (seen.add(value(row, distinctField))) {
                    unique.add(row);
                }
            }
            out = unique;
        }
        if (limit >= 0 && out.size() > limit) {
            out = new ArrayList<>(out.subList(0, (int) limit));
        }
        return out;
    }

    private Comparator<E> comparator() {
        return (l, r) -> {
            for (int n = 0; n < sortFields.size(); n++) {
                int c = compare(value(l, sortFields.get(n)), value(r, sortFields.get(n)));
                if (c != 0) {
                    return sortOrders.get(n) == Sort.DESCENDING ? -c : c;
                }
            }
            return 0;
        };
    }

    // ---- evaluation of the condition tokens ----------------------------------------------------

    private boolean matches(Object row) {
        int[] at = {0};
        return orExpr(row, at);
    }

    private boolean orExpr(Object row, int[] at) {
        boolean result = andExpr(row, at);
        while (at[0] < tokens.size() && "or".equals(tokens.get(at[0]))) {
            at[0]++;
            boolean right = andExpr(row, at);
            result = result || right;
        }
        return result;
    }

    private boolean andExpr(Object row, int[] at) {
        boolean result = true;
        while (at[0] < tokens.size()) {
            Object t = tokens.get(at[0]);
            if ("or".equals(t) || ")".equals(t)) {
                break;
            }
            boolean term = term(row, at);
            result = result && term;
        }
        return result;
    }

    private boolean term(Object row, int[] at) {
        Object t = tokens.get(at[0]++);
        if ("not".equals(t)) {
            return !term(row, at);
        }
        if ("(".equals(t)) {
            boolean inner = orExpr(row, at);
            // A missing closing group is tolerated here, while the library rejects unbalanced
            // groups.
            if (at[0] < tokens.size() && ")".equals(tokens.get(at[0]))) {
                at[0]++;
            }
            return inner;
        }
        return ((Condition) t).test(row);
    }

    // ---- values ------------------------------------------------------------------------------------

    /** The value of a field, or of a path through linked objects ("clinic.id"). */
    static Object value(Object row, String path) {
        Object current = row;
        for (String part : path.split("\\.")) {
            if (current == null) {
                return null;
            }
            if (current instanceof List) {
                List<Object> values = new ArrayList<>();
                for (Object item : (List<?>) current) {
                    values.add(value(item, part));
                }
                current = values;
                continue;
            }
            Field f = Realm.field(current.getClass(), part);
            current = Realm.get(f, current);
        }
        return current;
    }

    static boolean same(Object v, Object value) {
        if (v instanceof List && !(value instanceof List)) {
            for (Object item : (List<?>) v) {
                if (same(item, value)) {
                    return true;
                }
            }
            return false;
        }
        if (v == null || value == null) {
            return v == value;
        }
        if (v instanceof Number && value instanceof Number) {
            return compare(v, value) == 0;
        }
        return v.equals(value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }

    static Object convert(Number n, Class<?> type) {
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        return n;
    }

    static List<Object> listOf(Object... values) {
        return Arrays.asList(values);
    }
}
