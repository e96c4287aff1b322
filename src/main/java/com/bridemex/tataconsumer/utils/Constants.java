package com.bridemex.tataconsumer.utils;

/**
 * This class is used for maintaing global constants
 *
 */
public class Constants {
    /**
     * Both service endpoints below are built on this base, so changing it moves the member and
     * upload URLs together. The system property tataconsumer.url points it elsewhere.
     */
    public static final String URL = System.getProperty("tataconsumer.url", "https://mobileapp.example");
    public static final String URL_MEMBERWS = URL+"/memberWS.asmx";
    public static final String URL_UPLOADIMAGE = URL+"/imageUpload.asmx";
    public static final String USERINFO = "user";
    public static final String USERID = "userid";
    public static final String ISUSERLOGIN = "user_login_status";
    public static final String PASSWORD = "password";
    public static final String STATUS = "status";
    public static final String MESSAGE = "Message";
    public static final String DEVELOPERID = "YOUR_DEVELOPER_ID";
    public static final String SECURITYCODE = "YOUR_SECURITY_CODE";
    public static final String PHOTO_URL =  System.getProperty("tataconsumer.photo_url", "https://photos.example/userUploadedPhotograph/");
    public static final String TERRITORYLIST =  "TERRITORY_";
    public static final String MARKETINTELLIGENCECATEGORY =  "MARKETI_";
    public static final String BADGEOFHONOURLIST =  "BADGE_";
    public static final String IDEAMANAGEMENTCATEGORY =  "IDEAMANAGEMENT_";
    /**
     * Mode codes are compared as ints, so these two values must stay distinct.
     */
    public static final int DELETE_MODE = 1;
    public static final int GALARY_MODE = 2;
}
