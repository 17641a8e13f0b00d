package za.co.ralvenex.iaudit.constants;

import java.util.Hashtable;

import za.co.ralvenex.framework.Utils.ContextUtil;
import za.co.ralvenex.iaudit.R;

public class ServiceFactory {
    private final static int SERVICE_PROTOCOL_RESOURCE_ID = R.string.service_protocol;

    private final static int SERVICE_HOST_RESOURCE_ID = R.string.service_host;

    private final static int SERVICE_PORT_RESOURCE_ID = R.string.service_port;

    private final static int SERVICE_PATH_RESOURCE_ID = R.string.service_path;

    private final static int SERVICE_HOST_RESOURCE_ID_QA = R.string.service_host_qa;

    private final static int SERVICE_PORT_RESOURCE_ID_QA = R.string.service_port_qa;

    private final static int SERVICE_PATH_RESOURCE_ID_QA = R.string.service_path_qa;

    private final static int SERVICE_HOST_RESOURCE_ID_DEV = R.string.service_host_dev;

    private final static int SERVICE_PORT_RESOURCE_ID_DEV = R.string.service_port_dev;

    private final static int SERVICE_PATH_RESOURCE_ID_DEV = R.string.service_path_dev;

    private Hashtable<Integer, String> serviceUrl;

    private static String getString(int strId){
        return ContextUtil.getAppString(strId);
    }

    public ServiceFactory(){
        initMap();
    }

    // 0 = production, 1 = QA
    private void initMap(){
        serviceUrl = new Hashtable<>();
        serviceUrl.put(0, getServiceUrlProduction());
        serviceUrl.put(1, getServiceUrlQA());
    }

    private String getServiceUrlProduction(){
        return getString(SERVICE_PROTOCOL_RESOURCE_ID)+"://"+ getString(SERVICE_HOST_RESOURCE_ID)+":"+
                getString(SERVICE_PORT_RESOURCE_ID)+"/"+getString(SERVICE_PATH_RESOURCE_ID);
    }

    private String getServiceUrlQA(){
        // Only the host and path change between environments; all three builders share the one
        // protocol resource.
        return getString(SERVICE_PROTOCOL_RESOURCE_ID)+"://"+ getString(SERVICE_HOST_RESOURCE_ID_QA)+"/"+getString(SERVICE_PATH_RESOURCE_ID_QA);
    }

    private String getServiceUrlDev(){
        return getString(SERVICE_PROTOCOL_RESOURCE_ID)+"://"+ getString(SERVICE_HOST_RESOURCE_ID_DEV)+"/"+getString(SERVICE_PATH_RESOURCE_ID_DEV);
    }

    /**
     * Hashtable.get returns null for an id with no entry and throws NullPointerException for a
     * null id.
     */
    public String getServiceUrl(Integer id){
        return serviceUrl.get(id);
    }
}
