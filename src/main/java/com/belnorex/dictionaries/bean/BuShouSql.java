/*
 * LitePal-backed three-level tree: l with a list of DBean, each a string p with a list of SBean,
 * each a string p with a list w of strings. Every level extends LitePalSupport, so each object has
 * its own save and delete. The nested DBean and SBean are different classes from the top-level
 * ones of the same names in this package.
 */
package com.belnorex.dictionaries.bean;

import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * 部首列表bean
 */
public class BuShouSql extends LitePalSupport {
	public String l;

	public List<DBean> d;

	public List<DBean> getD() {
		return d;
	}

	public String getL() {
		return l;
	}

	public void setD(List<DBean> d) {
		this.d = d;
	}

	public void setL(String l) {
		this.l = l;
	}

	public static class DBean extends LitePalSupport {



		public String p;
		public List<SBean> s;

		public String getP() { return p; }

		public List<SBean> getS() {
			return s;
		}

		public void setP(String p) { this.p = p; }

		public void setS(List<SBean> s) {
			this.s = s;
		}

		public static class SBean extends LitePalSupport{
			public String p;
			public List<String> w;

			public String getP() { return p; }

			public List<String> getW() {
				return w;
			}

			public void setP(String p) { this.p = p; }

			public void setW(List<String> w) {
				this.w = w;
			}
		}
	}
}
