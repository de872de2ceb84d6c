/*
 * Serializable holder for ten string fields. They are filled either all at once through the
 * ten-argument constructor or one by one through setters after the empty constructor. Nothing is
 * derived or checked, so any field not given stays null.
 */
package com.belnorex.dictionaries.bean;

import java.io.Serializable;

public class CalendarMolde implements Serializable {
    public String ji;
    public String js;
    public String d;
    public String nl;
    public String ts;
    public String wh;
    public String xs;
    public String yi;
    public String cs;
    public String csh;

    /**
     * Arguments come in the order d, nl, yi, ji, wh, ts, js, cs, xs, csh, not the order in which
     * the fields are declared. Since all ten are String, passing them in declaration order
     * compiles but stores values in the wrong fields.
     */
    public CalendarMolde(String d, String nl, String yi, String ji, String wh, String ts, String js, String cs, String xs, String csh) {
        this.d = d;
        this.nl = nl;
        this.yi = yi;
        this.ji = ji;
        this.wh = wh;
        this.ts = ts;
        this.js = js;
        this.cs = cs;
        this.xs = xs;
        this.csh = csh;
    }

    public CalendarMolde() {
    }

    public String getCs() {
        return cs;
    }

    public String getCsh() {
        return csh;
    }

    public String getD() {
        return d;
    }

    public String getJi() {
        return ji;
    }

    public String getJs() {
        return js;
    }

    public String getNl() {
        return nl;
    }

    public String getTs() {
        return ts;
    }

    public String getWh() {
        return wh;
    }

    public String getXs() {
        return xs;
    }

    public String getYi() {
        return yi;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public void setCsh(String csh) {
        this.csh = csh;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public void setNl(String nl) {
        this.nl = nl;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setWh(String wh) {
        this.wh = wh;
    }

    public void setXs(String xs) {
        this.xs = xs;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }
}
