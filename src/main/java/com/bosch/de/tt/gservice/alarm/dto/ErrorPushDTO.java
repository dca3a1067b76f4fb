/*
 * Jackson-mapped payload of an error push: message text, a PushType, a nested IComErrorDTO and an
 * optional sound name. The class-level NON_NULL rule leaves null fields out of the written JSON.
 */
package com.bosch.de.tt.gservice.alarm.dto;

import app.model.PushType;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ErrorPushDTO {
    @JsonProperty("iComError")
    private IComErrorDTO iComError;

    @JsonProperty("message")
    private String message;

    @JsonProperty("pushType")
    private PushType pushType;

    @JsonProperty("sound")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String sound;

    public ErrorPushDTO() {
    }

    public String getMessage() {
        return this.message;
    }

    public PushType getPushType() {
        return this.pushType;
    }

    public IComErrorDTO getiComError() {
        return this.iComError;
    }

    public void setMessage(String paramString) {
        this.message = paramString;
    }

    public void setPushType(PushType paramPushType) {
        this.pushType = paramPushType;
    }

    public void setiComError(IComErrorDTO paramIComErrorDTO) {
        this.iComError = paramIComErrorDTO;
    }

    public ErrorPushDTO(String paramString, PushType paramPushType, IComErrorDTO paramIComErrorDTO) {
        // Passes a null sound, so pushes built this way carry no "sound" key.
        this(paramString, paramPushType, paramIComErrorDTO, null);
    }

    public ErrorPushDTO(String paramString1, PushType paramPushType, IComErrorDTO paramIComErrorDTO, String paramString2) {
        this.message = paramString1;
        this.pushType = paramPushType;
        this.iComError = paramIComErrorDTO;
        this.sound = paramString2;
    }
}
