/*
 * Contract for loading error codes from a URL into a list.
 */
package za.co.ralvenex.framework.Communication.mqtt.impl.errorcodes;

import java.util.List;

import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;

public interface IErrorCode {
    public List<ErrorCodes> getErrorCodesAsync(String url);
}
