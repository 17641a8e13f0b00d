/*
 * Contract for fetching the AppVersion record; VersionImpl returns null on failure.
 */
package za.co.ralvenex.iaudit.phone.login.interfaces;

import za.co.ralvenex.framework.Models.DeviceSettings.AppVersion;

public interface IVersionCheck {
    public AppVersion getVersion();
}
