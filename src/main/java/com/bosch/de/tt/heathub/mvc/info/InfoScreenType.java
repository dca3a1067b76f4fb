/*
 * Identifies each info menu screen, with ROOT for the list itself and HEADER for its section
 * titles.
 */
package com.bosch.de.tt.heathub.mvc.info;

/**
 * The screens of the info menu: the list itself, its section headers and what each item opens.
 */
public enum InfoScreenType {
    ROOT, HEADER, APPLIANCE_INFO, SYSTEM_INFO, SERVICE_MESSAGES, IMPRINT, LEGAL_INFO, GENERAL_TERMS_CONDITIONS,
    INFO_PRIVACY_POLICY, INFO_COUNTRY
}
