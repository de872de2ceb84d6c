/*
 * A LitePal-stored search history entry: the searched title, its time as text, and mType as given
 * by the setter.
 */
package com.belnorex.dictionaries.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 搜索历史bean
 */
public class HistorySql extends LitePalSupport {
	public String title;
	/**
	 * Epoch milliseconds as text.
	 */
	public String date;
	public String mType;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}
}
