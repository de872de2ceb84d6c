/*
 * Response holder with errno and cost at the top and data wrapping a list ret_array. Each
 * RetArrayBean carries ten fields. Nine are lists of strings, and title is a single String, so a
 * single value from the others means picking a list element. Every reference field is null until
 * set, and errno and data are not linked in any way.
 */
package com.belnorex.dictionaries.bean;

import java.util.List;

public class SearchBen {

	public int errno;
	/**
	 * cost is a double and errno an int; both read as zero when never set.
	 */
	public double cost;
	public DataBean data;


	public int getErrno() {
		return errno;
	}

	public double getCost() {
		return cost;
	}

	public DataBean getData() {
		return data;
	}

	public void setErrno(int errno) {
		this.errno = errno;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * DataBean only wraps ret_array, so a null data and an empty ret_array are two separate cases
	 * for a reader.
	 */
	public static class DataBean {
		public List<RetArrayBean> ret_array;

		public List<RetArrayBean> getRet_array() {
			return ret_array;
		}

		public void setRet_array(List<RetArrayBean> ret_array) {
			this.ret_array = ret_array;
		}

		/**
		 * source_poem, source_poem_body and source_poem_sid are separate lists; nothing here ties
		 * their lengths or element order together.
		 */
		public static class RetArrayBean {
			public List<String> display_name;
			public List<String> literature_author;
			public List<String> name;
			public List<String> pinyin;
			public List<String> sid;
			public List<String> source_poem;
			public List<String> source_poem_body;
			public List<String> source_poem_sid;
			public String title;
			public List<String> type;

			public List<String> getDisplay_name() {
				return display_name;
			}

			public List<String> getLiterature_author() {
				return literature_author;
			}

			public List<String> getName() {
				return name;
			}

			public List<String> getPinyin() {
				return pinyin;
			}

			public List<String> getSid() {
				return sid;
			}

			public List<String> getSource_poem() {
				return source_poem;
			}

			public List<String> getSource_poem_body() {
				return source_poem_body;
			}

			public List<String> getSource_poem_sid() {
				return source_poem_sid;
			}

			public String getTitle() {
				return title;
			}

			public List<String> getType() {
				return type;
			}

			public void setDisplay_name(List<String> display_name) {
				this.display_name = display_name;
			}

			public void setLiterature_author(List<String> literature_author) {
				this.literature_author = literature_author;
			}

			public void setName(List<String> name) {
				this.name = name;
			}

			public void setPinyin(List<String> pinyin) {
				this.pinyin = pinyin;
			}

			public void setSid(List<String> sid) {
				this.sid = sid;
			}

			public void setSource_poem(List<String> source_poem) {
				this.source_poem = source_poem;
			}

			public void setSource_poem_body(List<String> source_poem_body) {
				this.source_poem_body = source_poem_body;
			}

			public void setSource_poem_sid(List<String> source_poem_sid) {
				this.source_poem_sid = source_poem_sid;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void setType(List<String> type) {
				this.type = type;
			}
		}
	}
}
