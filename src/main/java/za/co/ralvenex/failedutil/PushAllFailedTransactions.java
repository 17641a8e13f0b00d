/*
 * Resends locally stored route details and meters whose upload flag is 0 to the failed-transaction
 * endpoint. Each record is turned into JSON by Jackson, Base64-encoded and wrapped in a
 * FailedUploads labelled DETAILS or METER, then posted. Only a "200" reply marks the row uploaded
 * with flag 1 and writes it back. Before each batch, logFind posts a count message to the same
 * endpoint. The data sources come from SourceFactory, so its static setup needs a usable context
 * first.
 */
package za.co.ralvenex.failedutil;

import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import za.co.ralvenex.framework.Services.AuditService;
import za.co.ralvenex.framework.Services.HttpHelper;
import za.co.ralvenex.framework.Services.IServices;
import za.co.ralvenex.iaudit.constants.ServicePaths;
import za.co.ralvenex.iaudit.phone.routes.images.Base64;

public class PushAllFailedTransactions {

    private static final int NOT_UPLOADED_VALUE = 0;
    private static final int UPLOADED_VALUE = 1;

    private static final String TAG = PushAllFailedTransactions.class.getSimpleName();
    private static final String RESPONSE_OK = "200";

    /**
     * Created once in the constructor and reused for every POST this object makes.
     */
    private IServices services;

    public PushAllFailedTransactions() {
        services = new AuditService();
    }

    public void uploadRouteDetails()
    {
        final SqlLiteDataSource<AuditDetails> routeDetailsDataSource = SourceFactory.create(AuditDetails.class);
        // Compares against "0", so only rows not yet marked are sent; a row is sent again on each
        // run until a 200 reply sets its flag.
        List<AuditDetails> routeDetailsList = routeDetailsDataSource.where("uploaded", Integer.toString(NOT_UPLOADED_VALUE));

        String path = new ServicePaths().postFailedTransactionPath();

        // The count is posted before any upload, so it reaches the server even if every later post
        // fails.
        logFind("DETAILS", String.format("Found %d route details not uploaded for Alex.", routeDetailsList.size()));

        ObjectMapper objectMapper = new ObjectMapper();

        for (AuditDetails routeDetails :routeDetailsList) {
            try {

                String data = objectMapper.writeValueAsString(routeDetails);
                // getBytes uses the platform default charset, and the server receives Base64 of
                // those bytes rather than the raw JSON.
                String encodedJsonString = Base64.encodeBytes(data.getBytes());
                FailedUploads failedUploads = new FailedUploads();
                failedUploads.setProvider("DETAILS");
                failedUploads.setJsonString(encodedJsonString);
                String response = services.POST(path, HttpHelper.getHttpEntity(failedUploads));
                // Only the text 200, ignoring case, counts as success; any other reply leaves the
                // flag at 0 so the row is retried on the next run.
                if (response.equalsIgnoreCase(RESPONSE_OK)) {
                    routeDetails.setIsUpdated(UPLOADED_VALUE);
                    // Rewrites the whole row by its id and rereads it; the reread model is not
                    // used here.
                    routeDetailsDataSource.update(routeDetails);
                }
            } catch (Exception e) {
                // The try wraps one record, so a failed serialization or post is logged and the
                // loop goes on to the next record.
                e.printStackTrace();
                Log.d(TAG, e.getMessage());
            }
        }
    }

    public void uploadMeters()
    {
        final SqlLiteDataSource<AuditMeters> auditMetersDataSource = SourceFactory.create(AuditMeters.class);
        List<AuditMeters> auditMeters = auditMetersDataSource.where(AuditMetersTable.COL_UPLOADED, Integer.toString(NOT_UPLOADED_VALUE));

        String path = new ServicePaths().postFailedTransactionPath();

        logFind("METER", String.format("Found %d meters not uploaded for Alex.", auditMeters.size()));

        ObjectMapper objectMapper = new ObjectMapper();

        for (AuditMeters meter :auditMeters) {
            try {
                String data = objectMapper.writeValueAsString(meter);
                String encodedJsonString = Base64.encodeBytes(data.getBytes());
                FailedUploads failedUploads = new FailedUploads();
                failedUploads.setProvider("METER");
                failedUploads.setJsonString(encodedJsonString);
                String response = services.POST(path, HttpHelper.getHttpEntity(failedUploads));
                if (response.equalsIgnoreCase(RESPONSE_OK)) {
                    meter.setIsUpdated(UPLOADED_VALUE);
                    auditMetersDataSource.update(meter);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * Posts a plain text message, Base64-encoded like the records, under the given provider label;
     * any failure is only logged, so the upload run carries on.
     */
    public void logFind(String provider, String message){
        try {
            String encodedJsonString = Base64.encodeBytes(message.getBytes());
            FailedUploads failedUploads = new FailedUploads();
            failedUploads.setProvider(provider);
            failedUploads.setJsonString(encodedJsonString);
            String path = new ServicePaths().postFailedTransactionPath();
            String response = services.POST(path, HttpHelper.getHttpEntity(failedUploads));
            Log.d(TAG, response);
        }catch(Exception ex){
            Log.d(TAG, ex.getMessage());
        }
    }
}
