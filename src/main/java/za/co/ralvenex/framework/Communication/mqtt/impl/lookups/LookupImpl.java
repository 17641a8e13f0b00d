/*
 * Loads the five lookup lists by the same steps. Each method builds a new AuditService, asks it to
 * GET the URL and decode the body as an array of the wanted type, then wraps that array as a List.
 * No state is kept between calls, so the methods can be called in any order and on any instance.
 * Any exception is printed and becomes a null return, so callers must check for null rather than
 * catch.
 */
package za.co.ralvenex.framework.Communication.mqtt.impl.lookups;

import java.util.Arrays;
import java.util.List;

import za.co.ralvenex.framework.Models.Lookup.ConnectionType;
import za.co.ralvenex.framework.Models.Lookup.ConsumerTypes;
import za.co.ralvenex.framework.Models.Lookup.EntityType;
import za.co.ralvenex.framework.Models.Lookup.LocationCode;
import za.co.ralvenex.framework.Models.Lookup.MeterType;
import za.co.ralvenex.framework.Services.AuditService;
import za.co.ralvenex.framework.Services.IServices;

public class LookupImpl implements ILookup {

    @Override
    public List<ConsumerTypes> getConsumerTypes(String url) {
        IServices<ConsumerTypes[]> iService = new AuditService();
        ConsumerTypes[] result;
        try {
            // The array class literal tells the service which element type to decode into, so
            // changing a model type means changing both the generic and this literal.
            result = iService.GET(url,ConsumerTypes[].class);
            // Arrays.asList returns a fixed-size list backed by the decoded array, so add or
            // remove on it throws UnsupportedOperationException.
            return Arrays.asList(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after GET or the list wrapping has thrown, so a null result means failure.
        return null;
    }

    @Override
    public List<EntityType> getEntityTypes(String url) {

        IServices<EntityType[]> iService = new AuditService();
        EntityType[] result;
        try {
            result = iService.GET(url,EntityType[].class);
            return Arrays.asList(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<LocationCode> getLocationCodes(String url) {

        IServices<LocationCode[]> iService = new AuditService();
        LocationCode[] result;
        try {
            result = iService.GET(url,LocationCode[].class);
            return Arrays.asList(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<MeterType> getMeterTypes(String url) {
        IServices<MeterType[]> iService = new AuditService();
        MeterType[] result;
        try {
            result = iService.GET(url,MeterType[].class);
            return Arrays.asList(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<ConnectionType> getConnectionTypes(String url) {

        IServices<ConnectionType[]> iService = new AuditService();
        ConnectionType[] result;
        try {
            result = iService.GET(url,ConnectionType[].class);
            return Arrays.asList(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
