/*
 * Mutable category entry with an id, a parent id and a name; unlike IdeaCategory it has setters
 * for all three, and a new instance holds 0 for both ints and null for the name until they are
 * called.
 */
package com.bridemex.tataconsumer.model;

public class MarketCategory {


    private int num;
    private String MarketIntelligenceCategoryname;
    private int parentCategoryID;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMarketIntelligenceCategoryname() {
        return MarketIntelligenceCategoryname;
    }

    public void setMarketIntelligenceCategoryname(String marketIntelligenceCategoryname) {
        MarketIntelligenceCategoryname = marketIntelligenceCategoryname;
    }

    public int getParentCategoryID() {
        return parentCategoryID;
    }

    public void setParentCategoryID(int parentCategoryID) {
        this.parentCategoryID = parentCategoryID;
    }
}
