package com.dalvoro.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns an {@link SQLEntity} into ContentValues and a Cursor row back into an entity. Subclasses
 * are anonymous and tell the entity class through {@link #getExtendsedClass()}: either the
 * anonymous subclass itself, whose generic superclass carries the entity type argument, or a class
 * that is the entity or extends it.
 */
public abstract class UtilSQLEntityAnnotation<T> {

    /** Column of the {@link SQLId} field. */
    public static final String ID_COLUMN = "_id";

    private Class<T> entityClass;

    /**
     * The class the entity type is read from, see the class comment.
     */
    public abstract Class<?> getExtendsedClass();

    /**
     * The values of the id and of every persistent column. Null fields are left out, so an insert
     * gives those columns their DEFAULT.
     */
    public ContentValues serialize(T entity) {
        ContentValues values = new ContentValues();
        Class<?> type = getEntityClass();
        try {
            Field idField = getSQLIdField(type);
            if (idField != null) {
                putValue(values, ID_COLUMN, idField.get(entity));
            }
            for (Field field : getSQLColumnFields(type)) {
                putValue(values, getColumnName(field), field.get(entity));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Builds an entity from the cursor's current row. Columns the cursor lacks, and NULL values,
     * leave their fields as the no-argument constructor set them.
     */
    public T deSerialize(Cursor cursor) throws SQLException {
        Class<T> type = getEntityClass();
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            Field idField = getSQLIdField(type);
            if (idField != null) {
                readValue(cursor, ID_COLUMN, idField, entity);
            }
            for (Field field : getSQLColumnFields(type)) {
                readValue(cursor, getColumnName(field), field, entity);
            }
            return entity;
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            throw new SQLException("Cannot read a " + type.getName() + " from the cursor", e);
        }
    }

    @SuppressWarnings("unchecked")
    private Class<T> getEntityClass() {
        if (entityClass == null) {
            entityClass = (Class<T>) findEntityClass(getExtendsedClass());
        }
        return entityClass;
    }

    private static Class<?> findEntityClass(Class<?> start) {
        for (Class<?> c = start; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == UtilSQLEntityAnnotation.class) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<?>) argument;
                }
            }
            if (c.isAnnotationPresent(SQLEntity.class)) {
                return c;
            }
        }
        throw new IllegalStateException("No SQLEntity class found from " + start);
    }

    /**
     * The columns to query for an entity: "_id" when it has an {@link SQLId} field, then each
     * persistent column.
     */
    public static String[] getSQLEntityProjects(Class<?> type) {
        List<String> projects = new ArrayList<>();
        if (getSQLIdField(type) != null) {
            projects.add(ID_COLUMN);
        }
        for (Field field : getSQLColumnFields(type)) {
            projects.add(getColumnName(field));
        }
        return projects.toArray(new String[0]);
    }

    /**
     * The fields with a persistent {@link SQLColumn}, superclass fields first, made accessible.
     */
    public static List<Field> getSQLColumnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : getInstanceFields(type)) {
            SQLColumn column = field.getAnnotation(SQLColumn.class);
            if (column != null && column.persistent()) {
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * The field marked {@link SQLId}, made accessible, or null.
     */
    public static Field getSQLIdField(Class<?> type) {
        for (Field field : getInstanceFields(type)) {
            if (field.isAnnotationPresent(SQLId.class)) {
                return field;
            }
        }
        return null;
    }

    /**
     * The column of a {@link SQLColumn} field: its name, or the field name when that is empty.
     */
    public static String getColumnName(Field field) {
        SQLColumn column = field.getAnnotation(SQLColumn.class);
        return column == null || column.name().isEmpty() ? field.getName() : column.name();
    }

    private static List<Field> getInstanceFields(Class<?> type) {
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Short) {
            values.put(key, (Short) value);
        } else if (value instanceof Byte) {
            values.put(key, (Byte) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else {
            values.put(key, value.toString());
        }
    }

    private static void readValue(Cursor cursor, String column, Field field, Object entity)
            throws SQLException, IllegalAccessException {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return;
        }
        Class<?> type = field.getType();
        Object value;
        if (type == String.class) {
            value = cursor.getString(index);
        } else if (type == Long.class || type == long.class) {
            value = cursor.getLong(index);
        } else if (type == Integer.class || type == int.class) {
            value = cursor.getInt(index);
        } else if (type == Short.class || type == short.class) {
            value = cursor.getShort(index);
        } else if (type == Byte.class || type == byte.class) {
            value = (byte) cursor.getInt(index);
        } else if (type == Double.class || type == double.class) {
            value = cursor.getDouble(index);
        } else if (type == Float.class || type == float.class) {
            value = cursor.getFloat(index);
        } else if (type == Boolean.class || type == boolean.class) {
            value = cursor.getInt(index) != 0;
        } else if (type == byte[].class) {
            value = cursor.getBlob(index);
        } else {
            throw new SQLException("Unsupported column type " + type.getName() + " of " + field, null);
        }
        field.set(entity, value);
    }
}
