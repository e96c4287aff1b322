package com.bridemex.tataconsumer.model;

/**
 * The signed-in member, as the member service returns it and the "user" preference keeps it.
 */
public class User {

    private String userid;
    private String name;
    private String lastname;
    private String emailid;

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmailid() {
        return emailid;
    }
}
