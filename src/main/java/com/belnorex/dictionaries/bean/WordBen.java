package com.belnorex.dictionaries.bean;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Realm model holding a single word.
 */
public class WordBen extends RealmObject {
    public String word;

    /**
     * Realm creates its objects through this no-argument constructor.
     */
    public WordBen() {
    }

    /**
     * Sets the word at once, then on a background thread stores this object only if no row already
     * holds exactly the same word. The call returns before the check or the write has finished.
     */
    public void add_data(String title){
        realmSet$word(title);
        new Thread(() -> {
            Realm realm = Realm.getDefaultInstance();
            // The match is case-sensitive, so words differing only in case count as different
            // rows.
            // look for an existing row holding the same word
            long count = realm.where(WordBen.class).equalTo("word", title, Case.SENSITIVE).count();
            // An existing match ends the thread without writing anything, which prevents duplicate
            // words.
            if (count > 0) {
                realm.close();
                return;
            }

            // no match yet, so store this object
            // The insert runs between beginTransaction and commitTransaction, as Realm requires
            // for writes.
            realm.beginTransaction();
            realm.insert(this);
            realm.commitTransaction();
            realm.close();
        }).start();

    }

    public String realmGet$word() {
        return word;
    }

    public void realmSet$word(String word) {
        this.word = word;
    }
}
