/*
 * Decides whether a switch program holds float temperatures or named temperature levels. It also
 * empties a circuit's program when that program's single named switch point is the one being
 * removed. removeOnlySwitchPoint reaches getKind through hasFloatTemperatures, so the kind rules
 * below also govern removal.
 */
package com.bosch.tt.icomdata.util;

import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.SwitchPoint;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.SwitchProgram.SwitchProgramKind;

import java.util.ArrayList;
import java.util.List;

public class SwitchProgramUtils {

    public static final String HP_OPTIMIZED = "HP_OPTIMIZED";

    /**
     * The program's own kind wins. Only when it reports PROGRAM_UNKNOWN do the temperature level
     * references decide: an unknown program with two level references becomes PROGRAM_STRING, and
     * one with null or empty levels becomes PROGRAM_FLOAT. A null program returns PROGRAM_UNKNOWN.
     */
    public static SwitchProgramKind getKind(SwitchProgram value, RefEnum temperatureLevels) {
        SwitchProgramKind result = SwitchProgramKind.PROGRAM_UNKNOWN;
        if (value == null) {
            return result;
        }
        result = value.getKind();
        if (result == SwitchProgramKind.PROGRAM_UNKNOWN) {
            if (temperatureLevels != null && !temperatureLevels.getReferences().isEmpty()) {
                result = SwitchProgramKind.PROGRAM_STRING;
            } else {
                result = SwitchProgramKind.PROGRAM_FLOAT;
            }
        }
        return result;
    }

    public static boolean hasFloatTemperatures(SwitchProgram value, RefEnum temperatureLevels) {
        return getKind(value, temperatureLevels) == SwitchProgramKind.PROGRAM_FLOAT;
    }

    /**
     * Returns true only after swapping in a new empty list. It returns false when the circuit has
     * null temperature levels, when the program resolves to float temperatures, or when there are
     * zero or several points. The circuit, its switch program and the single point's setpoint must
     * be non-null, and the setpoint must equal the argument exactly.
     */
    public static boolean removeOnlySwitchPoint(final Circuit circuit, String switchPointToRemove) {
        final SwitchProgram switchProgram = circuit.getSwitchProgram();
        final List<SwitchPoint> switchPoints = switchProgram.getSwitchPoints();
        //If there is only one switch point and that switch point is equal to the one to remove
        //and the switch program does not have float temperatures
        if (switchPoints.size() == 1
                && circuit.getTemperatureLevels() != null
                && !hasFloatTemperatures(switchProgram, circuit.getTemperatureLevels())
                && switchPoints.get(0).getSetpoint().equals(switchPointToRemove)) {
            switchProgram.setSwitchPoints(new ArrayList<SwitchPoint>());
            return true;
        } else {
            return false;
        }
    }

}
