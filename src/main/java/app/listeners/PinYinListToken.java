/*
 * Gson TypeToken subclass that captures List<PinYinSql> for deserialisation. The constructor
 * argument is ignored.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.belnorex.dictionaries.activity.SearchConditionActivity1;
import com.belnorex.dictionaries.bean.PinYinSql;

import java.util.List;

public class PinYinListToken extends TypeToken<List<PinYinSql>> {
    public PinYinListToken(SearchConditionActivity1 activity) {
    }
}
