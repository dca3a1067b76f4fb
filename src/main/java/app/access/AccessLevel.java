/*
 * Declares four access levels: three numbered levels, then FREE.
 */
package app.access;

public enum AccessLevel {
    LEVEL_0, LEVEL_1, LEVEL_2, FREE;
}
