/*
 * Background intent service that pushes every pending local record to the server: route details,
 * then meters, then pictures, then error codes, each in its own pass. Each pass loads the rows
 * whose flag column is 0 and posts them one at a time. On an accepted response it sets the flag
 * and updates the row, so later runs skip it. Rejected route, meter and picture posts go to
 * logFailedPosts, and a meter's server id is written to the upload log so the meter list screen
 * can still find the renamed record.
 */
package za.co.ralvenex.iaudit.phone.routes.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.util.List;

import za.co.ralvenex.failedutil.FailedUploads;
import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Models.AuditRecord.AuditRecordMeters;
import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Models.Picture.Picture;
import za.co.ralvenex.framework.Models.Picture.PostedImage;
import za.co.ralvenex.framework.Models.ServerUpload.UploadLog;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.IModel;
import za.co.ralvenex.framework.Persistence.Tables.TableConstants;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.framework.Services.AuditService;
import za.co.ralvenex.framework.Services.HttpHelper;
import za.co.ralvenex.framework.Services.IServices;
import za.co.ralvenex.framework.Utils.DateUtils;
import za.co.ralvenex.iaudit.constants.ServicePaths;
import za.co.ralvenex.iaudit.phone.routes.images.Base64;
import za.co.ralvenex.iaudit.phone.routes.images.ImageUploader;

public class PostRoutesService extends IntentService {

    private static final String TAG = PostRoutesService.class.getSimpleName();
    /**
     * Responses are compared against this code wrapped in double quotes, so the body must be
     * exactly 200 with its quote marks.
     */
    private static final String RESPONSE_OK = "200";
    private static final String METERS_HEADER = "METERS";
    private static final String ROUTES_HEADER = "ROUTES";
    private static final String PICTURES_HEADER = "PICTURES";
    private static final String ERROR_CODES_HEADER = "ERROR";
    private IServices services = new AuditService();
    private ImageUploader imageUploader = new ImageUploader();

    private static final String URL_APPENDER = "http://files.example/uploads/";

    public PostRoutesService() {
        super("PostRoutesService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        //Upload all pending records.
        try{
            // All passes sit inside one try. Per-record errors are caught inside each pass, but an
            // exception that escapes a pass skips the passes after it for this intent.
            uploadRouteDetails();
            uploadMeters();
            uploadImages();
            uploadErrorCodes();
        } catch(Exception ex){
            Log.d(TAG,ex.getMessage());
        }
    }

    /**
     * Error codes the server does not accept stay unflagged and are retried on the next run.
     * Unlike the other passes, they are not forwarded to logFailedPosts.
     */
    private void uploadErrorCodes(){
        CrudDataSource<ErrorCodes> errorCodesDS = DataSourceFactory.create(ErrorCodes.class);
        List<ErrorCodes> errorCodeses = errorCodesDS.where("uploaded_flag", Integer.toString(TableConstants.NOT_UPLOADED_VALUE));
        int totalUploads = errorCodeses.size();
        int totalSuccessfulUploads = 0;
        for(ErrorCodes errorCode : errorCodeses){
            String path = new ServicePaths().getErrorCodesServicePath();
            try {
                String response = services.POST(path, HttpHelper.<ErrorCodes>getHttpEntity(errorCode));
                if(response.equalsIgnoreCase("\"" + RESPONSE_OK + "\"")) {
                    totalSuccessfulUploads +=1;
                    errorCode.setUploaded(TableConstants.UPLOADED_VALUE);
                    errorCodesDS.update(errorCode);
                }
            }catch(Exception ex){
                ex.printStackTrace();
                Log.d(TAG,ex.getMessage());
            }
        }

        writeToLog(ERROR_CODES_HEADER, totalSuccessfulUploads, totalUploads);
    }

    /**
     * Posts each route detail row whose uploaded column is 0. A non-200 answer leaves the row
     * pending and sends a copy through logFailedPosts, while an exception only logs and leaves the
     * row pending.
     */
    private void uploadRouteDetails(){
        CrudDataSource<RouteDetails> routeDetailsCrudDataSource = DataSourceFactory.create(RouteDetails.class);
        List<RouteDetails> routeDetailsList = routeDetailsCrudDataSource.where("uploaded", Integer.toString(TableConstants.NOT_UPLOADED_VALUE));
        String path = new ServicePaths().getRouteServicePathForPost();
        int totalUploads = routeDetailsList.size();
        int totalSuccessfulUploads = 0;
        for(RouteDetails routeDetail : routeDetailsList){
            try{
                Log.d(TAG,path);
                String response = services.POST(path, HttpHelper.<RouteDetails>getHttpEntity(routeDetail));

                if(response.equalsIgnoreCase("\"" + RESPONSE_OK + "\"")) {
                    totalSuccessfulUploads+=1;
                    //Mark the route as uploaded
                    routeDetail.setIsUpdated(TableConstants.UPLOADED_VALUE);
                    routeDetailsCrudDataSource.update(routeDetail);
                }else {
                    logFailedPosts(routeDetail, "DETAILS");
                }

            }catch(Exception ex){
                ex.printStackTrace();
                Log.d(TAG,ex.getMessage());
            }
        }

        writeToLog(ROUTES_HEADER, totalSuccessfulUploads, totalUploads);
    }

    private void uploadMeters()
        {
            CrudDataSource<AuditRecordMeters> auditRecordMetersCrudDataSource = DataSourceFactory.create(AuditRecordMeters.class);
            List<AuditRecordMeters> auditRecordMetersList = auditRecordMetersCrudDataSource.where("isUpdated",Integer.toString(TableConstants.NOT_UPLOADED_VALUE));

            String path = new ServicePaths().postMetersServicePath();
            int totalUploads = auditRecordMetersList.size();
            int totalSuccessfulUploads = 0;
            for(AuditRecordMeters auditRecordMeters : auditRecordMetersList){
                try {
                    String response = services.POST(path,HttpHelper.<AuditRecordMeters>getHttpEntity(auditRecordMeters));
                    // Any body other than a quoted -1 counts as success, and that body is taken as
                    // the server's id for the meter.
                    if(!response.equalsIgnoreCase("\"-1\"")) {
                        totalSuccessfulUploads+=1;
                        // Append the server id to the reference id and remember the mapping
                        if (!auditRecordMeters.getRecordReferenceId().contains("@")) {
                            String newModelId = auditRecordMeters.getRecordReferenceId() + "@" + response.replace("\"","");
                            keyValueSaveOnUploadMeter(auditRecordMeters.getRecordReferenceId(), newModelId);
                            auditRecordMeters.setRecordReferenceId(newModelId);
                        }

                        //Lets set the meter to uploaded
                        auditRecordMeters.setIsUpdated(TableConstants.UPLOADED_VALUE);
                        auditRecordMetersCrudDataSource.update(auditRecordMeters);
                    }else {
                        logFailedPosts(auditRecordMeters, "METER");
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                    Log.d(TAG,ex.getMessage());
                }
            }

            writeToLog(METERS_HEADER, totalSuccessfulUploads, totalUploads);
        }

    /**
     * Records the old-to-new reference id mapping as an UploadLog row, with the old id as header
     * and the new id as message. AuditRecordMetersFragment looks up this header to collect the
     * renamed ids.
     */
    private void keyValueSaveOnUploadMeter(String rdIdInit, String rdIdAfter) {
        CrudDataSource<UploadLog> uploadLogCrudDataSource = DataSourceFactory.create(UploadLog.class);
        UploadLog uploadLogObj = new UploadLog();

        uploadLogObj.setDate(DateUtils.getCurrentDate());
        uploadLogObj.setMessage(rdIdAfter);
        uploadLogObj.setHeader(rdIdInit);

        uploadLogCrudDataSource.create(uploadLogObj);
    }

    /**
     * Each picture goes up in two steps: first the file itself through uploadImages(Picture), then
     * a metadata record to the data path. A picture whose file upload or metadata post fails or
     * throws is skipped, and its local file is kept for the next run.
     */
    private void uploadImages(){
            CrudDataSource<Picture> pictureCrud = DataSourceFactory.create(Picture.class);
            List<Picture> picturesList = pictureCrud.where("uploaded_flag",Integer.toString(TableConstants.NOT_UPLOADED_VALUE));

            String path = new ServicePaths().postImagesDataServicePath();
            int totalUploads = picturesList.size();
            int totalSuccessfulUploads = 0;
            for(Picture image : picturesList){
                try{
                    if(uploadImages(image)){
                        Picture picture = getPictureToPost(image);
                        String response = services.POST(path,HttpHelper.<Picture>getHttpEntity(picture));
                        // The local file is deleted after the loop body only once the metadata
                        // answer is 200. Otherwise the row stays pending and keeps its file for
                        // the next run.
                        if(response.equalsIgnoreCase("\"" + RESPONSE_OK + "\"")){
                            totalSuccessfulUploads+=1;
                            image.setUploaded(TableConstants.UPLOADED_VALUE);
                            pictureCrud.update(image);
                        }else{
                            logFailedPosts(image, "PICTURE");
                            continue;
                        }
                    }else{
                        continue;
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                    Log.d(TAG,ex.getMessage());
                    continue;
                }

                //Delete the local image file
                try{new File(image.getFilename()).delete();}catch(Exception ex){}
            }

            writeToLog(PICTURES_HEADER, totalSuccessfulUploads, totalUploads);
    }

    /**
     * Builds a fresh Picture carrying only the listed fields. The local path becomes the fixed
     * upload prefix plus the file's base name, so a path ending in a.jpg becomes the prefix
     * followed by a.jpg. Picture date is filled from the capture date.
     */
    private Picture getPictureToPost(Picture image) {
        String filename = new File(image.getFilename()).getName();
        String urlPath = URL_APPENDER + filename;
        Picture picture = new Picture();
        picture.setAuditRecordId(image.getAuditRecordId());
        picture.setActualFileName(urlPath);
        picture.setCaptureDate(image.getCaptureDate());
        picture.setPictureDate(image.getCaptureDate());
        picture.setReferenceKey(image.getReferenceKey());
        picture.setUserId(image.getUserId());
        picture.setRouteMeterNo(image.getRouteMeterNo());
        picture.setAuditRecordsHeaderID(image.getAuditRecordsHeaderID());
        return picture;
    }

    /**
     * Keeps a copy of a rejected record on the server: the model is serialised to JSON with
     * Jackson, Base64-encoded and posted with a label naming its kind. If that post answers -1
     * (compared without quotes, unlike the other checks), the same payload goes to the email path.
     * Returns false only when both answer -1; an exception returns true, and callers here ignore
     * the result.
     */
    private boolean  logFailedPosts(IModel data, String whatHasFailed){
            String path = new ServicePaths().postFailedTransactionPath();
            ObjectMapper mapper = new ObjectMapper();
            try
        {
            String jsonString = mapper.writeValueAsString(data);
            jsonString = Base64.encodeBytes(jsonString.getBytes());
            FailedUploads failedUploads = new FailedUploads();
            failedUploads.setProvider(whatHasFailed);
            failedUploads.setJsonString(jsonString);
            String response = services.POST(path,HttpHelper.<FailedUploads>getHttpEntity(failedUploads));

            if(response.equalsIgnoreCase("-1")){
                String pathEmail = new ServicePaths().postFailedTransactionEmailPath();
                String responseEmail = services.POST(pathEmail,HttpHelper.<FailedUploads>getHttpEntity(failedUploads));
                if(responseEmail.equalsIgnoreCase("-1")){
                    // Couldn't post to server
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
            return  true;
    }


        private void writeToLog(String header, int uploadCount, int totalCount){
        }

        /**
         * Uploads the image file as a PostedImage that ImageUploader builds from the full path and
         * the base name. Returns true only for a quoted 200 answer, and false when the post
         * throws.
         */
        private boolean uploadImages(Picture picture) {

            String filename = new File(picture.getFilename()).getName();
            String path = new ServicePaths().postImagesServicePath();
            PostedImage image = imageUploader.getPostedImageObject(picture.getFilename(), filename);
            boolean uploaded;
            try
            {
                uploaded = services.POST(path, HttpHelper.<PostedImage>getHttpEntity(image)).equalsIgnoreCase("\"" + RESPONSE_OK + "\"");
            } catch(Exception ex){
                ex.printStackTrace();
                Log.d(TAG,ex.getMessage());
                uploaded = false;
            }

            return  uploaded;
        }
}
