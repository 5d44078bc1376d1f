// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: holds
// the databases of the app, which database each model class belongs to, and the type converters.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.HashMap;
import java.util.Map;

public class DatabaseHolder {
    protected final Map<Class<?>, DatabaseDefinition> databaseDefinitionMap = new HashMap<>();
    protected final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();

    public DatabaseHolder() {
        // Only Boolean gets a converter here; DBFlow's generated holder also registers converters
        // for types such as Date, Calendar and UUID.
        typeConverters.put(Boolean.class, new BooleanConverter());
    }

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseDefinitionMap.get(table);
    }

    void closeAll() {
        for (DatabaseDefinition definition : new java.util.HashSet<>(databaseDefinitionMap.values())) {
            definition.close();
        }
    }

    void putDatabaseForTable(Class<?> table, DatabaseDefinition definition) {
        databaseDefinitionMap.put(table, definition);
    }
}
