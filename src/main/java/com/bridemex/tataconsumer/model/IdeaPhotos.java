/*
 * Describes one stored photo and the photos table that holds it: constants give the column names
 * and the CREATE TABLE statement, and each instance mirrors a row. Both Idea and Market keep lists
 * of these objects, and the Uniqueid column uses the same name as in their tables.
 */
package com.bridemex.tataconsumer.model;

public class IdeaPhotos {


    public static final String TABLE_NAME = "photos";
    public static final String NUM = "num";
    public static final String UNIQUEIDTOLINK = "Uniqueid";
    /**
     * Column names differ from the field names (this column for originalPhotoName, saved for
     * photographSavedAs), so SQL must use these constants.
     */
    public static final String ORIGINALPHOTONAME = "orijnal";
    public static final String PHOTOGRAPHSAVEDAS = "saved";
    public static final String FILEPATH = "filepath";
    public static final String INSERTDATE = "insert_date";
    /**
     * The database assigns num when an insert leaves it out, and insert_date then defaults to the
     * current timestamp; no constraint ties Uniqueid to another table, so rows are matched only by
     * the queries.
     */
    public static final String CREATE_TABLE =
            " create table  " + TABLE_NAME + "(" +
                    NUM + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    UNIQUEIDTOLINK + " TEXT," +
                    ORIGINALPHOTONAME + " TEXT," +
                    PHOTOGRAPHSAVEDAS + " TEXT," +
                    FILEPATH + " TEXT," +
                    INSERTDATE + " DATETIME DEFAULT CURRENT_TIMESTAMP " + ")";


    private int num;
    private String UniqueIDToLink;
    private String originalPhotoName;
    private String photographSavedAs;
    private String filepath;
    private String insertdate;

    public IdeaPhotos() {

    }

    /**
     * insertdate is not a parameter; it stays null until setInsertdate is called.
     */
    public IdeaPhotos(int num, String uniqueIDToLink, String originalPhotoName, String photographSavedAs, String filepath) {
        this.num = num;
        UniqueIDToLink = uniqueIDToLink;
        this.originalPhotoName = originalPhotoName;
        this.photographSavedAs = photographSavedAs;
        this.filepath = filepath;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUniqueIDToLink() {
        return UniqueIDToLink;
    }

    public void setUniqueIDToLink(String uniqueIDToLink) {
        UniqueIDToLink = uniqueIDToLink;
    }

    public String getOriginalPhotoName() {
        return originalPhotoName;
    }

    public void setOriginalPhotoName(String originalPhotoName) {
        this.originalPhotoName = originalPhotoName;
    }

    public String getPhotographSavedAs() {
        return photographSavedAs;
    }

    public void setPhotographSavedAs(String photographSavedAs) {
        this.photographSavedAs = photographSavedAs;
    }

    public String getInsertdate() {
        return insertdate;
    }

    public void setInsertdate(String insertdate) {
        this.insertdate = insertdate;
    }
}
