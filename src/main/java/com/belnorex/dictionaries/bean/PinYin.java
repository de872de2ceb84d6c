/*
 * Serializable tree: l with a list d of PinYinBen, each a string p with a list s of ShengDiaoBen,
 * each a string p with a list w of strings. Accessor names differ from field names.
 * getPinYinBenList and getZimu read d and l; getPinyin, getShengDiaoBen and getWenzi read p, s and
 * w.
 */
package com.belnorex.dictionaries.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 拼音列表bean
 */
public class PinYin implements Serializable {

    public List<PinYinBen> d;

    public String l;

    public List<PinYinBen> getPinYinBenList() {
        return d;
    }

    public String getZimu() {
        return l;
    }

    public void setPinYinBenList(List<PinYinBen> pinYinBenList) {
        this.d = pinYinBenList;
    }

    public void setZimu(String zimu) {
        this.l = zimu;
    }

    public static class PinYinBen implements Serializable {
        //拼音
        public String p;
        //声调列表
        public List<ShengDiaoBen> s;

        public String getPinyin() {
            return p;
        }

        public List<ShengDiaoBen> getShengDiaoBen() {
            return s;
        }

        public void setPinyin(String pinyin) {
            this.p = pinyin;
        }

        public void setShengDiaoBen(List<ShengDiaoBen> shengDiaoBenList) {
            this.s = shengDiaoBenList;
        }
    }

    /**
     * ShengDiaoBen is a static sibling of PinYinBen, not nested in it, so either can be created on
     * its own.
     */
    public static class ShengDiaoBen implements Serializable {
        public String p;
        public List<String> w;

        public String getPinyin() {
            return p;
        }

        public List<String> getWenzi() {
            return w;
        }

        public void setPinyin(String pinyin) {
            this.p = pinyin;
        }

        public void setWenzi(List<String> wenziList) {
            this.w = wenziList;
        }
    }

}
