// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: a
// column whose model type is stored through a TypeConverter; conditions on it compare the stored
// value.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.Operators;

public class TypeConvertedProperty<T, V> extends Property<V> {

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Operator<V> eq(V value) {
        Object stored = convertToDB && value != null ? getter.getTypeConverter(table).getDBValue(value) : value;
        return Operators.eq(getQuery(), stored);
    }
}
