/*
 * Holds a person's id, first and last name and mobile number as bound by Jackson. Each JSON key is
 * set on the getter, and unknown keys are ignored.
 */
package za.co.ralvenex.framework.Models.Login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Person {

    @JsonProperty("PersonId")
    public int getPersonId() {
        return PersonId;
    }

    public void setPersonId(int personId) {
        PersonId = personId;
    }

    /**
     * As a primitive int, the id reads as 0 when the PersonId key is absent.
     */
    private int PersonId;

    @JsonProperty("FirstName")
    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    private String FirstName;

    @JsonProperty("LastName")
    public String getLastName() {
        return LastName;
    }

    public void setLastName(String surname) {
        this.LastName = surname;
    }

    private String LastName;

    @JsonProperty("MobileNumber")
    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.MobileNumber = mobileNumber;
    }

    /**
     * Kept as a String, so leading zeros and a plus sign in the number are preserved.
     */
    private String MobileNumber;
}
