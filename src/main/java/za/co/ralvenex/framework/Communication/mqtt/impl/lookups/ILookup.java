/*
 * Contract for loading each reference list (consumer types, entity types, location codes, meter
 * types and connection types) from a URL the caller supplies, with one method per list.
 */
package za.co.ralvenex.framework.Communication.mqtt.impl.lookups;

import java.util.List;

import za.co.ralvenex.framework.Models.Lookup.ConnectionType;
import za.co.ralvenex.framework.Models.Lookup.ConsumerTypes;
import za.co.ralvenex.framework.Models.Lookup.EntityType;
import za.co.ralvenex.framework.Models.Lookup.LocationCode;
import za.co.ralvenex.framework.Models.Lookup.MeterType;

public interface ILookup {
    /**
     * Each method takes the full URL, and nothing here fixes the endpoint path.
     */
    public List<ConsumerTypes> getConsumerTypes(String url);
    public List<EntityType> getEntityTypes(String url);
    public List<LocationCode> getLocationCodes(String url);
    public List<MeterType> getMeterTypes(String url);
    public List<ConnectionType> getConnectionTypes(String url);
}
