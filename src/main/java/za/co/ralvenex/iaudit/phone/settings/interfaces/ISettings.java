/*
 * Contract for loading DeviceSettings. SettingsImpl returns null when the fetch fails.
 */
package za.co.ralvenex.iaudit.phone.settings.interfaces;

import za.co.ralvenex.framework.Models.DeviceSettings.DeviceSettings;

public interface ISettings {
    public DeviceSettings getDeviceSettings();
}
