/*
 * Describes a market intelligence entry and its market table. Constants give the column names and
 * the CREATE TABLE statement, and each instance carries one row plus readable names for the
 * territory, category and subcategory ids, which have no column. String fields start as empty
 * strings, so an entry built with the no-argument constructor returns "" rather than null from
 * every String getter until something sets it. Photos travel in a list of IdeaPhotos created with
 * the object.
 */
package com.bridemex.tataconsumer.model;

import java.util.ArrayList;
import java.util.List;

public class Market {

    public static final String TABLE_NAME = "market";
    /**
     * Trailing numbers are zero-based column positions in CREATE_TABLE's order, from num at 0 to
     * insert_date at 10; they shift if a column is inserted or moved.
     */
    public static final String NUM = "num";//0
    public static final String APPLIEDFOR = "appliedfor";//1
    public static final String UNIQUEIDTOLINK = "Uniqueid";//2
    public static final String TERRITORYNUM = "territorynum";//3
    public static final String MARKETINTELLIGENCECATEGORYNUM = "category";//4
    public static final String MARKETINTELLIGENCESUBCATEGORYNUM = "subcategory";//5
    public static final String OBSERVATION = "observation";//6
    public static final String SUGGESTEDACTIONS = "action";//7
    public static final String DELETED = "deleted_b";//8
    public static final String IMAGES = "images";//9
    public static final String INSERTDATE = "insert_date";//10

    /**
     * Every column after num is declared TEXT, including the territory and category ids; the
     * database supplies num when an insert omits it, and insert_date defaults to the insert's
     * timestamp.
     */
    public static final String CREATE_TABLE =
            " create table  " + TABLE_NAME + "(" +
                    NUM + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    APPLIEDFOR + " TEXT ," +
                    UNIQUEIDTOLINK + " TEXT," +
                    TERRITORYNUM + " TEXT," +
                    MARKETINTELLIGENCECATEGORYNUM + " TEXT," +
                    MARKETINTELLIGENCESUBCATEGORYNUM + " TEXT," +
                    OBSERVATION + " TEXT," +
                    SUGGESTEDACTIONS + " TEXT," +
                    DELETED + " TEXT ," +
                    IMAGES + " TEXT ," +
                    INSERTDATE + " DATETIME DEFAULT CURRENT_TIMESTAMP " + ")";

    private int num;
    /**
     * The empty-string defaults keep getters from returning null on a new object; a null passed to
     * the constructor or a setter still replaces them.
     */
    private String AppliedFor = "";
    private String UniqueIDToLink = "";
    private String TerritoryNum = "";
    /**
     * TerritoryNumName and the two category Name fields have no table column and no constructor
     * parameter, so they stay "" until their setters run.
     */
    private String TerritoryNumName = "";
    private String MarketIntelligenceCategoryNum = "";
    private String MarketIntelligenceCategoryNumName = "";
    private String MarketIntelligenceSubCategoryNum = "";
    private String MarketIntelligenceSubCategoryNumName = "";
    private String Observation = "";
    private String SuggestedActions = "";
    private String insertdate = "";
    private String imagesNameSepratedByComma = "";
    /**
     * Has no setter: the list is created once per object and getPhotoList hands out that same
     * list, so callers add photos to it directly.
     */
    private List<IdeaPhotos> PhotoList = new ArrayList<>();

    public Market() {
    }

    /**
     * Takes one value per column except deleted_b. Parameter order follows the columns but swaps
     * the last two: insertdate comes before the image names, while the table puts images at 9 and
     * insert_date at 10, so values read by column index must be passed in this order.
     */
    public Market(int num, String appliedFor, String uniqueIDToLink, String territoryNum, String marketIntelligenceCategoryNum,
                  String marketIntelligenceSubCategoryNum, String observation,
                  String suggestedActions, String insertdate, String imagesNameSepratedByComma) {
        this.num = num;
        AppliedFor = appliedFor;
        UniqueIDToLink = uniqueIDToLink;
        TerritoryNum = territoryNum;
        MarketIntelligenceCategoryNum = marketIntelligenceCategoryNum;
        MarketIntelligenceSubCategoryNum = marketIntelligenceSubCategoryNum;
        Observation = observation;
        SuggestedActions = suggestedActions;
        this.insertdate = insertdate;
        this.imagesNameSepratedByComma = imagesNameSepratedByComma;
    }

    public String getAppliedFor() {
        return AppliedFor;
    }

    public void setAppliedFor(String appliedFor) {
        AppliedFor = appliedFor;
    }

    public String getMarketIntelligenceSubCategoryNum() {
        return MarketIntelligenceSubCategoryNum;
    }

    public void setMarketIntelligenceSubCategoryNum(String marketIntelligenceSubCategoryNum) {
        MarketIntelligenceSubCategoryNum = marketIntelligenceSubCategoryNum;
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

    public String getTerritoryNum() {
        return TerritoryNum;
    }

    public void setTerritoryNum(String territoryNum) {
        TerritoryNum = territoryNum;
    }

    public String getTerritoryNumName() {
        return TerritoryNumName;
    }

    public void setTerritoryNumName(String territoryNumName) {
        TerritoryNumName = territoryNumName;
    }

    public String getMarketIntelligenceCategoryNum() {
        return MarketIntelligenceCategoryNum;
    }

    public void setMarketIntelligenceCategoryNum(String marketIntelligenceCategoryNum) {
        MarketIntelligenceCategoryNum = marketIntelligenceCategoryNum;
    }

    public String getMarketIntelligenceCategoryNumName() {
        return MarketIntelligenceCategoryNumName;
    }

    public void setMarketIntelligenceCategoryNumName(String marketIntelligenceCategoryNumName) {
        MarketIntelligenceCategoryNumName = marketIntelligenceCategoryNumName;
    }

    public String getObservation() {
        return Observation;
    }

    public void setObservation(String observation) {
        Observation = observation;
    }

    public String getSuggestedActions() {
        return SuggestedActions;
    }

    public void setSuggestedActions(String suggestedActions) {
        SuggestedActions = suggestedActions;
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

    public String getMarketIntelligenceSubCategoryNumName() {
        return MarketIntelligenceSubCategoryNumName;
    }

    public void setMarketIntelligenceSubCategoryNumName(String marketIntelligenceSubCategoryNumName) {
        MarketIntelligenceSubCategoryNumName = marketIntelligenceSubCategoryNumName;
    }

    /**
     * Returns the images column's value as one string; nothing here splits it.
     */
    public String getImagesNameSepratedByComma() {
        return imagesNameSepratedByComma;
    }

    public void setImagesNameSepratedByComma(String imagesNameSepratedByComma) {
        this.imagesNameSepratedByComma = imagesNameSepratedByComma;
    }
}
