/*
 * Read-only territory entry whose toString gives just the name; no member assigns the fields, so a
 * plain instance reports 0 and null.
 */
package com.bridemex.tataconsumer.model;

public class Territory {


    private int num;
    private String Territoryname;
    private String Territorycode;


    public int getNum() {
        return num;
    }

    public String getTerritoryname() {
        return Territoryname;
    }

    public String getTerritorycode() {
        return Territorycode;
    }

    @Override
    public String toString() {
        return Territoryname;
    }
}
