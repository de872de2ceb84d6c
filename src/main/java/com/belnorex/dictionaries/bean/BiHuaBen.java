/*
 * Serializable three-level tree. The top object holds a string l, a flag and a list d of DBean.
 * Each DBean holds a string p, its own flag and a list w of WBean. Each WBean is a pair of
 * strings, p and z. Every level implements Serializable, because Java serialization of the tree
 * fails on any nested member that does not.
 */
package com.belnorex.dictionaries.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 汉字笔顺列表bean
 */
public class BiHuaBen implements Serializable {
	public String l;

	/**
	 * The flag is independent of the data fields and starts false on a new instance.
	 */
	public boolean isSelect;

	public List<DBean> d;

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

	public static class DBean implements Serializable {


		public String p;
		public boolean isSelect;

		public List<WBean> w;


		public String getP() { return p; }

		public List<WBean> getW() {
			return w;
		}

		public boolean isSelect() {
			return isSelect;
		}

		public void setP(String p) { this.p = p; }

		public void setSelect(boolean select) {
			isSelect = select;
		}

		public void setW(List<WBean> w) {
			this.w = w;
		}

		public static class WBean implements Serializable {
			public String p;
			public String z;


			public String getP() { return p; }

			public String getZ() { return z; }

			public void setP(String p) { this.p = p; }

			public void setZ(String z)
			{ this.z = z; }
		}
	}
}
