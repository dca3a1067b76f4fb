/*
 * Five push types, each carrying its ordinal as a string code.
 */
package app.model;

public enum PushType {
    PUSH_TYPE_0("0"),
    PUSH_TYPE_1("1"),
    PUSH_TYPE_2("2"),
    PUSH_TYPE_3("3"),
    PUSH_TYPE_4("4");

    public final String code;

    PushType(String code) {
        this.code = code;
    }
}
