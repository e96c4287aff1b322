/*
 * Keeps market observations, idea submissions and photo records in a local SQLite database of
 * three tables: market, idea and photos. Each insert, list and delete method opens the database
 * itself, runs one statement or query and closes it before returning, so calls need no setup
 * beyond constructing the helper. Photo rows carry a Uniqueid column like the market and idea
 * rows, and getPhotoList(String) selects photos by it. The market and idea rows instead keep image
 * names in one comma-separated images column. Every table has an autoincrement num key, which the
 * delete methods match on, and an insert_date filled by SQLite.
 */
package com.bridemex.tataconsumer.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.bridemex.tataconsumer.model.Idea;
import com.bridemex.tataconsumer.model.IdeaPhotos;
import com.bridemex.tataconsumer.model.Market;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "bridemex_db";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, and in this
     * class that drops and recreates all three tables.
     */
    private static final int DATABASE_VERSION = 7;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the database file is first created, and again from onUpgrade. It builds the three
     * CREATE TABLE statements and executes them in turn.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        StringBuilder sbMarket = new StringBuilder();
        // insert_date has a CURRENT_TIMESTAMP default, so the insert methods never set it; SQLite
        // stores the UTC time of the insert.
        sbMarket .append(" create table  market")
                .append("(num INTEGER PRIMARY KEY AUTOINCREMENT ,")
                .append("appliedfor TEXT ,")
                .append("Uniqueid TEXT,")
                .append("territorynum TEXT,")
                .append("category TEXT,")
                .append("subcategory TEXT,")
                .append("observation TEXT,")
                .append("action TEXT,")
                .append("deleted_b TEXT ,")
                .append("images TEXT ,")
                .append("insert_date DATETIME DEFAULT CURRENT_TIMESTAMP")
                .append(" )");

        StringBuilder sbPhoto = new StringBuilder();
        sbPhoto .append(" create table  photos")
                .append("(num INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("Uniqueid TEXT,")
                .append("orijnal TEXT,")
                .append("saved TEXT,")
                .append("filepath TEXT,")
                .append("insert_date DATETIME DEFAULT CURRENT_TIMESTAMP")
                .append(" )");

        StringBuilder sbIdea = new StringBuilder();
        sbIdea .append(" create table  idea")
                .append("(num INTEGER PRIMARY KEY AUTOINCREMENT ,")
                .append("Uniqueid TEXT,")
                .append("category TEXT,")
                .append("subcategory TEXT,")
                .append("title TEXT,")
                .append("description TEXT,")
                .append("images TEXT,")
                .append("insert_date DATETIME DEFAULT CURRENT_TIMESTAMP")
                .append(" )");

        db.execSQL(sbMarket.toString());
        db.execSQL(sbPhoto.toString());
        db.execSQL(sbIdea.toString());

    }

    /**
     * Any version change drops market, photos and idea and recreates them empty, so every stored
     * row is lost. The IF EXISTS guards let this run even when a table is absent.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS market");
        db.execSQL("DROP TABLE IF EXISTS photos");
        db.execSQL("DROP TABLE IF EXISTS idea");
        onCreate(db);
    }


    /**
     * Returns the new row's num, or -1 when SQLiteDatabase.insert fails; the long id is cast to
     * int.
     */
    public int insertMarket(Market market) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("appliedfor", market.getAppliedFor());
        values.put("Uniqueid", market.getUniqueIDToLink());
        values.put("territorynum", market.getTerritoryNum());
        values.put("category", market.getMarketIntelligenceCategoryNum());
        values.put("subcategory", market.getMarketIntelligenceSubCategoryNum());
        values.put("observation", market.getObservation());
        values.put("action", market.getSuggestedActions());
        // New market rows are always stored with deleted_b set to "0".
        values.put("deleted_b", "0");
        values.put("images", market.getImagesNameSepratedByComma());

        long id = db.insert("market", null, values);

        db.close();
        // The debug log reads the whole market table again through getAllMarkets, which opens the
        // database afresh after the close above.
        Log.e("insertMarket","okay" + new Gson().toJson(getAllMarkets()));
        return (int) id;
    }

    /**
     * Reads every market row into Market objects, looking columns up by name and including
     * insert_date; an empty table gives an empty list.
     */
    public List<Market> getAllMarkets() {
        List<Market> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM market", null);

        if (cursor.moveToFirst()) {
            if (cursor != null) {
                do {
                    Market market = new Market(cursor.getInt(cursor.getColumnIndex("num")),
                            cursor.getString(cursor.getColumnIndex("appliedfor")),
                            cursor.getString(cursor.getColumnIndex("Uniqueid")),
                            cursor.getString(cursor.getColumnIndex("territorynum")),
                            cursor.getString(cursor.getColumnIndex("category")),
                            cursor.getString(cursor.getColumnIndex("subcategory")),
                            cursor.getString(cursor.getColumnIndex("observation")),
                            cursor.getString(cursor.getColumnIndex("action")),
                            cursor.getString(cursor.getColumnIndex("insert_date")),
                            cursor.getString(cursor.getColumnIndex("images")));

                    list.add(market);

                } while (cursor.moveToNext());

            }
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Deletes by num; a num with no matching row deletes nothing and raises no error.
     */
    public void deleteMarket(int num){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("market","num = ?",new String[]{String.valueOf(num)});
        db.close();
        Log.e("deleteMarket", new Gson().toJson(getAllMarkets())  + " ");
    }


    /**
     * Stores one photo record under its Uniqueid so getPhotoList(String) can find it later;
     * returns the new num or -1.
     */
    public int insertPhotos(IdeaPhotos photo) {
        Log.e("okay","okay insert");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("Uniqueid", photo.getUniqueIDToLink());
        values.put("orijnal", photo.getOriginalPhotoName());
        values.put("saved", photo.getPhotographSavedAs());
        values.put("filepath", photo.getFilepath());

        long id = db.insert("photos", null, values);

        if (db != null) {
            db.close();
        }

        Log.e("insertPhotos","okay" + new Gson().toJson(getPhotoList(photo.getUniqueIDToLink())));

        return (int) id;
    }
    public void deletePhotos(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("photos","num = ?",new String[]{String.valueOf(id)});
        db.close();
        Log.e("deletePhotos","okay " + id);
    }

    /**
     * Returns the photos whose Uniqueid equals id. The id is bound as a query argument rather than
     * pasted into the SQL.
     */
    public List<IdeaPhotos> getPhotoList(String id) {
        List<IdeaPhotos> list = new ArrayList<>();
        // a null id matches no row
        if (id == null) {
            return list;
        }
        String selectQuery = "SELECT * FROM photos WHERE "
                + "Uniqueid" + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});

        if (cursor.moveToFirst()) {
            do {

                IdeaPhotos photo = new IdeaPhotos(cursor.getInt(cursor.getColumnIndex("num")),
                        cursor.getString(cursor.getColumnIndex("Uniqueid")),
                        cursor.getString(cursor.getColumnIndex("orijnal")),
                        cursor.getString(cursor.getColumnIndex("saved")),
                        cursor.getString(cursor.getColumnIndex("filepath")));

                list.add(photo);

            } while (cursor.moveToNext());

        }

        cursor.close();
        db.close();
        return list;
    }


    /**
     * Reads every photo row, whatever its Uniqueid.
     */
    public List<IdeaPhotos> getPhotoList() {
        List<IdeaPhotos> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM photos", null);

        if (cursor.moveToFirst()) {
            if (cursor != null) {
                do {
                    IdeaPhotos photo = new IdeaPhotos(cursor.getInt(cursor.getColumnIndex("num")),
                            cursor.getString(cursor.getColumnIndex("Uniqueid")),
                            cursor.getString(cursor.getColumnIndex("orijnal")),
                            cursor.getString(cursor.getColumnIndex("saved")),
                            cursor.getString(cursor.getColumnIndex("filepath")));

                    list.add(photo);

                } while (cursor.moveToNext());

            }
        }

        cursor.close();
        db.close();
        return list;
    }


    /**
     * Stores an idea row and returns the new num or -1. Unlike insertMarket, it logs the values
     * written instead of rereading the table.
     */
    public int insertIdea(Idea idea) {
        Log.e("okay","okay insert");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("Uniqueid", idea.getUniqueIDToLink());
        values.put("category", idea.getIdeaManagementCategoryNum());
        values.put("subcategory", idea.getIdeaManagementSubCategoryNum());
        values.put("title", idea.getTitle());
        values.put("description", idea.getDescription());
        values.put("images", idea.getImagesNameSepratedByComma());

        long id = db.insert("idea", null, values);

        db.close();

        Log.e("insertIdea","okay" + values.toString());

        return (int) id;
    }

    /**
     * Reads every idea row into Idea objects; insert_date is not passed to the constructor here.
     */
    public List<Idea> getAllIdea() {
        List<Idea> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM idea", null);

        if (cursor.moveToFirst()) {
            if (cursor != null) {
                do {
                    Idea idea = new Idea(cursor.getInt(cursor.getColumnIndex("num")),
                            cursor.getString(cursor.getColumnIndex("Uniqueid")),
                            cursor.getString(cursor.getColumnIndex("category")),
                            cursor.getString(cursor.getColumnIndex("subcategory")),
                            cursor.getString(cursor.getColumnIndex("title")),
                            cursor.getString(cursor.getColumnIndex("description")),
                            cursor.getString(cursor.getColumnIndex("images")));

                    list.add(idea);

                } while (cursor.moveToNext());

            }
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Removes one idea row by num; photo rows sharing its Uniqueid are left in place.
     */
    public void deleteIdea(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("idea","num = ?",new String[]{String.valueOf(id)});
        db.close();
        Log.e("deleteIdea","okay" + id);
    }



}
