package app.base;

import com.belnorex.dictionaries.bean.GatherDataMoldel;
import com.belnorex.dictionaries.bean.SearchBen;

import java.util.Map;

import g.a.f_2;
import o.l0.e_2;
import o.l0.r;

public interface SearchApi {

    /**
     * Both calls send map entries as query parameters.
     */
    @e_2("hanyu/ajax/sugs")
    f_2<SearchBen> suggestions(@r Map<String, String> map);

    @e_2("hanyu/ajax/search_list")
    f_2<GatherDataMoldel> searchList(@r Map<String, String> map);
}
