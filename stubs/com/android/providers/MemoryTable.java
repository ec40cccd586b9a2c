package com.android.providers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-ins for the system calendar and contacts providers, which Robolectric does not
 * have (and whose SQLite it cannot load on every machine): one table held in memory. Rows get an
 * increasing _id. Selections are what the app writes: terms of the form {@code column op value}
 * joined by AND, op one of = != <> < <= > >=, value a ? (taken from the arguments in order), a
 * number or a 'quoted' string. Values compare as numbers when both sides are numbers, else as text.
 * Anything else in a selection is refused, not guessed at.
 */
public class MemoryTable {
    private static final Pattern TERM = Pattern.compile(
            "\\s*([A-Za-z_][A-Za-z0-9_.]*)\\s*(=|!=|<>|<=|>=|<|>)\\s*(\\?|-?[0-9]+(?:\\.[0-9]+)?|'[^']*')\\s*");
    private static final Pattern AND = Pattern.compile("(?i)\\s+and\\s+");

    private final Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
    private long nextId = 1;

    /** Adds a row and gives back its new _id. */
    public synchronized long insert(ContentValues values) {
        long id = nextId++;
        Map<String, Object> row = new HashMap<>();
        for (String key : values.keySet()) row.put(key, values.get(key));
        row.put(BaseColumns._ID, id);
        rows.put(id, row);
        return id;
    }

    /** The rows, live, that match: by id when id is not null, and by the selection. */
    public synchronized List<Map<String, Object>> select(Long id, String selection, String[] selectionArgs) {
        List<Map<String, Object>> candidates = new ArrayList<>();
        for (Map<String, Object> row : rows.values()) {
            if (id == null || id.equals(row.get(BaseColumns._ID))) candidates.add(row);
        }
        return filter(candidates, selection, selectionArgs);
    }

    /** Copies of all rows, for views that add columns to them. */
    public synchronized List<Map<String, Object>> copyRows() {
        List<Map<String, Object>> copies = new ArrayList<>();
        for (Map<String, Object> row : rows.values()) copies.add(new HashMap<>(row));
        return copies;
    }

    /** The rows that match the selection. */
    public static List<Map<String, Object>> filter(List<Map<String, Object>> rows, String selection, String[] selectionArgs) {
        List<Term> terms = parse(selection, selectionArgs);
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            boolean match = true;
            for (Term term : terms) match &= term.matches(row);
            if (match) result.add(row);
        }
        return result;
    }

    /** A cursor over rows, with the projection's columns or, without one, every column they have. */
    public static Cursor toCursor(String[] projection, List<Map<String, Object>> rows, String sortOrder) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            String[] parts = sortOrder.trim().split("\\s+");
            Comparator<Map<String, Object>> order = (a, b) -> compare(a.get(parts[0]), b.get(parts[0]));
            if (parts.length > 1 && parts[1].equalsIgnoreCase("DESC")) order = order.reversed();
            Collections.sort(sorted, order);
        }
        String[] columns = projection;
        if (columns == null) {
            Set<String> all = new LinkedHashSet<>();
            all.add(BaseColumns._ID);
            for (Map<String, Object> row : sorted) all.addAll(row.keySet());
            columns = all.toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : sorted) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    public synchronized int update(Long id, ContentValues values, String selection, String[] selectionArgs) {
        List<Map<String, Object>> matches = select(id, selection, selectionArgs);
        for (Map<String, Object> row : matches) {
            for (String key : values.keySet()) {
                if (!BaseColumns._ID.equals(key)) row.put(key, values.get(key));
            }
        }
        return matches.size();
    }

    public synchronized int delete(Long id, String selection, String[] selectionArgs) {
        List<Map<String, Object>> matches = select(id, selection, selectionArgs);
        for (Map<String, Object> row : matches) rows.remove((Long) row.get(BaseColumns._ID));
        return matches.size();
    }

    private static List<Term> parse(String selection, String[] args) {
        List<Term> terms = new ArrayList<>();
        if (selection == null || selection.trim().isEmpty()) return terms;
        int arg = 0;
        for (String part : AND.split(selection.trim())) {
            Matcher m = TERM.matcher(part);
            if (!m.matches()) throw new IllegalArgumentException("Unsupported selection: " + selection);
            String value = m.group(3);
            Object operand;
            if (value.equals("?")) {
                if (args == null || arg >= args.length) throw new IllegalArgumentException("Too few selection arguments: " + selection);
                operand = args[arg++];
            } else if (value.startsWith("'")) {
                operand = value.substring(1, value.length() - 1);
            } else {
                operand = value;
            }
            String column = m.group(1);
            int dot = column.lastIndexOf('.');
            terms.add(new Term(dot >= 0 ? column.substring(dot + 1) : column, m.group(2), operand));
        }
        return terms;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        Double x = number(a);
        Double y = number(b);
        if (x != null && y != null) return Double.compare(x, y);
        return a.toString().compareTo(b.toString());
    }

    private static Double number(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Boolean) return (Boolean) value ? 1.0 : 0.0;
        try {
            return Double.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static final class Term {
        final String column;
        final String op;
        final Object operand;

        Term(String column, String op, Object operand) {
            this.column = column;
            this.op = op.toLowerCase(Locale.ROOT);
            this.operand = operand;
        }

        boolean matches(Map<String, Object> row) {
            Object value = row.get(column);
            // As in SQL, a comparison with NULL is never true.
            if (value == null) return false;
            int c = compare(value, operand);
            switch (op) {
                case "=": return c == 0;
                case "!=":
                case "<>": return c != 0;
                case "<": return c < 0;
                case "<=": return c <= 0;
                case ">": return c > 0;
                default: return c >= 0;
            }
        }
    }
}
