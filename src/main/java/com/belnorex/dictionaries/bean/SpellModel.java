package com.belnorex.dictionaries.bean;

/**
 * A title with its text: a reading and its audio url, a content block and its html, a word and
 * its sentence, or a group stage and a word.
 */
public class SpellModel {
	public String title;
	public String html;

	/**
	 * Either field may be null; nothing here checks them.
	 */
	public SpellModel(String title, String html) {
		this.title = title;
		this.html = html;
	}
}
