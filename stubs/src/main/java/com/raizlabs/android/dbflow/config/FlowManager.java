// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow, not served), over the platform SQLite: the
// entry point. init(context) loads the DatabaseHolder that DBFlow's annotation processor generates
// for the app (com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder); the adapters of the
// model classes are found through it.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class FlowManager {
    private static final String GENERATED_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";
    private static Context context;
    private static DatabaseHolder holder;

    /** Starts DBFlow for the app; a later call with another application starts it over. */
    public static synchronized void init(Context appContext) {
        Context app = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        if (holder != null && app != context) {
            holder.closeAll();
            holder = null;
        }
        context = app;
        if (holder == null) {
            try {
                holder = (DatabaseHolder) Class.forName(GENERATED_HOLDER).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No " + GENERATED_HOLDER + " found", e);
            }
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(context) has not been called");
        }
        return context;
    }

    public static DatabaseHolder getDatabaseHolder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init(context) has not been called");
        }
        return holder;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = getDatabaseHolder().getDatabaseForTable(table);
        if (definition == null) {
            // An unregistered class throws IllegalArgumentException here; DBFlow throws its
            // InvalidDBConfiguration instead.
            throw new IllegalArgumentException(table + " is not a table of any database");
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    /**
     * Only model adapters are returned here; DBFlow's getInstanceAdapter also finds query model
     * adapters.
     */
    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> table) {
        return getModelAdapter(table);
    }
}
