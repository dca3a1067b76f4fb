/*
 * Key built from a Config and an enabled flag for hash-based lookups; two keys match when their
 * configs are equal and their flags agree, and hashCode mixes both fields to stay consistent with
 * that.
 */
package app.core2;

public final class CacheKey {
    public final Config config;
    public final boolean enabled;

    public CacheKey(Config config, boolean enabled) {
        this.config = config;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey) o;
        return other.config.equals(config) && other.enabled == enabled;
    }

    @Override
    public final int hashCode() {
        return (config.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(enabled).hashCode();
    }
}
