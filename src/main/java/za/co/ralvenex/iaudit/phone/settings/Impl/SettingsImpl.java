/*
 * Loads device settings with a GET on the settings service path through AuditService, mapping the
 * response to DeviceSettings.
 */
package za.co.ralvenex.iaudit.phone.settings.Impl;

import za.co.ralvenex.framework.Models.DeviceSettings.DeviceSettings;
import za.co.ralvenex.framework.Services.AuditService;
import za.co.ralvenex.framework.Services.IServices;
import za.co.ralvenex.iaudit.constants.ServicePaths;
import za.co.ralvenex.iaudit.phone.settings.interfaces.ISettings;

public class SettingsImpl implements ISettings {

    @Override
    public DeviceSettings getDeviceSettings() {

        IServices<DeviceSettings> services = new AuditService();
        DeviceSettings deviceSettings;

        try {
            deviceSettings = services.GET(new ServicePaths().getSettingServicePath(), DeviceSettings.class);
        } catch (Exception e) {
            // Any failure yields null instead of an exception, so callers must check for null.
            deviceSettings = null;
            e.printStackTrace();
        }

        return deviceSettings;
    }
}
