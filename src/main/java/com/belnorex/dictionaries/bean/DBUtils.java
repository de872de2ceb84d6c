/*
 * Static helpers over LitePal for CollectSql and HistorySql rows, plus a JSON-array-to-list
 * converter. Rows are matched by exact title and stamped with the current time in milliseconds as
 * a string. Reads order rows by that date, newest first.
 */
package com.belnorex.dictionaries.bean;

import android.content.ContentValues;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class DBUtils {

    /**
     * Acts as a toggle. If any row has this title, every such row is deleted and nothing is saved;
     * otherwise one row is saved with the time, the title and type in mType. Calling it twice with
     * one title leaves no row.
     */
    public static void saveCollectSqlQL(String title,String type)
    {
        List<CollectSql> collectSql = LitePal.where("title = ?", title).find(CollectSql.class);
        if (collectSql.size() > 0) {
            for (CollectSql collectSql1 : collectSql) {
                collectSql1.delete();
            }
        } else {
            CollectSql sql = new CollectSql();
            sql.setDate(String.valueOf(new Date().getTime()));
            sql.setTitle(title);
            sql.setmType(type);
            sql.save();
        }
    }

    /**
     * Builds a grouped list from rows ordered newest first. An unsaved marker object with type and
     * mType "1" goes before the mType "1" rows, then a marker with "2" before every other row. For
     * example, A(1), B(2), C(1) gives [marker1, A, C, marker2, B]; an empty group gets no marker.
     */
    public static List<CollectSql> getCollectSqlSQL()
    {
        List<CollectSql> sqls = new ArrayList<>();
        List<CollectSql> all = LitePal.order("date desc").find(CollectSql.class);
        List<CollectSql> charList = new ArrayList<>();
        List<CollectSql> wordList = new ArrayList<>();
        for (CollectSql collectSql : all) {
            if (collectSql.mType.equals("1")) {
                charList.add(collectSql);
            } else {
                wordList.add(collectSql);
            }
        }

        if (charList.size() > 0) {
            CollectSql collectSql = new CollectSql();
            collectSql.setType("1");
            collectSql.setmType("1");
            sqls.add(collectSql);
            sqls.addAll(charList);
        }

        if (wordList.size() > 0) {
            CollectSql collectSql = new CollectSql();
            collectSql.setType("2");
            collectSql.setmType("2");
            sqls.add(collectSql);
            sqls.addAll(wordList);
        }

        return sqls;
    }

    /**
     * Deletes every row with the title, then returns the rebuilt grouped list so the caller gets
     * the new view in one call.
     */
    public static List<CollectSql> delSigleCollectSqlSQL(String title)
    {
        List<CollectSql> collectSql = LitePal.where("title = ?", title).find(CollectSql.class);
        for (CollectSql collectSql1 : collectSql) {
            collectSql1.delete();
        }
        return getCollectSqlSQL();
    }

    public static void delSigleCollectSQL(String title)
    {
        List<CollectSql> collectSql = LitePal.where("title = ?", title).find(CollectSql.class);
        for (CollectSql collectSql1 : collectSql) {
            collectSql1.delete();
        }
    }

    public static boolean isCollect(String title)
    {
        List<CollectSql> collectSql = LitePal.where("title = ?", title).find(CollectSql.class);
        if (collectSql == null) {
            return  false;
        } else {
            if (collectSql.size() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Deletes every CollectSql row and returns a fresh empty list instead of querying again.
     */
    public static List<CollectSql> delAllCollectSqlSQL()
    {
        LitePal.deleteAll(CollectSql.class);
        List<CollectSql> sqls = new ArrayList<>();
        return sqls;
    }

    /**
     * The class is passed in because T is erased at run time. Each element of the parsed array is
     * converted separately. A string that is not a JSON array throws; "[]" gives an empty list.
     */
    public static <T> ArrayList<T> stringToList(String str, Class<T> cls) {
        ArrayList<T> mList = new ArrayList<T>();
        Gson gson = new Gson();
        JsonArray array = new JsonParser().parse(str).getAsJsonArray();
        for (JsonElement elem : array) {
            mList.add(gson.fromJson(elem, cls));
        }
        return mList;
    }


    /**
     * A null or empty title or type does nothing. For a known title, only the date of every
     * matching row moves to now, keeping the first mType. A new title is inserted once.
     */
    public static void saveHistorySQL(String title, String type)
    {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(type)) {
            List<HistorySql> historySql = LitePal.where("title = ?", title).find(HistorySql.class);
            if (historySql.size() > 0) {
                ContentValues values = new ContentValues();
                values.put("date",String.valueOf(new Date().getTime()));
                LitePal.updateAll(HistorySql.class,values,"title = ?",title);
            } else {
                HistorySql sql = new HistorySql();
                sql.setDate(String.valueOf(new Date().getTime()));
                sql.setTitle(title);
                sql.setmType(type);
                sql.save();
            }
        }
    }

    public static List<HistorySql> getHistorySQL()
    {
       return LitePal.order("date desc").limit(10).find(HistorySql.class);
    }

    public static List<HistorySql> delAllHistorySQL()
    {
        LitePal.deleteAll(HistorySql.class);
        List<HistorySql> sqls = new ArrayList<>();
        return sqls;
    }

}
