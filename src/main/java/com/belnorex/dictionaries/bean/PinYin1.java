/*
 * Same outer shape and accessor names as PinYin, but d holds ShengDiaoBen directly, skipping the
 * PinYinBen level. Each ShengDiaoBen's w holds PinYinHanZi objects, each a pair of strings p and
 * z, instead of plain strings.
 */
package com.belnorex.dictionaries.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 拼音列表bean
 */
public class PinYin1 implements Serializable {

    public List<ShengDiaoBen> d;

    public String l;

    public List<ShengDiaoBen> getPinYinBenList() {
        return d;
    }

    public String getZimu() {
        return l;
    }

    public void setPinYinBenList(List<ShengDiaoBen> pinYinBenList) {
        this.d = pinYinBenList;
    }

    public void setZimu(String zimu) {
        this.l = zimu;
    }

    /**
     * This ShengDiaoBen is a separate class from PinYin.ShengDiaoBen despite the shared name; the
     * import or qualified name decides which one a caller gets.
     */
    public static class ShengDiaoBen implements Serializable {
        public String p;
        public List<PinYinHanZi> w;

        public String getPinyin() {
            return p;
        }

        public List<PinYinHanZi> getWenzi() {
            return w;
        }

        public void setPinyin(String pinyin) {
            this.p = pinyin;
        }

        public void setWenzi(List<PinYinHanZi> wenziList) {
            this.w = wenziList;
        }
    }

    public static class PinYinHanZi implements Serializable {

        public String p;

        public String z;

        public String getP() {
            return p;
        }

        public String getZ() {
            return z;
        }

        public void setP(String p) {
            this.p = p;
        }

        public void setZ(String z) {
            this.z = z;
        }
    }
}
