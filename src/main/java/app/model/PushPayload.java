/*
 * Mutable holder for badge, sound and gateway UUID strings; toString prints unset fields as null.
 */
package app.model;

public final class PushPayload {
    public String badge;
    public String gatewayUuid;
    public String sound;

    @Override
    public final String toString() {
        return "{ badge: " + this.badge + ", sound: " + this.sound + ", gatewayUuid: " + this.gatewayUuid + "}";
    }
}
