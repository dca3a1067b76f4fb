package com.bosch.de.tt.heathub.mvc.info;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.util.listutil.ListBuilder;

/**
 * Chains the firmware version, hardware version and appliance UUID requests of an
 * {@link InfoModel}.
 */
public final class InfoModelCallback implements Callback {

    /**
     * The modes form a chain: 0 (firmware) requests the hardware version with mode 1, which
     * requests the UUID with mode 2. Mode 2 hands off to InfoModel.handleFirmwareResponse.
     */
    public final int mode;
    public final InfoModel model;

    /**
     * Create a new callback.
     *
     * @param argModel The {@link InfoModel} reference
     * @param argMode  0 for the firmware, 1 for the hardware version, otherwise the UUID
     */
    public InfoModelCallback(final InfoModel argModel, final int argMode) {
        mode = argMode;
        model = argModel;
    }

    @Override
    public void onResult(final com.bosch.de.tt.heathub.callback.Error error, final Object data) {
        switch (mode) {
            case 0:
                final String versionFirmware = (String) data;
                // On error the chain stops here. No later request is made, the list keeps only the
                // rows added so far, and the error is reported with this endpoint path.
                if (error == null) {
                    // Rows are appended in request order, so the firmware row always comes before
                    // the hardware row.
                    model.applianceInfoList.add(new ListBuilder()
                            .withText(model.context.getString(R.string.gatewayInfo_firmware_heading))
                            .withValue(versionFirmware)
                            .disableClickable()
                            .build());
                    model.resourceManagerService.getHardwareVersion(new InfoModelCallback(model, 1));
                } else {
                    model.userStatisticService.sendComlibErrors(error.getMessage(), "/gateway/versionFirmware");
                }
                break;

            case 1:
                final String versionVardware = (String) data;
                if (error == null) {
                    model.applianceInfoList.add(new ListBuilder()
                            .withText(model.context.getString(R.string.gatewayInfo_hardware_heading))
                            .withValue(versionVardware)
                            .disableClickable()
                            .build());
                    model.resourceManagerService.getApplianceUuid(new InfoModelCallback(model, 2));
                } else {
                    model.userStatisticService.sendComlibErrors(error.getMessage(), "/gateway/versionHardware");
                }
                break;

            // The error is not checked here. addGatewayUuid receives it together with the
            // UUID.
            case 2:
            default:
                final String applianceUuid = (String) data;
                InfoModel.addGatewayUuid(model, error, applianceUuid);
                break;
        }
    }
}
