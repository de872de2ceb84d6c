/*
 * Gson type token whose subclassing captures List<PinYinSql> as a generic type, so JSON can be
 * read into that list.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.belnorex.dictionaries.activity.SearchConditionActivity;
import com.belnorex.dictionaries.bean.PinYinSql;

import java.util.List;

public class PinYinTypeToken extends TypeToken<List<PinYinSql>> {

    public PinYinTypeToken(SearchConditionActivity activity) {
    }

}
