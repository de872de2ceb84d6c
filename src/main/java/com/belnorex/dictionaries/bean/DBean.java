/*
 * LitePal entity holding a string p, a flag and a list of the top-level SBean. It has the same
 * shape as BuShouSql.DBean plus the flag.
 */
package com.belnorex.dictionaries.bean;

import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * 拼音列表bean
 */
public class DBean extends LitePalSupport {
	public String p;

	public boolean isSelect;

	public List<SBean> s;

	public String getP() { return p; }

	public List<SBean> getS() {
		return s;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setP(String p) { this.p = p; }

	public void setS(List<SBean> s) {
		this.s = s;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}
}
