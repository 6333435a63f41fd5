// Stand-in for Realm Java's RealmQuery: a mutable builder over one class of the in-memory Realm stand-in.
// Conditions are ANDed; or() starts a new group, so a.b.or().c.d means (a and b) or (c and d); not()
// negates the next condition. Field paths may go through links and lists ("mediaType.id"); fields are
// the models' own (Kotlin backing) fields, read by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private static final class Condition {
        final String[] path;
        final Predicate<Object> test;
        final boolean negated;

        Condition(String[] path, Predicate<Object> test, boolean negated) {
            this.path = path;
            this.test = test;
            this.negated = negated;
        }

        boolean matches(Object row) {
            List<Object> values = new ArrayList<>();
            collect(row, path, 0, values);
            boolean any = false;
            for (Object value : values) any |= test.test(value);
            return any != negated;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Condition>> groups = new ArrayList<>();
    private boolean negateNext;
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    /** Matches a value in the array; an empty array matches nothing. */
    public RealmQuery<E> in(String fieldName, String[] values) {
        List<String> list = Arrays.asList(values);
        return add(fieldName, list::contains);
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        checkPath(fieldName);
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, copy());
    }

    /** The first match, or null when none. */
    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        groups.get(groups.size() - 1).add(new Condition(checkPath(fieldName), test, negateNext));
        negateNext = false;
        return this;
    }

    /** Splits a field path, failing as Realm does on a name the model class doesn't have. */
    private String[] checkPath(String fieldName) {
        String[] path = fieldName.split("\\.");
        Class<?> type = clazz;
        for (String name : path) {
            Field field = type == null ? null : Realm.model(type).byName.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName());
            }
            type = field.getType();
            Type generic = field.getGenericType();
            if (List.class.isAssignableFrom(type) && generic instanceof ParameterizedType) {
                Type element = ((ParameterizedType) generic).getActualTypeArguments()[0];
                type = element instanceof Class ? (Class<?>) element : null;
            }
        }
        return path;
    }

    /** The values a path reaches from an object (several through a list, null through a null link). */
    private static void collect(Object object, String[] path, int index, List<Object> out) {
        if (index == path.length || object == null) {
            out.add(object);
            return;
        }
        Field field = Realm.model(object.getClass()).byName.get(path[index]);
        Object value = field == null ? null : Realm.get(field, object);
        if (value instanceof List && index < path.length - 1) {
            for (Object item : (List<?>) value) collect(item, path, index + 1, out);
        } else {
            collect(value, path, index + 1, out);
        }
    }

    /** Runs the query against the store now. */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> found = new ArrayList<>();
        synchronized (Realm.LOCK) {
            for (Object row : Realm.rows(clazz)) if (matches(row)) found.add(clazz.cast(row));
        }
        if (sortField != null) {
            String[] path = sortField.split("\\.");
            Comparator<E> order = Comparator.comparing(row -> {
                List<Object> values = new ArrayList<>();
                collect(row, path, 0, values);
                return (Comparable<Object>) values.get(0);
            }, Comparator.nullsFirst(Comparator.<Comparable<Object>>naturalOrder()));
            found.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return found;
    }

    private boolean matches(Object row) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition condition : group) {
                if (!condition.matches(row)) {
                    all = false;
                    break;
                }
            }
            if (all) return true;
        }
        return false;
    }

    /** A copy that later changes to this builder don't affect (results keep their own). */
    RealmQuery<E> copy() {
        RealmQuery<E> copy = new RealmQuery<>(realm, clazz);
        copy.groups.clear();
        for (List<Condition> group : groups) copy.groups.add(new ArrayList<>(group));
        copy.sortField = sortField;
        copy.sortOrder = sortOrder;
        return copy;
    }
}
