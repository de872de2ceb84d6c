/*
 * LitePal entity with content, p, a list of strings w and an int type starting at 0. Every field
 * except type is null until set.
 */
package com.belnorex.dictionaries.bean;

import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * 拼音列表bean
 */
public class SBean extends LitePalSupport {
	public String content;

	public String p;

	public List<String> w;

	public int type = 0;

	public String getContent() { return content; }

	public String getP() {
		return p;
	}

	public int getType() {
		return type;
	}

	public List<String> getW() {
		return w;
	}

	public void setContent(String content) { this.content = content; }

	public void setP(String p) { this.p = p; }

	public void setType(int type) {
		this.type = type;
	}

	public void setW(List<String> w) {
		this.w = w;
	}
}
