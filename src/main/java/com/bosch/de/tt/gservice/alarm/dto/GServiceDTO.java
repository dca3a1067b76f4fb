/*
 * Holds appId and deviceIdentificationKey under those JSON names and is the base of
 * RegistrationDTO; without a NON_NULL rule, Jackson writes null values here as JSON null.
 */
package com.bosch.de.tt.gservice.alarm.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GServiceDTO {
    @JsonProperty("appId")
    private String appId;

    @JsonProperty("deviceIdentificationKey")
    private String deviceIdentificationKey;

    public GServiceDTO() {
    }

    public String getAppId() {
        return this.appId;
    }

    public String getDeviceIdentificationKey() {
        return this.deviceIdentificationKey;
    }

    public void setAppId(String paramString) {
        this.appId = paramString;
    }

    public void setDeviceIdentificationKey(String paramString) {
        this.deviceIdentificationKey = paramString;
    }

    public GServiceDTO(String paramString1, String paramString2) {
        this.appId = paramString1;
        this.deviceIdentificationKey = paramString2;
    }
}
