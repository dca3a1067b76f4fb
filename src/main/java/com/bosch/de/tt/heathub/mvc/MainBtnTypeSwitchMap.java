package com.bosch.de.tt.heathub.mvc;

import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;

/**
 * Maps each MainBtnType ordinal to a switch case number from 1 to 7. An entry left at 0 matches no
 * case.
 */
public abstract class MainBtnTypeSwitchMap {

    public static final int[] $SwitchMap$com$bosch$de$tt$evlazo$mvc$fragment$MainBtnType;

    static {
        // Sized from values() so every constant has a slot, including constants that have no case
        // number.
        $SwitchMap$com$bosch$de$tt$evlazo$mvc$fragment$MainBtnType = new int[MainBtnType.values().length];
        try {
            // Each entry sits in its own try, so a constant missing at run time (NoSuchFieldError)
            // skips only that entry.
            MainBtnTypeSwitchMap.$SwitchMap$com$bosch$de$tt$evlazo$mvc$fragment$MainBtnType[MainBtnType.HOME.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MainBtnTypeSwitchMap.$SwitchMap$com$bosch$de$tt$evlazo$mvc$fragment$MainBtnType[MainBtnType.PROGRAM.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MainBtnTypeSwitchMap.$SwitchMap$com$bosch$de$tt$evlazo$mvc$fragment$MainBtnType[MainBtnType.HISTORY.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MainBtnTypeSwitchMap.$SwitchMap$com$bosch$de$tt$evlazo$mvc$fragment$MainBtnType[MainBtnType.INFO.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MainBtnTypeSwitchMap.$SwitchMap$com$bosch$de$tt$evlazo$mvc$fragment$MainBtnType[MainBtnType.SETTINGS.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MainBtnTypeSwitchMap.$SwitchMap$com$bosch$de$tt$evlazo$mvc$fragment$MainBtnType[MainBtnType.FUELCELL.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            MainBtnTypeSwitchMap.$SwitchMap$com$bosch$de$tt$evlazo$mvc$fragment$MainBtnType[MainBtnType.MORE.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
