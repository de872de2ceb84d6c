/*
 * Gson TypeToken subclass that captures List<BiHuaBen> for deserialisation. The constructor
 * argument is ignored.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.belnorex.dictionaries.activity.StrokesActivity;
import com.belnorex.dictionaries.bean.BiHuaBen;

import java.util.List;

public class StrokeListToken extends TypeToken<List<BiHuaBen>> {
    public StrokeListToken(StrokesActivity activity) {
    }
}
