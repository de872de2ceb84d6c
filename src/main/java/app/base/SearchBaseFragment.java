/*
 * Base for lazily loaded search fragments, with empty result callbacks for subclasses to override
 * and a helper that builds page titles.
 */
package app.base;

import com.belnorex.dictionaries.bean.GatherDataMoldel;
import com.belnorex.dictionaries.http.SearchMethod;

import app.common.util.text.StringHelper;

public abstract class SearchBaseFragment extends LazyFragment implements SearchMethod.RequestResultListener<GatherDataMoldel> {
    /**
     * Maps a type code to a title suffix: 100 for word groups, 200 for idioms, 300 for synonyms,
     * 400 for antonyms and 500 for example sentences. Any other code gives an empty string. For
     * example, name 好 with 300 gives 好近义词有哪些.
     */
    public String buildTitle(String name, int type) {
        switch (type) {
            case 100:
                // 组词
                return StringHelper.newBuilder(name).append("组词有哪些").toString();
            case 200:
                // 成语
                return StringHelper.newBuilder(name).append("成语有哪些").toString();
            case 300:
                // 近义词
                return StringHelper.newBuilder(name).append("近义词有哪些").toString();
            case 400:
                // 反义词
                return StringHelper.newBuilder(name).append("反义词有哪些").toString();
            case 500:
                // 造句
                return StringHelper.newBuilder(name).append("的造句").toString();
        }
        return "";
    }

    /**
     * Both callbacks ignore their input unless a subclass overrides them.
     */
    @Override
    public void succeed(GatherDataMoldel datas, String thisType) {

    }

    @Override
    public void error(int code) {

    }
}
