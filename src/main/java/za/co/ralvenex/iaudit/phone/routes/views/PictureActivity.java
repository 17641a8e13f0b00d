/*
 * Takes one photo for the stand or meter being captured (extra TYPE = STAND or METER). It hands a
 * new .jpg file in the album folder to the device's camera app; when the camera reports success it
 * stores a Picture row for the current record and marks the meter's or the stand's picture as taken
 * in ApplicationCache. A cancelled camera stores nothing. Either way the screen closes.
 */
package za.co.ralvenex.iaudit.phone.routes.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

import za.co.ralvenex.framework.Cache.ApplicationCache;
import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Models.Picture.Picture;
import za.co.ralvenex.framework.Persistence.Tables.TableConstants;
import za.co.ralvenex.framework.Persistence.factory.DataSourceFactory;
import za.co.ralvenex.framework.Utils.DateUtils;
import za.co.ralvenex.iaudit.phone.routes.images.BaseAlbumDirFactory;

public class PictureActivity extends AppCompatActivity {

    public static final String TYPE_EXTRA = "TYPE";
    private static final String METER_TYPE = "METER";
    private static final int TAKE_PICTURE_REQUEST = 1;
    private static final String PHOTO_FILE_STATE = "photoFile";

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated while the camera app is open: its result is still on its way.
        if (savedInstanceState != null) {
            photoFile = new File(savedInstanceState.getString(PHOTO_FILE_STATE));
            return;
        }

        File albumDir = new BaseAlbumDirFactory().getAlbumStorageDir("iAudit");
        albumDir.mkdirs();
        photoFile = new File(albumDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PICTURE_REQUEST);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PHOTO_FILE_STATE, photoFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE_REQUEST && resultCode == RESULT_OK)
            savePicture(METER_TYPE.equals(getIntent().getStringExtra(TYPE_EXTRA)));
        finish();
    }

    private void savePicture(boolean isMeter) {
        ApplicationCache cache = ApplicationCache.getInstance();
        RouteDetails routeDetails = cache.getRouteDetails();
        String date = DateUtils.getFormattedCurrentDate();

        Picture picture = new Picture();
        picture.setFilename(photoFile.getAbsolutePath());
        picture.setReferenceKey(cache.getCurrentRecordIndex());
        picture.setAuditRecordId(routeDetails.getAuditRecordsDetailsID().toString());
        picture.setAuditRecordsHeaderID(cache.getRecordHeaderId());
        picture.setUserId(cache.getUserId().toString());
        picture.setPictureDate(date);
        picture.setCaptureDate(date);
        picture.setUploaded(TableConstants.NOT_UPLOADED_VALUE);
        if (isMeter)
            picture.setRouteMeterNo(cache.getRouteMeterNo());
        DataSourceFactory.create(Picture.class).create(picture);

        if (isMeter)
            cache.setMeterPictureTaken(cache.getRouteMeterNo());
        else
            cache.setIsStandPictureTaken(true);
    }
}
