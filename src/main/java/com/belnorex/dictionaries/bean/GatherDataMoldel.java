/*
 * Holds a count ret_num and a list ret_array whose entries each carry a list of strings, name.
 * Count and list are set separately, and nothing here keeps ret_num equal to the list size.
 */
package com.belnorex.dictionaries.bean;

import java.util.List;

public class GatherDataMoldel {
    public int ret_num;
    public List<RetArrayBean> ret_array;

    public List<RetArrayBean> getRet_array() {
        return ret_array;
    }

    public int getRet_num() {
        return ret_num;
    }

    public void setRet_array(List<RetArrayBean> ret_array) {
        this.ret_array = ret_array;
    }

    public void setRet_num(int ret_num) {
        this.ret_num = ret_num;
    }

    public static class RetArrayBean {
        public List<String> name;

        public List<String> getName() {
            return name;
        }

        public void setName(List<String> name) {
            this.name = name;
        }
    }
}
