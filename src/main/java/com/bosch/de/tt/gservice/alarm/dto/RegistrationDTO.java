/*
 * Registration payload that adds device brand, id, type and a push type string to the inherited
 * appId and deviceIdentificationKey. Null fields are omitted from the JSON.
 */
package com.bosch.de.tt.gservice.alarm.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class RegistrationDTO extends GServiceDTO {
    @JsonProperty("deviceBrand")
    private String deviceBrand;

    @JsonProperty("deviceId")
    private String deviceId;

    @JsonProperty("deviceType")
    private String deviceType;

    @JsonProperty("pushType")
    private String pushType;

    public RegistrationDTO(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5) {
        // The last two arguments become appId and deviceIdentificationKey. The first three are
        // brand, type and then id; note that type comes before id.
        super(paramString4, paramString5);
        this.deviceBrand = paramString1;
        this.deviceType = paramString2;
        // pushType is not set by this constructor, so it stays null and is left out until
        // setPushType is called.
        this.deviceId = paramString3;
    }

    public String getDeviceBrand() {
        return this.deviceBrand;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getPushType() {
        return this.pushType;
    }

    public void setDeviceBrand(String paramString) {
        this.deviceBrand = paramString;
    }

    public void setDeviceId(String paramString) {
        this.deviceId = paramString;
    }

    public void setDeviceType(String paramString) {
        this.deviceType = paramString;
    }

    public void setPushType(String paramString) {
        this.pushType = paramString;
    }

    public RegistrationDTO() {

    }
}
