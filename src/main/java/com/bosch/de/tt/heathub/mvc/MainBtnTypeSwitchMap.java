/*
 * Builds a lookup table from each MainBtnType constant's ordinal to a fixed case number from 1 to
 * 7. Code can then switch on a stable int instead of on the enum itself. The table is filled once,
 * in the static initializer, when the class first loads.
 */
package com.bosch.de.tt.heathub.mvc;

import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;

public abstract class MainBtnTypeSwitchMap {

    public static final int[] MAIN_BTN_TYPE_CASES;

    static {
        // The array is sized by the enum's constant count at run time, so every ordinal is in
        // range, and any slot not set below stays 0.
        MAIN_BTN_TYPE_CASES = new int[MainBtnType.values().length];
        // Each assignment has its own try, so a constant missing from the loaded MainBtnType
        // leaves only its slot at 0. For example, a missing HISTORY still leaves the other six
        // mapped.
        try {
            MainBtnTypeSwitchMap.MAIN_BTN_TYPE_CASES[MainBtnType.HOME.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MainBtnTypeSwitchMap.MAIN_BTN_TYPE_CASES[MainBtnType.PROGRAM.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MainBtnTypeSwitchMap.MAIN_BTN_TYPE_CASES[MainBtnType.HISTORY.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MainBtnTypeSwitchMap.MAIN_BTN_TYPE_CASES[MainBtnType.INFO.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MainBtnTypeSwitchMap.MAIN_BTN_TYPE_CASES[MainBtnType.SETTINGS.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MainBtnTypeSwitchMap.MAIN_BTN_TYPE_CASES[MainBtnType.FUELCELL.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MainBtnTypeSwitchMap.MAIN_BTN_TYPE_CASES[MainBtnType.MORE.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
