/*
 * Describes an idea record and its SQL table. Static constants give the idea table's column names
 * and the CREATE TABLE statement built from them, while each instance carries one row plus
 * display-only values. Category and subcategory ids are kept as text next to their readable names,
 * which have no column and are filled separately through setters. Attached photos are held as
 * IdeaPhotos objects in PhotoList, while the images column stores image names as one text value.
 */
package com.bridemex.tataconsumer.model;

import java.util.ArrayList;
import java.util.List;

public class Idea {

    public static final String TABLE_NAME = "idea";
    /**
     * Trailing numbers are zero-based column positions in CREATE_TABLE's order, so index 0 is num
     * and 7 is insert_date; reordering the columns in the statement changes them.
     */
    public static final String NUM = "num";//0
    public static final String UNIQUEIDTOLINK = "Uniqueid";//1
    public static final String CATEGORYNUM = "category";//2
    public static final String SUBCATEGORYNUM = "subcategory";//3
    public static final String TITLE = "title";//4
    public static final String DESCRIPTION = "description";//5
    public static final String IMAGES = "images";//6
    public static final String INSERTDATE = "insert_date";//7

    /**
     * The database fills num on insert when it is left out, and insert_date defaults to the insert
     * moment's timestamp; every other column is declared TEXT, so category and subcategory ids are
     * stored as strings.
     */
    public static final String CREATE_TABLE =
            " create table  " + TABLE_NAME + "(" +
                    NUM + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    UNIQUEIDTOLINK + " TEXT," +
                    CATEGORYNUM + " TEXT," +
                    SUBCATEGORYNUM + " TEXT," +
                    TITLE + " TEXT," +
                    DESCRIPTION + " TEXT," +
                    IMAGES + " TEXT," +
                    INSERTDATE + " DATETIME DEFAULT CURRENT_TIMESTAMP " + ")";


    private int num;
    private String UniqueIDToLink;
    private String IdeaManagementCategoryNum;
    private String IdeaManagementCategoryNumName;
    private String IdeaManagementSubCategoryNum;
    private String IdeaManagementSubCategoryNumName;
    private String title;
    private String description;
    private String ideaStatus;
    private String insertdate;
    /**
     * Holds the images column's value as a single string; nothing in this class splits it.
     */
    private String imagesNameSepratedByComma;
    /**
     * Starts as an empty list, so getPhotoList does not return null unless setPhotoList replaces
     * it; the setter stores the caller's list itself, so later changes to that list show here.
     */
    private List<IdeaPhotos> PhotoList = new ArrayList<>();

    public Idea() {

    }

    /**
     * Fills only the fields that have a column; the two category name fields, ideaStatus and
     * insertdate stay null until set.
     */
    public Idea(int num, String uniqueIDToLink, String ideaManagementCategoryNum, String ideaManagementSubCategoryNum, String title, String description, String imagesNameSepratedByComma) {
        this.num = num;
        UniqueIDToLink = uniqueIDToLink;
        IdeaManagementCategoryNum = ideaManagementCategoryNum;
        IdeaManagementSubCategoryNum = ideaManagementSubCategoryNum;
        this.title = title;
        this.description = description;
        this.imagesNameSepratedByComma = imagesNameSepratedByComma;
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

    public String getIdeaManagementCategoryNum() {
        return IdeaManagementCategoryNum;
    }

    public void setIdeaManagementCategoryNum(String ideaManagementCategoryNum) {
        IdeaManagementCategoryNum = ideaManagementCategoryNum;
    }

    public String getIdeaManagementCategoryNumName() {
        return IdeaManagementCategoryNumName;
    }

    public void setIdeaManagementCategoryNumName(String ideaManagementCategoryNumName) {
        IdeaManagementCategoryNumName = ideaManagementCategoryNumName;
    }

    public String getIdeaManagementSubCategoryNum() {
        return IdeaManagementSubCategoryNum;
    }

    public void setIdeaManagementSubCategoryNum(String ideaManagementSubCategoryNum) {
        IdeaManagementSubCategoryNum = ideaManagementSubCategoryNum;
    }

    public String getIdeaManagementSubCategoryNumName() {
        return IdeaManagementSubCategoryNumName;
    }

    public void setIdeaManagementSubCategoryNumName(String ideaManagementSubCategoryNumName) {
        IdeaManagementSubCategoryNumName = ideaManagementSubCategoryNumName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIdeaStatus() {
        return ideaStatus;
    }

    public void setIdeaStatus(String ideaStatus) {
        this.ideaStatus = ideaStatus;
    }

    public String getInsertdate() {
        return insertdate;
    }

    public void setInsertdate(String insertdate) {
        this.insertdate = insertdate;
    }

    public List<IdeaPhotos> getPhotoList() {
        return PhotoList;
    }

    public void setPhotoList(List<IdeaPhotos> photoList) {
        PhotoList = photoList;
    }

    public String getImagesNameSepratedByComma() {
        return imagesNameSepratedByComma;
    }

    public void setImagesNameSepratedByComma(String imagesNameSepratedByComma) {
        this.imagesNameSepratedByComma = imagesNameSepratedByComma;
    }
}
