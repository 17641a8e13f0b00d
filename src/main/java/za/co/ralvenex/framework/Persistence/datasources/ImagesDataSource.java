/*
 * Stores Picture models by passing CrudDataSource a new ImagesTable instance, the string
 * "audit_images" and that table's full column list; every operation comes from the base class.
 */
package za.co.ralvenex.framework.Persistence.datasources;

import android.content.Context;

import za.co.ralvenex.framework.Models.Picture.Picture;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.Tables.ImagesTable;

public class ImagesDataSource extends CrudDataSource<Picture> {

    /**
     * Class constructor for ImagesDataSource
     *
     * @param context Application context
     */
    public ImagesDataSource(Context context) {
        super(context, ImagesTable.instance(), "audit_images",
              ImagesTable.ALL_COLUMNS);
    }
}
