package com.bosch.de.tt.heathub.mvc.fuelcell.types;

import android.content.Context;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.util.MapNamesUtils;

/**
 * Class which defines operation status.
 */
public enum OperationStatusType {
    OPERATING, NOT_OPERATING;

    /**
     * Returns display text color for operation status.
     *
     * @param operationStatus current operation status
     *
     * @return color resource id
     */
    public static int getColor(OperationStatusType operationStatus) {
        // Any status other than NOT_OPERATING falls to the default colour. A null argument throws
        // here, because switching on an enum dereferences it.
        switch (operationStatus) {
            case NOT_OPERATING:
                return R.color.operation_status_not_operating;
            default:
                return R.color.operation_status_operating;
        }
    }

    /**
     * Returns the operation status enum for given string value.
     *
     * @param operationStatusString the string value for operation status
     *
     * @return OperationStatusType for given string
     */
    public static OperationStatusType getOperationStatusFromString(String operationStatusString) {
        // Only the exact, case-sensitive string "error" gives NOT_OPERATING. Every other value,
        // including "ERROR", counts as OPERATING.
        return !operationStatusString.equals("error") ? OPERATING : NOT_OPERATING;
    }

    /**
     * Returns the icon to be displayed in fuel cell tile.
     *
     * @param operationStatus the operation status
     *
     * @return drawable resource id
     */
    public static int getOperationStatusIcon(OperationStatusType operationStatus) {
        // Same split as getColor: only NOT_OPERATING gets the second icon.
        return !operationStatus.equals(NOT_OPERATING) ? R.drawable.operation_status_operating_icon : R.drawable.operation_status_not_operating_icon;
    }

    /**
     * Returns a string message which can be displayed based on operation status.
     *
     * @param context               application context
     * @param operationStatusMesage the operation status message
     *
     * @return operation status message
     */
    public static String getOperationStatusText(Context context, String operationStatusMesage) {
        // The resource name is built from the fixed prefix and the raw message.
        return MapNamesUtils.getStringResourceByName(context, "fuel_cell_operation_status_",
                operationStatusMesage);
    }
}
