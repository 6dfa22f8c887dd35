package io.realm;

/**
 * Stands in for io.realm.RealmConfiguration of realm-android-library (see Realm): the settings are
 * kept and shown, the store stays in memory.
 */
public class RealmConfiguration {

    private final String name;
    private final long schemaVersion;

    RealmConfiguration(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    /**
     * The library returns the absolute file path; this stub returns a memory-prefixed name
     * instead.
     */
    public String getPath() {
        return "memory:" + name;
    }

    public String getRealmFileName() {
        return name;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Here these option setters ignore their arguments and only return the builder.
         */
        public Builder modules(Object module, Object... more) {
            return this;
        }

        public Builder schemaVersion(long version) {
            this.schemaVersion = version;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allow) {
            return this;
        }

        public Builder inMemory() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, schemaVersion);
        }
    }
}
