/*
 * Stand-in for Realm's FieldAttribute.
 */
package io.realm;

/**
 * Only PRIMARY_KEY here; Realm also has INDEXED and REQUIRED.
 */
public enum FieldAttribute {
    PRIMARY_KEY
}
