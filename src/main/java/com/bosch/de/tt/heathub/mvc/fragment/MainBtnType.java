/*
 * The screens the bottom bar can lead to, plus NONE.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

/**
 * The screens the bottom bar leads to. The bar's buttons name them in lower case in the array
 * define_main_btn_types.
 */
public enum MainBtnType {
    NONE, HOME, PROGRAM, HISTORY, INFO, SETTINGS, FUELCELL, MORE
}
