/*
 * Holds one row of the PUB_DICT table as plain string fields; DictUtils.updateDictMap reads every
 * getter to build its cache, using dict_id as the row's key and parent_id to link each row to its
 * parent.
 */
package com.mirevel.production.tdbase.domain;

/** 数据字典表 PUB_DICT 的一行 */
public class Dict {
	private String dict_id;
	/**
	 * Refers to another row's dict_id; a row whose parent_id matches no loaded dict_id ends up
	 * with no parent in the cache.
	 */
	private String parent_id;
	/**
	 * Only rows with a non-empty dict_code can be looked up by code in DictUtils; the tests use
	 * codes such as SEX and IDTYPE, and their child rows carry the values and names.
	 */
	private String dict_code;
	private String dict_value;
	private String dict_name;
	private String abr;
	private String hlp;
	/**
	 * Stored as a string; nothing shown here parses it or sorts by it.
	 */
	private String seq_num;
	private String dict_level;
	private String status;

	public String getDict_id() {
		return dict_id;
	}

	public void setDict_id(String dict_id) {
		this.dict_id = dict_id;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getDict_code() {
		return dict_code;
	}

	public void setDict_code(String dict_code) {
		this.dict_code = dict_code;
	}

	public String getDict_value() {
		return dict_value;
	}

	public void setDict_value(String dict_value) {
		this.dict_value = dict_value;
	}

	public String getDict_name() {
		return dict_name;
	}

	public void setDict_name(String dict_name) {
		this.dict_name = dict_name;
	}

	public String getAbr() {
		return abr;
	}

	public void setAbr(String abr) {
		this.abr = abr;
	}

	public String getHlp() {
		return hlp;
	}

	public void setHlp(String hlp) {
		this.hlp = hlp;
	}

	public String getSeq_num() {
		return seq_num;
	}

	public void setSeq_num(String seq_num) {
		this.seq_num = seq_num;
	}

	public String getDict_level() {
		return dict_level;
	}

	public void setDict_level(String dict_level) {
		this.dict_level = dict_level;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
