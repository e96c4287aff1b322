/*
 * Read-only badge name and reason; no member assigns the fields, so a plain new instance returns
 * null from both getters.
 */
package com.bridemex.tataconsumer.model;

public class BadgeOfHonour {


    private int num;
    private String BadgeOfHonourname;
    private String BadgeOfHonourReason;
    private String UniqueIDToLink;
    private String ideaID;

    public String getBadgeOfHonourname() {
        return BadgeOfHonourname;
    }


    public String getBadgeOfHonourReason() {
        return BadgeOfHonourReason;
    }

}
