// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite:
// converts a model field type to the type stored in the database and back.
package com.raizlabs.android.dbflow.converter;

public abstract class TypeConverter<DataClass, ModelClass> {
    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
