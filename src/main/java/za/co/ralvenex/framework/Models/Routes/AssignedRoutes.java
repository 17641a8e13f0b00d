/*
 * Data holder for a route assignment received as JSON, with RouteName, AuditId, StartDate and
 * EndDate mapped from those capitalised keys and unknown keys ignored. It implements IModel so it
 * fits the generic persistence types, though its id accessors return a constant 0 and store
 * nothing.
 */
package za.co.ralvenex.framework.Models.Routes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import za.co.ralvenex.framework.Persistence.IModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AssignedRoutes implements IModel {

        private long id;

        @JsonProperty("RouteName")
        private String routeName;

        /**
         * Boxed so a missing AuditId stays null rather than 0.
         */
        @JsonProperty("AuditId")
        private Integer auditId;

        /**
         * Dates are kept as the raw JSON strings; nothing here parses them.
         */
        @JsonProperty("StartDate")
        private String startDate;

        @JsonProperty("EndDate")
        private String endDate;

        /**
         * Has no JSON mapping, so its key follows the getter name, isRouteOpen; it is null until
         * set.
         */
        private Integer isRouteOpen;

        public Integer getAuditId(){
            return auditId;
        }

        public void setAuditId(Integer auditId){
            this.auditId = auditId;
        }

        public String getRouteName() {
            return routeName;
        }

        public void setRouteName(String routeName) {
            this.routeName = routeName;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public Integer getIsRouteOpen() {
            return isRouteOpen;
        }

        public void setIsRouteOpen(Integer isRouteOpen) {
            this.isRouteOpen = isRouteOpen;
        }

        @Override
        public long getId() {
            return 0;
        }

        @Override
        public void setId(long l) {

        }
    }
