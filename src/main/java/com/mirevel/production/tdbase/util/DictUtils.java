/*
 * Keeps a static in-memory cache of the data dictionary and renders it as text. updateDictMap
 * builds a new tree from table rows and replaces the whole cache, so it must run before any
 * lookup; until then every lookup finds nothing. getDictOptionMap and getDictJsonMap both go
 * through getTextMap, which turns the children of each requested dictionary into HTML option text
 * or a JSON array. getDictNameChildVal maps a value to its name, and getViewCidMap splits
 * code:value pairs.
 */
package com.mirevel.production.tdbase.util;

import com.mirevel.production.tdbase.domain.Dict;
import com.mirevel.production.tdbase.domain.DictObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/** 数据字典内存缓存 */
public class DictUtils {
	/** 字典代码 -> 字典，子节点为字典项 */
	private static Map<String, DictObj> dictMap = new HashMap<String, DictObj>();

	/** 用数据字典表的行替换缓存 */
	public static void updateDictMap(List<Dict> dictList) {
		// The first pass wraps every row by dict_id, so the second pass can link parents whatever
		// order the rows come in; a repeated dict_id maps to the last such row's object.
		Map<String, DictObj> idMap = new HashMap<String, DictObj>();
		for (Dict dict : dictList) {
			DictObj obj = new DictObj();
			obj.setAttrMap("DICT_ID", dict.getDict_id());
			obj.setAttrMap("PARENT_ID", dict.getParent_id());
			obj.setAttrMap("DICT_CODE", dict.getDict_code());
			obj.setAttrMap("DICT_VALUE", dict.getDict_value());
			obj.setAttrMap("DICT_NAME", dict.getDict_name());
			obj.setAttrMap("ABR", dict.getAbr());
			obj.setAttrMap("HLP", dict.getHlp());
			obj.setAttrMap("SEQ_NUM", dict.getSeq_num());
			obj.setAttrMap("DICT_LEVEL", dict.getDict_level());
			obj.setAttrMap("STATUS", dict.getStatus());
			idMap.put(dict.getDict_id(), obj);
		}
		Map<String, DictObj> codeMap = new HashMap<String, DictObj>();
		for (Dict dict : dictList) {
			DictObj obj = idMap.get(dict.getDict_id());
			// A row whose parent_id matches no dict_id is passed to no parent's setChild.
			DictObj parent = idMap.get(dict.getParent_id());
			if (parent != null)
				parent.setChild(obj);
			// Rows with an empty code stay reachable only as children; if two rows share a code,
			// the later one wins.
			if (StringUtils.isNotEmpty(dict.getDict_code()))
				codeMap.put(dict.getDict_code(), obj);
		}
		// The finished map replaces the old one in a single assignment, so a half-built map is
		// never stored; an empty list empties the cache, which the tests' setUp relies on.
		dictMap = codeMap;
	}

	/** 各字典的下拉选项，键为字典代码加后缀 */
	public static Map<String, String> getDictOptionMap(String sDictValues, String sDictSuff, boolean isAddSpace) {
		return getTextMap(sDictValues, sDictSuff, isAddSpace, false);
	}

	/** 各字典的 JSON 数组，键为字典代码加后缀 */
	public static Map<String, String> getDictJsonMap(String sDictValues, String sDictSuff, boolean isAddSpace) {
		return getTextMap(sDictValues, sDictSuff, isAddSpace, true);
	}

	private static Map<String, String> getTextMap(String sDictValues, String sDictSuff, boolean isAddSpace,
			boolean bJson) {
		// LinkedHashMap keeps the results in the order the codes were requested.
		Map<String, String> resMap = new LinkedHashMap<String, String>();
		// Codes are split on commas without trimming, and unknown codes are skipped, so "SEX,NONE"
		// gives a single entry; a null sDictValues throws NullPointerException.
		for (String sCode : sDictValues.split(",")) {
			DictObj dict = dictMap.get(sCode);
			if (dict == null)
				continue;
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			// Putting the blank entry first makes an empty choice lead the list; SEX with values 1
			// and 2 then gives three entries.
			if (isAddSpace) {
				Map<String, String> spaceMap = new HashMap<String, String>();
				spaceMap.put("DICT_VALUE", "");
				spaceMap.put("DICT_NAME", "");
				list.add(spaceMap);
			}
			for (DictObj child : dict.getChildList())
				list.add(child.getAttrMap());
			// A null suffix adds nothing, so the key is the bare code; SEX with "_S" gives the key
			// SEX_S.
			resMap.put(sCode + StringUtils.defaultString(sDictSuff),
					bJson ? getJsonTextFromList(list) : getOptionTextFromList(list));
		}
		return resMap;
	}

	/** 下拉选项文本 */
	public static String getOptionTextFromList(List<Map<String, String>> list) {
		StringBuilder sb = new StringBuilder();
		for (Map<String, String> map : list)
			sb.append(String.format("<option value=\"%s\">%s</option>", map.get("DICT_VALUE"), map.get("DICT_NAME")));
		return sb.toString();
	}

	/** JSON 数组文本 */
	public static String getJsonTextFromList(List<Map<String, String>> list) {
		StringBuilder sb = new StringBuilder("[");
		for (Map<String, String> map : list) {
			// A length above 1 means an element already follows the opening bracket, so commas go
			// only between elements; an empty list gives [].
			if (sb.length() > 1)
				sb.append(",");
			sb.append(String.format("{\"value\":\"%s\",\"text\":\"%s\"}", map.get("DICT_VALUE"), map.get("DICT_NAME")));
		}
		return sb.append("]").toString();
	}

	/** 字典中该值的字典项名称，字典或值不存在时为 null */
	public static String getDictNameChildVal(String sDictCode, String sChildDictVal) {
		DictObj dict = dictMap.get(sDictCode);
		if (dict == null)
			return null;
		// This is a linear scan in which the first child whose DICT_VALUE equals the value wins;
		// StringUtils.equals also lets a null value match a child whose DICT_VALUE is null.
		for (DictObj child : dict.getChildList()) {
			if (StringUtils.equals(child.getAttrMap("DICT_VALUE"), sChildDictVal))
				return child.getAttrMap("DICT_NAME");
		}
		return null;
	}

	/** 解析"字典代码:值"列表，逗号分隔 */
	public static Map<String, String> getViewCidMap(String sDictCodes) {
		Map<String, String> resMap = new LinkedHashMap<String, String>();
		// Each piece is split at its first colon, and a piece with no colon maps to an empty
		// value: "SEX:2,IDTYPE" gives SEX=2 and IDTYPE="". A repeated code keeps its first
		// position but takes the last value.
		for (String sPair : sDictCodes.split(","))
			resMap.put(StringUtils.substringBefore(sPair, ":"), StringUtils.substringAfter(sPair, ":"));
		return resMap;
	}
}
