package com.priratix.mobile.mynotesfree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import java.util.ArrayList;

/**
 * Every public data method opens the database, runs its query and closes it again, so no handle
 * stays open between calls and the class keeps no connection state.
 */
public class dbhandler {
     //Varibale statice pentru database
    private final static String dbname = "notes.db"; //database name
    private SQLiteDatabase db; //database handlerul
    private String dbpath; //where openOrCreateDatabase put the database file
    /**
     * The field order matches the columns of the note table: rowid, nume, data, nota.
     */
    class dbentry{ //entry in database[c++] /row in database[SQL]
        public int rowId; //rowid
        public String nume; //numele notei
        public String data; //data notei
        public String nota; //nota, htmlformatted data
    }

    /**
     * These static fields are shared by the whole process and are not read from or written to any
     * table in this class.
     */
    static class settings{ //settings of the application
        public static int snzret; //snoozeretry
        public static int snzdel; //snoozedelay
        public static int vib; //vibration
        public static String ringtonepath; //path of ringtone
        public static String ringtonename; //name of ringtone
    }

    public dbhandler(Context ctx){
        try{
            // Any failure while creating the tables is swallowed, so a broken database shows up
            // only later, when opendb or a query runs.
            db = ctx.openOrCreateDatabase(dbname, Context.MODE_PRIVATE, null); //open the database
            dbpath = db.getPath();
            db.execSQL("CREATE TABLE IF NOT EXISTS note (rowid integer primary key autoincrement, nume VARCHAR, data VARCHAR, nota VARCHAR);");
            db.execSQL("CREATE TABLE IF NOT EXISTS snota (rowid integer primary key autoincrement, id integer);");
            db.execSQL("CREATE TABLE IF NOT EXISTS setari (rowid integer primary key autoincrement, font integer, fontsize integer, fontcolor integer, bgr integer);");
            db.execSQL("CREATE TABLE IF NOT EXISTS culori (rowid integer primary key autoincrement, fontcustomcolor integer, bgrcustomcolor integer);");
            // The handle is closed right after setup; every other method must call opendb first.
            db.close(); //close the database
        }catch (Exception e) {}
    }
    public void closedb(){
        db.close();
    }
    public void opendb(){
        // Opens the file where the constructor's openOrCreateDatabase placed it for this package.
        db = SQLiteDatabase.openDatabase(dbpath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void onClose() { db.close(); } //Close the connection to the database

    public ArrayList<dbentry> getNote() { //Get all the notes from the database:table:note
        opendb(); //open the db
        ArrayList<dbentry> date = new ArrayList<dbentry>(); //create the array which contains the result
        dbentry newrow; //each row rowID, nume, data, nota
        try {
            // An SQLException during the read is swallowed, and the method returns whatever rows
            // were collected before it, possibly an empty list.
            Cursor c = db.query("note", new String[]{"rowid","nume","data","nota"}, null, null, null, null, null);
            int numRows = c.getCount();
            c.moveToFirst(); //goto first row
            for (int i = 0; i < numRows; ++i) {
                newrow = new dbentry();
                c.moveToPosition(i); //each row = i
                //rowId, nume, data, nota
                newrow.rowId = c.getInt(0); //column 0 contains the rowid
                newrow.nume = c.getString(1); //column 1 contains the name
                newrow.data = c.getString(2); //column 2 contains the date
                newrow.nota = c.getString(3); //column 3 contains the note
                date.add(newrow); //add row to the array
            }
            c.close(); //close the cursor and the query
        }
        catch(SQLException e) {
            //  catch for SQL exceptions
        }
        closedb();
        return date; //return the result array of dbentry values{rowID, nume, data, nota}
    }

    /**
     * Table snota is treated as a single row holding the id of the note to show.
     */
    public void setsnota(int id) { //set the id of the note shown on the notescreen
        opendb(); //open the database
        ContentValues date = new ContentValues(); //contains the values that will be inserted into the select table
        //chechk if there are any rows in the snota table
        Cursor c = db.query("snota", new String[]{"rowid","id"}, null, null, null, null, null);
        int numrows = c.getCount();
        //set the value
        date.put("id", id);
        if(numrows != 0) { //update the note id for rowid 1
            // Only rowid 1 is updated, so this depends on the first inserted row having rowid 1,
            // which holds while rows are never deleted from snota.
            db.update("snota", date, "rowid = " + 1, null);
        } //end update note
        else { //insert note id for the first time if none is available
            db.insert("snota", null, date);
        }
        c.close(); //close the cursor and the query
        closedb();
    }

    /**
     * Returns 0 when nothing is stored; 0 means a new note, which saveNota uses to choose an
     * insert.
     */
    public int getsnota() { //get from data the id from table snota and by default return 0 (new note)
        int id = 0; //id of the table by default
        opendb();
        Cursor c = db.query("snota", new String[]{"rowid", "id"}, null, null, null, null, null);
        int numrows = c.getCount();

        c.moveToFirst(); //move to row 0
        if(numrows != 0) { //confirm that the query was not null
            id = c.getInt(1); //column 1 contains the note id
        }
        c.close();
        closedb();
        return id;
    }

    public String[] getNota() { //get the note to be shown on the notescreen
        String[] date = {"", "", ""}; //data that contains the values of the currently selected note
        int id = 0;
        opendb();
        Cursor c = db.query("snota", new String[]{"rowid", "id"}, null, null, null, null, null); //check the snota table for a row
        int numrows = c.getCount();
        c.moveToFirst();
        if(numrows != 0) { //confirm that the query was not null
            id = c.getInt(1); //column 1 contains the note id
        }
        c.close();
        // With id 0 no note matches, because autoincrement rowids start at 1, so all three strings
        // stay empty.
        c = db.query("note", new String[]{"rowid","nume","data","nota"}, "rowid = '"+id+"'", null, null, null, null);
        numrows = c.getCount();
        c.moveToFirst(); //goto first row
        if(numrows != 0) { //confirm that the query was not null
            date[0]=c.getString(1); //column 1 contains the note name
            date[1]=c.getString(2); //column 2 contains the note date
            date[2]=c.getString(3); //column 3 contains the note string in html format
        }
        c.close(); //close the cursor and the query
        closedb();
        return date; //return the result array of String values{nume, data, nota}
    }

    public void saveNota(String nume, String data, String nota, int id) {
        opendb();
        ContentValues date = new ContentValues(); //the set of values that will be inserted into table
        date.put("nume", nume);
        date.put("data", data);
        date.put("nota", nota);
        // An id of 0 inserts a new row and lets SQLite assign the rowid; any other id updates the
        // existing row and does nothing if that row is missing.
        if(id == 0) { //insert note for the first time
            db.insert("note", null, date);
        }
        else { //update note row
            db.update("note", date, "rowid = '"+id+"'", null);
        }
        closedb();
    }

    public void stergeNota(int id) { //delete the note with the given rowid
        opendb();
        db.delete("note", "rowid = '" + id + "'", null);
        closedb();
    }
    /******************************************************************************************
     * functions for setting/getting font/size/color/bgr to/from table setari
     ******************************************************************************************/
    public int getFont() {
        // 30 is the last index of the font list in Settings; changing the list length means
        // changing this default.
        int res = 30; //default font index
        opendb();
        // Only the first row of setari is read; every setter writes only to rowid 1, so a single
        // row holds all four settings.
        Cursor c = db.query("setari", new String[]{"font"}, null, null, null, null, null);
        int nRows = c.getCount();
        if(nRows > 0) { //if table is not empty, get the value
            c.moveToFirst(); //goto first position
            if(!c.isNull(0)) res = c.getInt(0); //column 0 contains font value
        }
        c.close();
        closedb();

        return res;
    }
    public void setFont(int value) {
        opendb();
        ContentValues data = new ContentValues();
        data.put("font", value); //value
        Cursor c = db.query("setari", new String[]{"rowid"}, null, null, null, null, null);
        int nRows = c.getCount();
        // The first setter called on an empty table inserts a row with only its own column filled;
        // the other columns stay NULL, and their getters keep their defaults until they are set.
        if(nRows > 0) { //if table is not empty, update rowid=1
            db.update("setari", data, "rowid = " + 1, null);
        }
        else { //insert data for the first time
            db.insert("setari", null, data);
        }
        c.close();
        closedb();
    }

    public int getFontSize() {
        // 2 is the middle of the five sizes listed in Settings.
        int res = 2; //medium text size
        opendb();
        Cursor c = db.query("setari", new String[]{"fontsize"}, null, null, null, null, null);
        int nRows = c.getCount();
        if(nRows > 0) { //if table is not empty, get the value
            c.moveToFirst(); //goto first position
            if(!c.isNull(0)) res = c.getInt(0); //column 0 contains font size value
        }
        c.close();
        closedb();

        return res;
    }
    public void setFontSize(int value) {
        opendb();
        ContentValues data = new ContentValues();
        data.put("fontsize", value); //value
        Cursor c = db.query("setari", new String[]{"rowid"}, null, null, null, null, null);
        int nRows = c.getCount();
        if(nRows > 0) { //if table is not empty, update rowid=1
            db.update("setari", data, "rowid = " + 1, null);
        }
        else { //insert data for the first time
            db.insert("setari", null, data);
        }
        c.close();
        closedb();
    }

    public int getFontColor() {
        // 11 is the default colour entry in the Settings colour list.
        int res = 11; //user default color
        opendb();
        Cursor c = db.query("setari", new String[]{"fontcolor"}, null, null, null, null, null);
        int nRows = c.getCount();
        if(nRows > 0) { //if table is not empty, get the value
            c.moveToFirst(); //goto first position
            if(!c.isNull(0)) res = c.getInt(0); //column 0 contains font color value
        }
        c.close();
        closedb();

        return res;
    }
    public void setFontColor(int value) {
        opendb();
        ContentValues data = new ContentValues();
        data.put("fontcolor", value); //value
        Cursor c = db.query("setari", new String[]{"rowid"}, null, null, null, null, null);
        int nRows = c.getCount();
        if(nRows > 0) { //if table is not empty, update rowid=1
            db.update("setari", data, "rowid = " + 1, null);
        }
        else { //insert data for the first time
            db.insert("setari", null, data);
        }
        c.close();
        closedb();
    }
    public int getFontCustomColor() {
        //The color {22, 86, 127} is the default one
        int res = Color.parseColor("#16567F"); //user default color
        opendb();
        Cursor c = db.query("culori", new String[]{"fontcustomcolor"}, null, null, null, null, null);
        int nRows = c.getCount();
        if(nRows > 0) { //if table is not empty, get the value
            c.moveToFirst(); //goto first position
            // If only the background colour has been saved, this column is NULL and the default
            // above stays.
            if(!c.isNull(0)) res = c.getInt(0); //column 0 contains font custom color value
        }
        c.close();
        closedb();

        return res;
    }
    public void setFontCustomColor(int value) {
        opendb();
        ContentValues data = new ContentValues();
        data.put("fontcustomcolor", value); //value
        // The culori table also keeps a single row at rowid 1, shared by the font and background
        // custom colours.
        Cursor c = db.query("culori", new String[]{"rowid"}, null, null, null, null, null);
        int nRows = c.getCount();
        if(nRows > 0) { //if table is not empty, update rowid=1
            db.update("culori", data, "rowid = " + 1, null);
        }
        else { //insert data for the first time
            db.insert("culori", null, data);
        }
        c.close();
        closedb();
    }
    public int getBgrColor() {
        //The color {255, 255, 0} is the default background color
        int res = Color.parseColor("#ffff00"); //user default color
        opendb();
        Cursor c = db.query("culori", new String[]{"bgrcustomcolor"}, null, null, null, null, null);
        int nRows = c.getCount();
        if(nRows > 0) { //if table is not empty, get the value
            c.moveToFirst(); //goto first position
            // As with the font colour, a row created by setFontCustomColor leaves this column
            // NULL, and the default above stays.
            if(!c.isNull(0)) res = c.getInt(0); //column 0 contains background custom color value
        }
        c.close();
        closedb();

        return res;
    }
    public void setBgrColor(int value) {
        opendb();
        ContentValues data = new ContentValues();
        data.put("bgrcustomcolor", value); //value
        Cursor c = db.query("culori", new String[]{"rowid"}, null, null, null, null, null);
        int nRows = c.getCount();
        if(nRows > 0) { //if table is not empty, update rowid=1
            db.update("culori", data, "rowid = " + 1, null);
        }
        else { //insert data for the first time
            db.insert("culori", null, data);
        }
        c.close();
        closedb();
    }

    public int getBgr() {
        // 0 is the first entry of the background list in Settings.
        int res = 0; //default background index
        opendb();
        Cursor c = db.query("setari", new String[]{"bgr"}, null, null, null, null, null);
        int nRows = c.getCount();
        if(nRows > 0) { //if table is not empty, get the value
            c.moveToFirst(); //goto first position
            res = c.getInt(0); //column 0 contains background value
        }
        c.close();
        closedb();

        return res;
    }
    public void setBgr(int value) {
        opendb();
        ContentValues data = new ContentValues();
        data.put("bgr", value); //value
        Cursor c = db.query("setari", new String[]{"rowid"}, null, null, null, null, null);
        int nRows = c.getCount();
        if(nRows > 0) { //if table is not empty, update rowid=1
            db.update("setari", data, "rowid = " + 1, null);
        }
        else { //insert data for the first time
            db.insert("setari", null, data);
        }
        c.close();
        closedb();
    }
    public String[] exportNotes() {
        // Returns null, not an empty array, when there are no notes, so callers must check for
        // null.
        String[] res = null;

        opendb();
        Cursor c = db.query("note", new String[]{"rowid","nume","data","nota"}, null, null, null, null, null);
        int nRows = c.getCount();
        if(nRows > 0) { //if table is not empty, get the value
            res = new String[nRows]; //String which contains all the note elements
            for(int i=0;i<nRows;++i) {
                c.moveToPosition(i);
                // Fields are joined with a pipe; a backslash goes before each pipe or backslash
                // inside a name, date or note, so only a bare pipe separates fields. A NULL column
                // comes out as the text "null".
                res[i] = escape(c.getString(1)) + "|" + escape(c.getString(2)) + "|" + escape(c.getString(3));    //name|date|note
            }
        }
        closedb();
        c.close();

        return res;
    }
    private static String escape(String field) {
        return String.valueOf(field).replace("\\", "\\\\").replace("|", "\\|");
    }
}
