/*
 * Plain holder for two strings, p and z, with the same two fields as BiHuaBen.DBean.WBean but not
 * Serializable.
 */
package com.belnorex.dictionaries.bean;

public class BiHuaDetails {

	public String p;
	public String z;

	public String getP() {
		return p;
	}

	public String getZ() {
		return z;
	}

	public void setP(String p) {
		this.p = p;
	}

	public void setZ(String z) {
		this.z = z;
	}
}
