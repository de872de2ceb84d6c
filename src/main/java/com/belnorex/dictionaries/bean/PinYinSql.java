/*
 * LitePal entity with l, a flag and a list of the top-level DBean. It also has mType, starting at
 * 1, and content, which is non-null on a new instance; these two have no accessors and are used as
 * public fields.
 */
package com.belnorex.dictionaries.bean;

import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * 拼音列表bean
 */
public class PinYinSql extends LitePalSupport {
	public String l;

	public boolean isSelect;

	public List<DBean> d;

	public int mType = 1;

	public String content = "";

	public List<DBean> getD() {
		return d;
	}

	public String getL() {
		return l;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setD(List<DBean> d) {
		this.d = d;
	}

	public void setL(String l) {
		this.l = l;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}
}
