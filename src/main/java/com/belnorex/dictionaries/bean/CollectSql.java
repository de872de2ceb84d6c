package com.belnorex.dictionaries.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 收藏bean
 */
public class CollectSql extends LitePalSupport {
	public String title;
	/**
	 * Epoch milliseconds as text.
	 */
	public String date;
	/**
	 * "1" for a character, anything else for a word.
	 */
	public String mType;
	/**
	 * Set only on the unsaved section header rows of the grouped list.
	 */
	public String type;

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * As text, dates sort in time order only while all have the same number of digits.
	 */
	public void setDate(String date) {
		this.date = date;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	/**
	 * Saved rows leave this null, which is how the list tells them from headers.
	 */
	public void setType(String type) {
		this.type = type;
	}
}
