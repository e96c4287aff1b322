/*
 * Read-only category with an id, a parent id and a name; no member assigns them, so a plain
 * instance reports 0, 0 and null.
 */
package com.bridemex.tataconsumer.model;

public class IdeaCategory {


    private int num;
    private int parentCategoryID;
    private String IdeaManagementCategoryname;

    public int getNum() {
        return num;
    }

    public int getParentCategoryID() {
        return parentCategoryID;
    }

    public String getIdeaManagementCategoryname() {
        return IdeaManagementCategoryname;
    }
}
