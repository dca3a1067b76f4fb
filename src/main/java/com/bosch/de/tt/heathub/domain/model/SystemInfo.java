/*
 * Collects ComponentInfo entries in a list that starts empty, so addComponentInfo works right
 * after construction.
 */
package com.bosch.de.tt.heathub.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SystemInfo implements Serializable {

    public ArrayList<ComponentInfo> componentInfos;

    public SystemInfo() {
        this.componentInfos = new ArrayList<>();
    }

    public void addComponentInfo(ComponentInfo componentInfo) {
        this.componentInfos.add(componentInfo);
    }

    public ArrayList<ComponentInfo> getComponentInfos() {
        return componentInfos;
    }

    /**
     * Replaces the list reference; after a null is passed, addComponentInfo would throw.
     */
    public void setComponentInfos(ArrayList<ComponentInfo> componentInfos) {
        this.componentInfos = componentInfos;
    }

}
