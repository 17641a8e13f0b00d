/*
 * Fetches the app version record with a GET to the app version service path and maps it to
 * AppVersion. On any exception it prints the stack trace and returns null, so callers must check
 * for null before using the version.
 */
package za.co.ralvenex.iaudit.phone.login.Impl;

import za.co.ralvenex.framework.Models.DeviceSettings.AppVersion;
import za.co.ralvenex.framework.Services.AuditService;
import za.co.ralvenex.framework.Services.IServices;
import za.co.ralvenex.iaudit.constants.ServicePaths;
import za.co.ralvenex.iaudit.phone.login.interfaces.IVersionCheck;

public class VersionImpl implements IVersionCheck {

    @Override
    public AppVersion getVersion() {

        IServices<AppVersion> services = new AuditService();
        try {
            return services.GET(new ServicePaths().getAppVersionServicePath(), AppVersion.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
