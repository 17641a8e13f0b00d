/*
 * Gathers shared preference keys and names, a loader id and the lookup of the service base URL in
 * one abstract base class. getServiceUrl reads the chosen environment id from private shared
 * preferences, builds a new ServiceFactory and returns the URL for that id. A change to the stored
 * id therefore takes effect on the next call. ServicePaths extends this class to prefix its
 * endpoint paths with that URL.
 */
package za.co.ralvenex.iaudit.constants;

import android.content.Context;
import android.content.SharedPreferences;

import za.co.ralvenex.framework.Utils.ContextUtil;
import za.co.ralvenex.iaudit.R;

public abstract class AppConstants {

    public static final String MAIN_ACTIVITY_INTENT_FILTER = "za.ralvenex.phone.home.views.loginActivity";
    public static final String MQTT_KEY = "za.ralvenex.mqtt.sharedpref.key";
    public static final String MQTT_SHARED_PREF_NAME = "za.ralvenex.mqtt.sharedpref.name";
    public static final String LOGIN_USER_ID = "za.ralvenex.mqtt.sharedpref.login.user.key";
    public static final String ENTITY_CODES_KEY= "za.ralvenex.mqtt.sharedpref.entity.codes.key";
    public static final String CONSUMER_CODES_KEY= "za.ralvenex.mqtt.sharedpref.consumer.codes.key";
    public static final String ERROR_CODES_KEY= "za.ralvenex.mqtt.sharedpref.error.codes.key";
    public static final String LOCATION_CODES_KEY = "za.ralvenex.mqtt.sharedpref.location.codes.key";
    public static final String CONNECTION_CODES_KEY= "za.ralvenex.mqtt.sharedpref.connection.codes.key";
    public static final String METER_CODES_KEY= "za.ralvenex.mqtt.sharedpref.meter.codes.key";
    public static final int LOADER_START_ACTIVITY_ID = 1;
    public static final String SERVICE_FACTORY_SHARED_PREF_KEY = "za.ralvenex.sharedpref.service_factory";
    public static final String SERVICE_FACTORY_KEY = "za.ralvenex.service_factory.KEY";
    private static final int MQTT_HOST_IP_RESOURCE_ID = R.string.mqtt_server;

    public String getServiceUrl(){
        // selected service environment id, defaults to production
        SharedPreferences pref = ContextUtil.getSharedPrefs(SERVICE_FACTORY_SHARED_PREF_KEY, Context.MODE_PRIVATE);
        String serviceId = pref.getString(SERVICE_FACTORY_KEY,"0");
        ServiceFactory serviceFactory = new ServiceFactory();
        // The id is stored as a string. "1" gives the QA URL, a value that is not numeric makes
        // parseInt throw, and an id with no entry, such as "2", yields null.
        String url = serviceFactory.getServiceUrl(Integer.parseInt(serviceId));
        return url;
    }

    private static String getString(int strId){
        return ContextUtil.getAppString(strId);
    }

    /**
     * The address comes from string resources through ContextUtil on each call rather than from a
     * field.
     */
    public static String getMqttServerIP(){
        return getString(MQTT_HOST_IP_RESOURCE_ID);
    }

    public static String getImageUploadPath(){
        return "";
    }

}
