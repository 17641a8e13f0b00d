/*
 * Fetches the error code list from a URL through AuditService, which decodes the response as an
 * ErrorCodes array that is then wrapped as a List; any exception is printed and turned into a null
 * return.
 */
package za.co.ralvenex.framework.Communication.mqtt.impl.errorcodes;

import java.util.Arrays;
import java.util.List;

import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Services.AuditService;
import za.co.ralvenex.framework.Services.IServices;

public class ErrorCodesImpl implements IErrorCode {

    @Override
    public List<ErrorCodes> getErrorCodesAsync(String url) {
        IServices<ErrorCodes[]> iService = new AuditService();
        ErrorCodes[] result;
        try {
            result = iService.GET(url,ErrorCodes[].class);
            // Arrays.asList gives a fixed-size list backed by the decoded array, so adding or
            // removing entries throws.
            return Arrays.asList(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
