/*
 * Uploads locally queued audit data to the web API in a background task that starts when the
 * screen opens, in a fixed order: route details, then meters, then pictures. Each stage reads the
 * rows whose upload flag holds NOT_UPLOADED_VALUE and posts them one at a time through the shared
 * AuditService. It sets a row's flag to UPLOADED_VALUE when the server accepts the row, or when
 * logFailedPosts manages to report the rejected row elsewhere. The meter and picture stages drive
 * the circular progress view and the status text, and the summed success counts become the final
 * message.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import at.grabner.circleprogress.CircleProgressView;
import at.grabner.circleprogress.TextMode;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.util.List;

import za.co.ralvenex.failedutil.FailedUploads;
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
import za.co.ralvenex.iaudit.R;
import za.co.ralvenex.iaudit.constants.ServicePaths;
import za.co.ralvenex.iaudit.phone.routes.images.Base64;
import za.co.ralvenex.iaudit.phone.routes.images.ImageUploader;

/**
 * This screen serves in uploading data onto the iaudit webapi
 */

public class SendRouteActivity extends AppCompatActivity {

    private static final String TAG = SendRouteActivity.class.getSimpleName();

    /**
     * Accepted replies arrive JSON-quoted, so callers compare against this code wrapped in double
     * quotes.
     */
    private static final String RESPONSE_OK = "200";
    /**
     * One service instance is shared by every post that the stages and logFailedPosts make.
     */
    private IServices services = new AuditService();
    /**
     * Prefix joined to a picture's bare file name to form the file reference sent with its
     * metadata.
     */
    private static final String URL_APPENDER = "http://www.uploads-host.example/uploads/";

    private final static String ROUTES_HEADER = "ROUTES";
    private final static String METERS_HEADER = "METERS";
    private final static String PICTURES_HEADER = "PICTURES";
    private final static String ERROR_CODES_HEADER = "ERROR";

    /**
     * Builds the file payload for the first of the two posts made for each picture.
     */
    private ImageUploader imageUploader = new ImageUploader();


    private TextView mShowStatusText;
    private CircleProgressView mCircleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_route);

        setActionBar();

        mCircleView = (CircleProgressView) findViewById(R.id.circleView);
        mCircleView.setTextMode(TextMode.PERCENT);
        mCircleView.setOnProgressChangedListener(new CircleProgressView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(float value) {
                Log.d(TAG, "Progress Changed: " + value);
            }
        });

        mShowStatusText = (TextView) findViewById(R.id.upload_info);

        // Started last so that both views already exist, because the upload stages write to
        // mCircleView and mShowStatusText while they run.
        new UploaderData().execute();
    }

    /**
     * Posts each pending route and counts a row as sent only when the reply equals the quoted
     * success code, ignoring case. Rejected rows go to logFailedPosts tagged DETAILS and are
     * flagged as uploaded if that report goes through. A row whose post throws keeps its flag and
     * is tried again on the next send. The returned count leaves out rows cleared through the
     * failure report.
     */
    private Integer uploadRouteDetails() {

        int sucessCount = 0;
        int pendingCount = 0;

        CrudDataSource dataSource = DataSourceFactory.create(RouteDetails.class);
        List<RouteDetails> routeDetails = dataSource.where("uploaded", Integer.toString(TableConstants.NOT_UPLOADED_VALUE));

        String routeServicePath = new ServicePaths().getRouteServicePathForPost();

        pendingCount = routeDetails.size();

        for (RouteDetails routeDetail : routeDetails) {
            try {
                Log.d(TAG, routeServicePath);
                String responce = services.POST(routeServicePath, HttpHelper.getHttpEntity(routeDetail));

                // A reply of "200" including its quotes matches, while a bare 200 does not.
                if (responce.equalsIgnoreCase("\"" + RESPONSE_OK + "\"")) {
                    sucessCount++;

                    //mark it as read
                    routeDetail.setIsUpdated(TableConstants.UPLOADED_VALUE);
                    dataSource.update(routeDetail);
                }
                else{
                    if (logFailedPosts(routeDetail, "DETAILS")) {
                        routeDetail.setIsUpdated(TableConstants.UPLOADED_VALUE);
                        dataSource.update(routeDetail);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                Log.d(TAG, ex.getMessage());
            }
        }

        writeToLog(ROUTES_HEADER, sucessCount, pendingCount);
        return sucessCount;
    }

    /**
     * Posts each pending meter and treats any reply other than a quoted -1 as the server's id for
     * it. On an empty queue it returns 0 straight away and leaves the progress view untouched.
     * Otherwise it scales the view to the queue size and advances it once per accepted meter.
     */
    private Integer uploadMeters() {

        int sucessCount = 0;
        int pendingCount = 0;

        CrudDataSource dataSourceMeters = DataSourceFactory.create(AuditRecordMeters.class);
        List<AuditRecordMeters> auditRecordMeters = dataSourceMeters.where("isUpdated", Integer.toString(TableConstants.NOT_UPLOADED_VALUE));
        ServicePaths servicePaths = new ServicePaths();
        String meterPath = servicePaths.postMetersServicePath();
        pendingCount = auditRecordMeters.size();

        boolean noItems = pendingCount == 0;
        if (noItems) {
            //return if we have nothing to upload
            return 0;
        }

        //configure progress meter
        mCircleView.setValue(0);
        mCircleView.setMaxValue(pendingCount);
        setText(mShowStatusText, "Uploading " + pendingCount +" meter detail(s)........");

        for (AuditRecordMeters auditRecordMeter : auditRecordMeters) {

            try {
                String responce = services.POST(meterPath, HttpHelper.getHttpEntity(auditRecordMeter));

                boolean isValidMeterId = !responce.equalsIgnoreCase("\"-1\"");
                if (isValidMeterId) {
                    sucessCount++;
                    mCircleView.setValue(sucessCount);

                    // The reference gains an @ suffix only once, so a reference that already holds
                    // an @ is not suffixed again.
                    if (!auditRecordMeter.getRecordReferenceId().contains("@")) {

                        // Quotes are stripped from the reply, so reference R17 with the reply "42"
                        // becomes R17@42. The original and combined values are logged before the
                        // record is changed.
                        String meterID = auditRecordMeter.getRecordReferenceId() + "@" + responce.replace("\"", "");
                        keyValueSaveOnUploadMeter(auditRecordMeter.getRecordReferenceId(), meterID);
                        auditRecordMeter.setRecordReferenceId(meterID);
                    }

                    // The upload flag and any new reference are saved together in one update.
                    auditRecordMeter.setIsUpdated(TableConstants.UPLOADED_VALUE);
                    dataSourceMeters.update(auditRecordMeter);
                }
                else{
                    // Tagged METER so the failure report identifies the record type.
                    if (logFailedPosts(auditRecordMeter, "METER")) {
                        auditRecordMeter.setIsUpdated(TableConstants.UPLOADED_VALUE);
                        dataSourceMeters.update(auditRecordMeter);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                Log.d(TAG, ex.getMessage());
            }
        }

        writeToLog(METERS_HEADER, sucessCount, pendingCount);
        return sucessCount;
    }

    /**
     * Saves the meter's original reference id as the header and its combined
     * "reference@uploadedId" value as the message of an upload log entry.
     * @param key
     * @param uploadedMeterId
     */
    private void keyValueSaveOnUploadMeter(String key, String uploadedMeterId){

        CrudDataSource crudDataSource= DataSourceFactory.create(UploadLog.class);
        UploadLog log = new UploadLog();
        // Each call creates a new log row, so repeated uploads of one reference leave several
        // entries.
        log.setDate(DateUtils.getCurrentDate());
        log.setMessage(uploadedMeterId);
        log.setHeader(key);
        crudDataSource.create(log);
    }

    /**
     * Sends each pending picture in two posts: first the file itself, through the
     * uploadImages(Picture) overload, then a metadata record built by getPictureToPost. The local
     * file is deleted only when the metadata post is accepted or its failure is reported. A failed
     * file post, an unreported rejection or an exception reaches continue and skips the deletion,
     * so the picture stays flagged as pending with its file in place for the next send.
     */
    private Integer uploadImages() {

        int sucessCount = 0;
        int pendingCount = 0;

        CrudDataSource dataSourcePictures = DataSourceFactory.create(Picture.class);
        List<Picture> pictures = dataSourcePictures.where("uploaded_flag", Integer.toString(TableConstants.NOT_UPLOADED_VALUE));
        ServicePaths servicePaths = new ServicePaths();
        String postImagesServicePath = servicePaths.postImagesDataServicePath();
        pendingCount = pictures.size();

        boolean noItems = pendingCount == 0;
        if (noItems) {
            //return if we have nothing to upload
            return 0;
        }

        mCircleView.setValue(0);
        mCircleView.setMaxValue(pendingCount);

        setText(mShowStatusText, "Uploading " + pendingCount +" image(s)........");

        for (Picture picture : pictures) {

            try {
                // A false result means the file post was not accepted, so no metadata is sent for
                // this picture.
                boolean result = uploadImages(picture);

                if (result) {

                    Picture postedimage = getPictureToPost(picture);
                    String responce = services.POST(postImagesServicePath, HttpHelper.getHttpEntity(postedimage));

                    if(responce.equalsIgnoreCase("\"" + RESPONSE_OK + "\"")){
                        sucessCount++;
                        mCircleView.setValue(sucessCount);
                        //mark image as read

                        picture.setUploaded(TableConstants.UPLOADED_VALUE);
                        dataSourcePictures.update(picture);
                    }
                    else{
                        if (logFailedPosts(picture, "PICTURE")) {
                            picture.setUploaded(TableConstants.UPLOADED_VALUE);
                            dataSourcePictures.update(picture);
                        } else {
                            // still pending: the file is kept for the next send
                            continue;
                        }
                    }
                }
                else {
                    continue;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.d(TAG, ex.getMessage());
                continue;
            }
            // Reached only after the row was flagged as uploaded. Errors while deleting are
            // swallowed so they cannot stop the remaining pictures.
            try {
                //remove the local image file
                File photo=new File(picture.getFilename());
                photo.delete();
            }
            catch (Exception e){ }
        }
        writeToLog(PICTURES_HEADER, sucessCount, pendingCount);
        return sucessCount;
    }

    /**
     * Builds a fresh Picture holding only the fields the metadata post needs, with the local path
     * replaced by a reference under URL_APPENDER. For a file whose path ends in img_5.jpg, the
     * reference is URL_APPENDER followed by img_5.jpg. Both the capture date and the picture date
     * take the local capture date.
     */
    private Picture getPictureToPost(Picture picture) {
        File photo;
        photo=new File(picture.getFilename());
        String fileName = photo.getName();
        String actualFile = URL_APPENDER + fileName;

        Picture postedImage = new Picture();
        postedImage.setAuditRecordId(picture.getAuditRecordId());
        postedImage.setActualFileName(actualFile);
        postedImage.setCaptureDate(picture.getCaptureDate());
        postedImage.setPictureDate(picture.getCaptureDate());
        postedImage.setReferenceKey(picture.getReferenceKey());
        postedImage.setUserId(picture.getUserId());
        return postedImage;
    }

    /**
     * Reports a rejected record so the caller can stop retrying it. The model is written to JSON
     * with Jackson, Base64-encoded, wrapped in FailedUploads with the provider tag, and posted to
     * the failed-transaction path. If that reply is -1, the same payload is posted to the email
     * path. Returns false only when both replies are -1 or an exception occurs, and callers then
     * leave the record pending.
     */
    private boolean logFailedPosts(IModel model, String provider) {
        boolean logSuccessful = true;

        String failedTranPath = new ServicePaths().postFailedTransactionPath();
        ObjectMapper objectMapper = new ObjectMapper();

        try {
            String encodedJsonString = Base64.encodeBytes(objectMapper.writeValueAsString(model).getBytes());
            FailedUploads failedUploads = new FailedUploads();
            failedUploads.setProvider(provider);
            failedUploads.setJsonString(encodedJsonString);

            String response = services.POST(failedTranPath, HttpHelper.getHttpEntity(failedUploads));

            boolean invalidId = response.equalsIgnoreCase("-1");
            if (invalidId) {
                String failedTranEmail = new ServicePaths().postFailedTransactionEmailPath();
                response = services.POST(failedTranEmail, HttpHelper.getHttpEntity(failedUploads));
                if(response.equalsIgnoreCase("-1")){
                    logSuccessful = false;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            logSuccessful = false;
        }

        return logSuccessful;
    }

    private void writeToLog(String provider, int success, int failed) {
    }


    /**
     * Runs the three upload stages off the UI thread and shows their summed success count when
     * they finish.
     */
    private class UploaderData extends AsyncTask<Void, String, Integer> {

        /**
         * Runs on the UI thread before doInBackground, so the progress view starts from zero.
         */
        protected void onPreExecute() {
            mCircleView.setValue(0);
        }

        protected void onPostExecute(Integer sucessCount) {
            // Zero covers both an empty queue and a run in which no row was accepted.
            if (sucessCount == 0) {
                mShowStatusText.setText("There was nothing to upload.");
            } else {
                mShowStatusText.setText(sucessCount.toString()  + " " +  "routes and associated meter and images uploaded");
            }
        }
        // Uploading all the data
        protected Integer doInBackground(Void... voids) {

            Integer totalSuccess = 0;

            // Each stage catches failures per row, so this catch only sees errors raised outside
            // those loops, such as while reading the local tables. The stages after a failing one
            // are then skipped, and the total so far is returned.
            try {

                totalSuccess += uploadRouteDetails();

                //upload all meters
                totalSuccess += uploadMeters();

                //upload all images
                totalSuccess += uploadImages();


            } catch (Exception e) {
                publishProgress("error uploading: " + e);
            }

            return totalSuccess;
        }
    }

    /**
     * The action bar's up arrow closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setActionBar (){
        ActionBar ab = getSupportActionBar();
        ab.setTitle("Send Routes");
        ab.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Status text is set from the background stages, so the change is posted to the UI thread.
     */
    private void setText (final TextView text, final String value){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                text.setText(value);
            }
        });
    }

    /**
     * Posts the picture file to the image service path, using the payload ImageUploader builds
     * from the full path and the bare file name. Returns true only for the quoted success reply,
     * and false on any other reply or on an exception.
     */
    private boolean uploadImages(Picture picture){
        File photo=new File(picture.getFilename());
        String fileName = photo.getName();
        boolean sucess = false;
        PostedImage postedimage = imageUploader.getPostedImageObject(picture.getFilename(), fileName);
        String imagePath = new ServicePaths().postImagesServicePath();

        try {
            String response = services.POST(imagePath, HttpHelper.getHttpEntity(postedimage));

            if(response.equalsIgnoreCase("\"" + RESPONSE_OK + "\"")){
                sucess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, e.getMessage());
        }

        return sucess;
    }
}
