package com.bosch.tt.icomdata.block;

import com.google.gson.annotations.SerializedName;

/**
 * This class encapsulates the data for a gateway login.
 */
public class LoginData {

    /**
     * Every field carries the annotation with its own field name as value. Renaming a field leaves
     * that value unchanged.
     */
    @SerializedName("gatewayID")
    private String gatewayID;

    @SerializedName("gatewayName")
    private String gatewayName;

    @SerializedName("gatewayPassword")
    private String gatewayPassword;

    @SerializedName("userPassword")
    private String userPassword;

    @SerializedName("userAgent")
    private String userAgent;

    /**
     * Defaults to false with the no-argument constructor.
     */
    @SerializedName("rememberMe")
    private boolean rememberMe;

    /**
     * Creates a new LoginData object.
     */
    public LoginData() {
    }

    /**
     * Returns gatewayID.
     * 
     * @return Returns gatewayID.
     */
    public String getGatewayID() {
        return this.gatewayID;
    }

    /**
     * Returns gatewayName.
     * 
     * @return Returns gatewayName.
     */
    public String getGatewayName() {
        return this.gatewayName;
    }

    /**
     * Returns gatewayPassword.
     * 
     * @return Returns gatewayPassword.
     */
    public String getGatewayPassword() {
        return this.gatewayPassword;
    }

    /**
     * Returns userAgent.
     * 
     * @return Returns userAgent.
     */
    public String getUserAgent() {
        return this.userAgent;
    }

    /**
     * Returns userPassword.
     * 
     * @return Returns userPassword.
     */
    public String getUserPassword() {
        return this.userPassword;
    }

    /**
     * Returns rememberMe.
     * 
     * @return Returns rememberMe.
     */
    public boolean isRememberMe() {
        return this.rememberMe;
    }

    /**
     * Indicates whether the object is valid or not.
     * 
     * @return true, if gateway ID, gateway name, gateway password and user password are set, false otherwise
     */
    public boolean isValid() {
        // Only checks for null. Empty strings count as set. userAgent and rememberMe are not
        // checked at all.
        return this.gatewayID != null && this.gatewayName != null && this.gatewayPassword != null
                && this.userPassword != null;
    }

    /**
     * Sets gatewayID.
     * 
     * @param gatewayID The gatewayID to set.
     */
    public void setGatewayID(String gatewayID) {
        this.gatewayID = gatewayID;
    }

    /**
     * Sets gatewayName.
     * 
     * @param gatewayName The gatewayName to set.
     */
    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    /**
     * Sets gatewayPassword.
     * 
     * @param gatewayPassword The gatewayPassword to set.
     */
    public void setGatewayPassword(String gatewayPassword) {
        this.gatewayPassword = gatewayPassword;
    }

    /**
     * Sets rememberMe.
     * 
     * @param rememberMe rememberMe
     */
    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    /**
     * Sets userAgent.
     * 
     * @param userAgent The userAgent to set.
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Sets userPassword.
     * 
     * @param userPassword The userPassword to set.
     */
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /**
     * Creates a new LoginData object.
     * 
     * @param gatewayID
     * @param gatewayName
     * @param gatewayPassword
     * @param userPassword
     * @param userAgent
     * @param rememberMe
     */
    public LoginData(String gatewayID, String gatewayName, String gatewayPassword, String userPassword,
            String userAgent, boolean rememberMe) {
        // Stores the arguments without any check. Nulls are accepted here and reported later by
        // isValid.
        this.gatewayID = gatewayID;
        this.gatewayName = gatewayName;
        this.gatewayPassword = gatewayPassword;
        this.userPassword = userPassword;
        this.userAgent = userAgent;
        this.rememberMe = rememberMe;
    }

}
