package com.belnorex.dictionaries.bean;

import g.b.a0;
import g.b.c0;
import g.b.d_2;
import g.b.g0;
import g.b.g_2;
import g.b.h0.n_2;
import g.b.h0.r;
import g.b.h0.u.c_2;
import g.b.h0.w.a;
import g.b.p;
import g.b.w;
import g.b.x;
import g.b.z;

import io.realm.RealmFieldType;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Realm model holding a single word.
 */
public class WordBen extends x implements g0 {
    public String word;

    /**
     * Runs the proxy setup when the instance is a managed proxy subclass.
     */
    public WordBen() {
        if (this instanceof n_2) {
            ((n_2) this).a();
        }
    }

    /**
     * Sets the word at once, then on a background thread stores this object only if no row already
     * holds exactly the same word. The call returns before the check or the write has finished.
     */
    public void add_data(String title){
        realmSet$word(title);
        new Thread(() -> {
            p realm = p.g();
            realm.a();
            DescriptorOrdering ordering = new DescriptorOrdering();
            boolean isModel = w.class.isAssignableFrom(WordBen.class);
            z schema;
            TableQuery query;
            if (!isModel) {
                schema = null;
                query = null;
            } else {
                schema = realm.i.a(WordBen.class);
                Table table = schema.c;
                long queryPtr = table.nativeWhere(table.a_4);
                query = new TableQuery(table.b, table, queryPtr);
            }
            // The match is case-sensitive, so words differing only in case count as different
            // rows.
            d_2 caseSensitivity = d_2.SENSITIVE;
            realm.a();
            // look for an existing row holding the same word
            RealmFieldType[] fieldTypes = new RealmFieldType[1];
            fieldTypes[0] = RealmFieldType.STRING;
            int count = 0;
            z immutableSchema = (g_2) schema;
            c_2 fieldDescriptor = c_2.a(new c0(immutableSchema.a), immutableSchema.c, "word", fieldTypes);
            fieldDescriptor.a();
            long[] columnKeys = fieldDescriptor.f;
            // Column keys and table pointers are copied before they are passed to the native
            // equality query.
            long[] columnKeysCopy = Arrays.copyOf(columnKeys, columnKeys.length);
            fieldDescriptor.a();
            long[] tablePointers = fieldDescriptor.g;
            long[] tablePointersCopy = Arrays.copyOf(tablePointers, tablePointers.length);
            query.nativeEqual(query.b, columnKeysCopy, tablePointersCopy, title, caseSensitivity.a);
            query.c = false;
            realm.a();
            a action = a.d;
            OsResults osResults = action.a != null ? r.a(realm.d, query, ordering, action)
                    : OsResults.a(realm.d, query, ordering);
            a0 results = new a0<>(realm, osResults, WordBen.class);
            results.a.a();
            OsResults loadedResults = results.d;
            if (!loadedResults.e) {
                OsResults.nativeEvaluateQueryIfNeeded(loadedResults.a_4, false);
                loadedResults.notifyChangeListeners(0L);
            }
            if (results.a()) {
                long size = results.d.a();
                // The row count is capped at Integer.MAX_VALUE so that a long size cannot overflow
                // the int.
                count = size > 2147483647L ? Integer.MAX_VALUE : (int) size;
            }
            // An existing match ends the thread without writing anything, which prevents duplicate
            // words.
            if (count > 0) {
                return;
            }

            // no match yet, so store this object
            realm.a();
            // The insert runs between beginTransaction and commitTransaction, as Realm requires
            // for writes.
            realm.d.beginTransaction();
            realm.b();
            HashMap<w, Long> cache = new HashMap<>();
            realm.b_3.j.a(realm, this, cache);
            realm.a();
            realm.d.commitTransaction();
        }).start();

    }

    @Override
    public String realmGet$word() {
        return word;
    }

    public void realmSet$word(String word) {
        this.word = word;
    }
}
