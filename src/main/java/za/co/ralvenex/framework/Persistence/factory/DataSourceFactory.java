/*
 * Hands out one shared CrudDataSource per model class from a lookup that is built when the class
 * is first loaded. The static block fetches the application context from ContextUtil once, builds
 * every data source with it, and stores each one under the Class of the model it handles. After
 * that, create only reads the map, so repeated calls for the same type return the same instance.
 * To support a new model, a put must be added here; otherwise create returns null for that model.
 */
package za.co.ralvenex.framework.Persistence.factory;

import android.content.Context;

import java.util.Hashtable;

import za.co.ralvenex.framework.Models.AuditErrors.ErrorCodes;
import za.co.ralvenex.framework.Models.AuditRecord.AuditRecordMeters;
import za.co.ralvenex.framework.Models.AuditRecord.RouteDetails;
import za.co.ralvenex.framework.Models.Lookup.ConnectionType;
import za.co.ralvenex.framework.Models.Lookup.ConsumerTypes;
import za.co.ralvenex.framework.Models.Lookup.EntityType;
import za.co.ralvenex.framework.Models.Lookup.LocationCode;
import za.co.ralvenex.framework.Models.Lookup.MeterType;
import za.co.ralvenex.framework.Models.Picture.Picture;
import za.co.ralvenex.framework.Models.Routes.AssignedRoutes;
import za.co.ralvenex.framework.Models.ServerUpload.UploadLog;
import za.co.ralvenex.framework.Persistence.CrudDataSource;
import za.co.ralvenex.framework.Persistence.IModel;
import za.co.ralvenex.framework.Persistence.datasources.AuditRecordMetersDataSource;
import za.co.ralvenex.framework.Persistence.datasources.ConnectionTypeDataSource;
import za.co.ralvenex.framework.Persistence.datasources.ConsumerTypeDataSource;
import za.co.ralvenex.framework.Persistence.datasources.CustomerDetailsDataSource;
import za.co.ralvenex.framework.Persistence.datasources.EntityTypeDataSource;
import za.co.ralvenex.framework.Persistence.datasources.ErrorCodesDataSource;
import za.co.ralvenex.framework.Persistence.datasources.ImagesDataSource;
import za.co.ralvenex.framework.Persistence.datasources.LocationCodeDataSource;
import za.co.ralvenex.framework.Persistence.datasources.MeterTypeDataSource;
import za.co.ralvenex.framework.Persistence.datasources.RoutesDataSource;
import za.co.ralvenex.framework.Persistence.datasources.UploadLogDataSource;
import za.co.ralvenex.framework.Utils.ContextUtil;

public class DataSourceFactory {

    /**
     * Keys are model Class objects and values are the matching data sources. Because the values
     * are typed Object, only the pairing made in the static block keeps the later cast in create
     * correct.
     */
    private static Hashtable<Class, Object> crudDataSourceHashtable;

    static {
        // This runs once, at class initialisation, so whatever context ContextUtil returns at that
        // moment is the one passed to all eleven data sources.
        Context context = ContextUtil.getContext();

        crudDataSourceHashtable = new Hashtable<>();

        crudDataSourceHashtable.put(ErrorCodes.class, new ErrorCodesDataSource(context));
        crudDataSourceHashtable.put(LocationCode.class, new LocationCodeDataSource(context));
        crudDataSourceHashtable.put(MeterType.class, new MeterTypeDataSource(context));
        crudDataSourceHashtable.put(EntityType.class, new EntityTypeDataSource(context));
        crudDataSourceHashtable.put(ConsumerTypes.class, new ConsumerTypeDataSource(context));
        crudDataSourceHashtable.put(ConnectionType.class, new ConnectionTypeDataSource(context));
        crudDataSourceHashtable.put(AuditRecordMeters.class, new AuditRecordMetersDataSource(context));
        crudDataSourceHashtable.put(RouteDetails.class, new CustomerDetailsDataSource(context));
        crudDataSourceHashtable.put(Picture.class, new ImagesDataSource(context));
        crudDataSourceHashtable.put(UploadLog.class, new UploadLogDataSource(context));
        crudDataSourceHashtable.put(AssignedRoutes.class, new RoutesDataSource(context));
    }

    /**
     * This method return a DataSource according on the given model type is available
     * otherwise return null
     *
     * @param type Given model type
     * @param <T> model type
     *
     * @return CrudDataSource if there is a datasource for the type else null
     */
    public static <T extends IModel> CrudDataSource<T> create(Class<T> type) {
        CrudDataSource<T> dataSource = null;

        // Lookup uses the exact Class, so a subclass of a registered model gets null, and a null
        // type makes Hashtable throw NullPointerException here. For example, create(Picture.class)
        // returns the ImagesDataSource built in the static block.
        if (crudDataSourceHashtable.containsKey(type)) {
            dataSource = (CrudDataSource<T>) crudDataSourceHashtable.get(type);
        }

        return dataSource;
    }
}
