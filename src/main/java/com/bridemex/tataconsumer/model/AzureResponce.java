/*
 * Holds user profile fields; the six getters pass their stored value through testNull, so a value
 * that Utils.isNotEmpty rejects comes back as an empty string.
 */
package com.bridemex.tataconsumer.model;

import com.bridemex.tataconsumer.utils.Utils;

public class AzureResponce {

    private String displayName;
    private String givenName;
    private String jobTitle;
    private String mail;
    private String mobilePhone;
    private String officeLocation;
    private String preferredLanguage;
    private String surname;
    private String userPrincipalName;
    private String id;

    public String getDisplayName() {
        return testNull(displayName);
    }

    public String getGivenName() {
        return testNull(givenName);
    }

    public String getJobTitle() {
        return testNull(jobTitle);
    }

    public String getMobilePhone() {
        return testNull(mobilePhone);
    }

    public String getSurname() {
        return testNull(surname);
    }

    public String getUserPrincipalName() {
        return testNull(userPrincipalName);
    }

    /**
     * Returns s unchanged when Utils.isNotEmpty accepts it, otherwise "". It is public, so other
     * code can apply the same substitution.
     */
    public String testNull(String s) {
        if (Utils.isNotEmpty(s)) {
            return s;
        } else {
            return "";
        }
    }
}
