/*
 * Carries an app id together with the old and new device identification keys under those JSON
 * names. There is no NON_NULL rule, so Jackson writes nulls as JSON null.
 */
package com.bosch.de.tt.gservice.alarm.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateDeviceGroupDTO {
    @JsonProperty("appId")
    private String appId;

    @JsonProperty("deviceIdentificationKeyNew")
    private String deviceIdentificationKeyNew;

    @JsonProperty("deviceIdentificationKeyOld")
    private String deviceIdentificationKeyOld;

    public UpdateDeviceGroupDTO() {

    }

    public String getAppId() {
        return this.appId;
    }

    public String getDeviceIdentificationKeyNew() {
        return this.deviceIdentificationKeyNew;
    }

    public String getDeviceIdentificationKeyOld() {
        return this.deviceIdentificationKeyOld;
    }

    public void setAppId(String paramString) {
        this.appId = paramString;
    }

    public void setDeviceIdentificationKeyNew(String paramString) {
        this.deviceIdentificationKeyNew = paramString;
    }

    public void setDeviceIdentificationKeyOld(String paramString) {
        this.deviceIdentificationKeyOld = paramString;
    }

    /**
     * The arguments are appId, old key, new key. Swapping the last two would silently exchange the
     * keys, because both are plain strings.
     */
    public UpdateDeviceGroupDTO(String paramString1, String paramString2, String paramString3) {
        this.appId = paramString1;
        this.deviceIdentificationKeyOld = paramString2;
        this.deviceIdentificationKeyNew = paramString3;
    }
}
