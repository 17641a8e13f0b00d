/*
 * Returns the app-specific external Pictures directory as a File, taken from the shared
 * application context.
 */
package za.co.ralvenex.iaudit.phone.routes.images;

import android.os.Environment;

import java.io.File;

import za.co.ralvenex.framework.Utils.ContextUtil;

public class BaseAlbumDirFactory {
    public File getAlbumStorageDir(String albumName) {

        return new File(String.valueOf(ContextUtil.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
    }
}
