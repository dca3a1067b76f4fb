package com.bosch.tt.icomdata.block;

/**
 * This is an enumeration for the WiFi security types.
 */
public enum SecType {

    SECURITY_OPEN(1),

    SECURITY_WEP(2),

    /**
     * Keys 1, 2 and 3 are real types. -1 marks an unknown or invalid type and is the fallback of
     * both lookups.
     */
    SECURITY_WPA2(3), SECURITY_INVALID(-1); /* The WiFi security types */

    /**
     * Filled in the static block below, after all constants exist. Descriptions are keyed by the
     * integer keys.
     */
    public static final OrderedMap descriptions = new OrderedMap();

    static {
        descriptions.put(SECURITY_OPEN.getKey(), "OPEN");
        descriptions.put(SECURITY_WEP.getKey(), "WEP");
        descriptions.put(SECURITY_WPA2.getKey(), "WPA2");
        descriptions.put(SECURITY_INVALID.getKey(), "INVALID");
    }

    /**
     * Returns the SecType for a given integer key.
     * 
     * @param key The key of the SecType we are looking for
     * @return If present, the SecType is returned. Otherwise {@link SecType#SECURITY_INVALID} is returned.
     */
    public static SecType getType(int key) {
        // Linear search over all constants. For example, getType(4) gives SECURITY_INVALID, and so
        // does getType(-1).
        SecType type = SECURITY_INVALID;
        for (SecType entry : SecType.values()) {
            if (entry.getKey() == key) {
                type = entry;
                break;
            }
        }
        return type;
    }

    public final int key;

    /**
     * Creates a new SecType object.
     * 
     * @param key The key of this SecType.
     */
    private SecType(int key) {
        this.key = key;
    }

    /**
     * Returns the description of this type.
     * 
     * @return The description of this type.
     */
    public String getDescription() {
        return getDescription(this.key);
    }

    /**
     * Returns the integer key of this type.
     * 
     * @return The integer key of this type.
     */
    public int getKey() {
        return this.key;
    }

    /**
     * Returns the description of a given integer key.
     * 
     * @param key The key of the SecType
     * @return The description of the given key. If no such key exists, {@link SecType#SECURITY_INVALID} key is used.
     */
    public static String getDescription(int key) {
        Integer k = Integer.valueOf(key);
        // An unknown key falls back to the INVALID key. For example, getDescription(7) returns
        // "INVALID".
        return (String) descriptions.get(descriptions.containsKey(k) ? key : SecType.SECURITY_INVALID.getKey());
    }

    /**
     * Returns the SecType for a given description.
     * 
     * @param description The description of the SecType
     * @return If present, the SecType is returned. Otherwise {@link SecType#SECURITY_INVALID} is returned.
     */
    public static SecType getType(String description) {
        // Exact, case-sensitive match. "wpa2" or null gives SECURITY_INVALID.
        SecType type = SECURITY_INVALID;
        for (SecType entry : SecType.values()) {
            if (entry.getDescription().equals(description)) {
                type = entry;
                break;
            }
        }
        return type;
    }

}
