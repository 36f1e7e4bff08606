/*
 * Serves dictionary lookups from DictUtils and reloads the dictionary from the database when a
 * lookup comes back empty. Each lookup asks DictUtils first. On an empty map or an empty name it
 * calls getList, which builds a DictService (whose constructor queries the table) and pushes the
 * rows into DictUtils. It then asks DictUtils once more. The Space variants pass true as the last
 * argument and the others pass false.
 */
package com.mirevel.production.tdbase.service.impl;

import com.mirevel.production.tdbase.domain.Dict;
import com.mirevel.production.tdbase.util.DictService;
import com.mirevel.production.tdbase.util.DictUtils;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class DictServiceImpl{
	/**
	 * Starts false and this class never changes it, so every getList call reloads the dictionary.
	 */
	private static boolean bFlag = false;
	
	public List<Dict> getList() throws Exception {
		return getList(null);
	}

	/**
	 * The entity argument is replaced with a new Dict when null but takes no part in the query.
	 * The result is the freshly loaded list, or null when bFlag is true.
	 */
	public List<Dict> getList(Dict entity) throws Exception {
		if (entity == null)
			entity = new Dict();
		List<Dict> dictList = null;
		if (!bFlag) {
			dictList = new DictService().getDictList();
			DictUtils.updateDictMap(dictList);
			System.out.println("初始化数据字典表成功！");
		}
		return dictList;
	}

	public Map<String, String> getOptionTextMap(String sDictValues) throws Exception {
		return getOptionTextMap(sDictValues,null);
	}
	
	public Map<String, String> getOptionTextMapSpace(String sDictValues) throws Exception {
		return getOptionTextMap(sDictValues,null,true);
	}

	public Map<String, String> getOptionTextMap(String sDictValues,String sDictSuff) throws Exception {
		return getOptionTextMap(sDictValues,sDictSuff,false);
	}
	
	public Map<String, String> getOptionTextMapSpace(String sDictValues,String sDictSuff) throws Exception {
		return getOptionTextMap(sDictValues,sDictSuff,true);
	}
	
	public Map<String, String> getOptionTextMap(String sDictValues,String sDictSuff,boolean isAddSpace) throws Exception {
		Map<String, String> resMap = DictUtils.getDictOptionMap(sDictValues,sDictSuff, isAddSpace);
		// Only a non-null empty map triggers the reload and one retry. A null map is returned
		// unchanged, and the retry's result is returned even if it is still empty.
		if (resMap != null && resMap.size() == 0) {
			this.getList();
			return DictUtils.getDictOptionMap(sDictValues,sDictSuff, isAddSpace);
		}
		return resMap;
	}

	public Map<String, String> getJsonTextMap(String sDictValues) throws Exception {
		return getJsonTextMap(sDictValues, null);
	}
	
	public Map<String, String> getJsonTextMapSpace(String sDictValues) throws Exception {
		return getJsonTextMap(sDictValues, null, true);
	}

	public Map<String, String> getJsonTextMap(String sDictValues,String sDictSuff) throws Exception {
		return getJsonTextMap(sDictValues, sDictSuff,false);
	}
	
	public Map<String, String> getJsonTextMapSpace(String sDictValues,String sDictSuff) throws Exception {
		return getJsonTextMap(sDictValues, sDictSuff,true);
	}
	
	public Map<String, String> getJsonTextMap(String sDictValues,String sDictSuff,boolean isAddSpace) throws Exception {
		Map<String, String> resMap = DictUtils.getDictJsonMap(sDictValues, sDictSuff, isAddSpace);
		if (resMap != null && resMap.size() == 0) {
			this.getList();
			return DictUtils.getDictJsonMap(sDictValues, sDictSuff, isAddSpace);
		}
		return resMap;
	}
	
	public String getOptionTextFromList(List<Map<String, String>> list) throws Exception {
		return DictUtils.getOptionTextFromList(list);
	}
	
	public String getJsonTextFromList(List<Map<String, String>> list) throws Exception {
		return DictUtils.getJsonTextFromList(list);
	}

	public String getDictName(String sDictCode, String sChildDictVal) throws Exception {
		String sRes = DictUtils.getDictNameChildVal(sDictCode, sChildDictVal);
		// Null and empty both count as a miss, so a code whose value has no name still costs a
		// reload on every call.
		if (StringUtils.isEmpty(sRes)) {
			this.getList();
			return DictUtils.getDictNameChildVal(sDictCode, sChildDictVal);
		}
		return sRes;
	}
}
