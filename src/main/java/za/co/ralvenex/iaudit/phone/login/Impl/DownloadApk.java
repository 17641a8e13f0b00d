/*
 * Downloads a file by HTTP GET from the given URL into the app's external pictures directory under
 * a fixed name. It returns true only when the whole response stream has been copied, and logs any
 * IOException and returns false.
 */
package za.co.ralvenex.iaudit.phone.login.Impl;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import za.co.ralvenex.framework.Utils.ContextUtil;

public class DownloadApk {

    private final String TAG = DownloadApk.class.getSimpleName();

    public boolean downloadApk(String path){

        boolean success = false;

        try {
            URL url = new URL(path);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.connect();

            String PATH = ContextUtil.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
            File file = new File(PATH);
            // The mkdirs call creates the directory when it is missing and does nothing when it
            // exists; its result is not checked.
            file.mkdirs();
            // The fixed file name means each download overwrites the file from the previous one.
            File outputFile = new File(file, "sebataudit.apk");
            FileOutputStream fos = new FileOutputStream(outputFile);

            InputStream is = c.getInputStream();

            byte[] buffer = new byte[1024];
            int len1 = 0;
            // Copies in chunks of up to 1024 bytes and writes only the len1 bytes that were read,
            // stopping when read returns -1 at the end of the stream.
            while ((len1 = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len1);
            }
            fos.close();
            is.close();
            success = true;

        } catch (IOException e) {
            success = false;
            Log.d(TAG, e.getMessage());
        }

        return success;
    }

}
