/*
 * Read-only profile record that Gson fills from the user-card reply by field name; it has no
 * setters, so its values change only when a new reply is parsed.
 */
package com.elvavel.ntzf.bean;

/**
 * 用户资料：单位、政治面貌、职业、性别、生日、手机、地址、市/区/县、姓名、身份证、登录名、头像。
 */
public class UserInfoBean {

	/**
	 * Gson maps JSON keys to these fields by exact name, so renaming a field leaves it null after
	 * parsing. Several fields come as a pair of a plain value and a matching name field, such as
	 * sex and sexname, and both are read separately.
	 */
	private String dw;

	private String zzmm;

	private String zzmmmc;

	private String zycode;

	private String zy;

	private String sex;

	private String sexname;

	private String csrq;

	private String sjhm;

	private String addr;

	private String city;

	private String cityname;

	private String area;

	private String areaname;

	private String county;

	private String countyname;

	private String xm;

	private String sfzhstr;

	private String loginname;

	private String tx;

	public String getDw() {
		return dw;
	}

	public String getZzmm() {
		return zzmm;
	}

	public String getZzmmmc() {
		return zzmmmc;
	}

	public String getZycode() {
		return zycode;
	}

	public String getZy() {
		return zy;
	}

	public String getSex() {
		return sex;
	}

	public String getSexname() {
		return sexname;
	}

	public String getCsrq() {
		return csrq;
	}

	public String getSjhm() {
		return sjhm;
	}

	public String getAddr() {
		return addr;
	}

	public String getCity() {
		return city;
	}

	public String getCityname() {
		return cityname;
	}

	public String getArea() {
		return area;
	}

	public String getAreaname() {
		return areaname;
	}

	public String getCounty() {
		return county;
	}

	public String getCountyname() {
		return countyname;
	}

	public String getXm() {
		return xm;
	}

	public String getSfzhstr() {
		return sfzhstr;
	}

	public String getLoginname() {
		return loginname;
	}

	public String getTx() {
		return tx;
	}
}
