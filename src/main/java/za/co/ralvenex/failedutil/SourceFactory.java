/*
 * Hands out one shared data source per model class, built once when the class is first used.
 */
package za.co.ralvenex.failedutil;

import android.content.Context;

import java.util.Hashtable;

import za.co.ralvenex.framework.Persistence.IModel;
import za.co.ralvenex.framework.Utils.ContextUtil;

public class SourceFactory
{
    private static Hashtable<Class, Object> crudDataSourceHashtable = null;

    /**
     * Runs once at class load, so ContextUtil.getContext() must already return a context; the same
     * instances then serve every caller.
     */
    static
    {
        Context context = ContextUtil.getContext();
        crudDataSourceHashtable = new Hashtable<Class, Object>();
        crudDataSourceHashtable.put(AuditMeters.class, new AuditMetersDataSource(context));
        crudDataSourceHashtable.put(AuditDetails.class, new RouteDetailsDataSource(context));

    }

    public static <T extends IModel> SqlLiteDataSource<T> create(Class<T> clazz)
    {
        if (crudDataSourceHashtable.containsKey(clazz))
        {
            return (SqlLiteDataSource)crudDataSourceHashtable.get(clazz);
        }

        // Any class other than AuditMeters and AuditDetails gets null.
        return null;
    }
}
