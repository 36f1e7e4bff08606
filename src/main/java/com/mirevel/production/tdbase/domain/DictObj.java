/*
 * Holds one node of a tree: a string-to-string attribute map plus an ordered list of child nodes.
 * Attributes are set and read one key at a time, and setChild appends children.
 */
package com.mirevel.production.tdbase.domain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 对象定义 */
public class DictObj {
	/** 属性 */
	private Map<String,String> attrMap = new HashMap<String,String>();

	/** 子节点 */
	private List<DictObj> childList = new ArrayList<DictObj>();

	public void setAttrMap(String sKey, String sVal) {
		attrMap.put(sKey, sVal);
	}

	public String getAttrMap(String sKey) {
		return attrMap.get(sKey);
	}

	public Map<String, String> getAttrMap() {
		return attrMap;
	}
	public List<DictObj> getChildList() {
		return childList;
	}

	/**
	 * Replaces the list object itself, so later setChild calls append to the list the caller
	 * passed in.
	 */
	public void setChildList(List<DictObj> childList) {
		this.childList = childList;
	}

	public void setChild(DictObj co) {
		childList.add(co);
	}

	@Override
	public String toString() {
		return "属性：" + attrMap.toString() + " 子节点数量：" + childList.size();
	}
}
