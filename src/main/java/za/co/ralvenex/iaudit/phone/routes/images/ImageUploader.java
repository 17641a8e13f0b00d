/*
 * Turns image files into Base64 text and posts them to upload endpoints with Apache HttpClient.
 * getPostedImageObject packs a full-resolution JPEG into a PostedImage for the caller to send.
 * Both uploadImageAsBase64 overloads first shrink the image through compressImage to a 640x480
 * PNG, then encode it and post it as form fields. The overloads differ in endpoint, field names
 * and how they judge success. Every method reports failure by returning null or false rather than
 * throwing.
 */
package za.co.ralvenex.iaudit.phone.routes.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import za.co.ralvenex.framework.Models.Picture.PostedImage;
import za.co.ralvenex.iaudit.constants.AppConstants;

public class ImageUploader {

    private static final String TAG = ImageUploader.class.getSimpleName();

    public PostedImage getPostedImageObject(String srcPath, String fileName) {

        PostedImage postedImage = new PostedImage();
        try {
            // decodeFile returns null for a missing or unreadable file. The compress call below
            // then throws, and the catch returns null.
            Bitmap bm = BitmapFactory.decodeFile(srcPath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
            String s = Base64.encodeBytes(baos.toByteArray());

            postedImage.setBase64Image(s);
            postedImage.setFileName(fileName);
            return postedImage;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean uploadImageAsBase64(String imagePath, String imageName, boolean isIT) {
        File file;
        byte[] imageFile;
        String encodedImage;
        try {
            file = new File(imagePath);
            // Any failure while reading, decoding or encoding makes the method return false before
            // a request is made.
            imageFile = compressImage(file);
            encodedImage = Base64.encodeBytes(imageFile);
        } catch (Exception e) {
            return false;
        }
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("Base64Image", encodedImage));
        nameValuePairs.add(new BasicNameValuePair("FileName", imageName));
        String result;
        boolean containsError;

        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost;
            httpPost = new HttpPost("https://www.imaging.example/webapi/api/Image64");

            httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
            httpPost.setHeader("ACCEPT", "application/json");
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpClient.execute(httpPost);
            result = EntityUtils.toString(response.getEntity());
            Log.v(TAG, result);
            // Success depends only on the body. A response containing the text ExceptionMessage
            // counts as failure, and any other body counts as success whatever its HTTP status.
            containsError = result.contains("ExceptionMessage");
        } catch (Exception e) {
            Log.v(TAG, "Error in http connection " + e.toString());
            return false;
        }
        return !containsError;
    }

    /**
     * Posts to the path from AppConstants using the fields base64 and ImageName. Returns true
     * whenever a response body is read, regardless of status or content, and false only when
     * compressing or the request itself throws.
     */
    public boolean uploadImageAsBase64(String imagePath, String imageName) {
        String uploadImagePath = AppConstants.getImageUploadPath();

        File file;
        byte[] imageFile;
        String encodedImage;
        try {
            file = new File(imagePath);
            imageFile = compressImage(file);
            encodedImage = Base64.encodeBytes(imageFile);
        } catch (Exception e) {
            return false;
        }
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("base64", encodedImage));
        nameValuePairs.add(new BasicNameValuePair("ImageName", imageName));
        String result;

        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(uploadImagePath);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpClient.execute(httpPost);
            result = EntityUtils.toString(response.getEntity());
            Log.v(TAG, "In the try Loop" + result);
        } catch (Exception e) {
            Log.v(TAG, "Error in http connection " + e.toString());
            return false;
        }
        return true;
    }

    /**
     * Decodes with inSampleSize 4, which keeps every fourth pixel in each direction, so a
     * 4000x3000 photo decodes to about 1000x750. createScaledBitmap then stretches it to exactly
     * 640x480 with filtering, ignoring aspect ratio. The result is PNG-encoded, and the quality
     * value 90 has no effect because PNG is lossless.
     */
    private byte[] compressImage(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A 16 KB scratch buffer the decoder uses while reading the stream.
        options.inTempStorage = new byte[16 * 1024];
        options.inSampleSize = 4;
        options.outWidth = 640;
        options.outHeight = 480;
        Bitmap bitmap;
        Bitmap newBitmap;
        ByteArrayOutputStream compressedOutputStream;
        FileInputStream fileInputStream = null;
        BitmapDrawable bitmapDrawable;

        try {
            fileInputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bitmap = BitmapFactory.decodeStream(fileInputStream, new Rect(), options);
        newBitmap = Bitmap.createScaledBitmap(bitmap, 640, 480, true);
        bitmapDrawable = new BitmapDrawable(newBitmap);
        compressedOutputStream = new ByteArrayOutputStream();
        newBitmap.compress(Bitmap.CompressFormat.PNG, 90, compressedOutputStream);
        return compressedOutputStream.toByteArray();
    }


}
