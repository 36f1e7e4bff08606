/*
 * Exposes dictionary operations as named functions that read from and write into the current Etf
 * context. InitDictInf loads active PUB_DICT rows into DictUtils. The other functions only read
 * DictUtils and never load it themselves, so they depend on that load having run. CreateDictOption
 * and GetDictCh write lookup results as Etf child values, and FormatDict2Etf rewrites coded fields
 * in a record set with their names.
 */
package com.mirevel.production.tdbase.util;

import com.mirevel.production.tdbase.domain.Dict;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Named;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Element;
import org.dom4j.Node;

import mirevel.annotations.Optional;
import mirevel.context.Context;
import mirevel.db.DBUtil;
import mirevel.engine.context.Etf;
import mirevel.engine.context.Log;

/** 数据字典功能函数 */
public class DictFun {
	/** 初始化数据字典 */
	@Named("InitDictInf")
	public static int initDictInf() {
		int iRes = 0;

		Connection conn = null;
		Statement stmt = null;
		DBUtil db = null;
		ResultSet rs = null;
		try {
			db = Context.getInstance(DBUtil.class);
			conn = db.getConnection();
			stmt = conn.createStatement();
			Log.info("数据字典初始化开始！");
			// Only rows with STATUS '1' are loaded. SEQ_NUM is text, so TO_NUMBER makes 10 sort
			// after 9 rather than after 1.
			String sQryDict = "SELECT * FROM PUB_DICT " + "WHERE STATUS = '1' "
					+ "ORDER BY PARENT_ID,DICT_LEVEL,TO_NUMBER(SEQ_NUM) ASC";
			List<Dict> dictList = new ArrayList<Dict>();
			rs = stmt.executeQuery(sQryDict);
			while (rs.next()) {
				Dict dict = new Dict();
				dict.setDict_id(rs.getString("DICT_ID"));
				dict.setParent_id(rs.getString("PARENT_ID"));
				dict.setDict_code(rs.getString("DICT_CODE"));
				dict.setDict_value(rs.getString("DICT_VALUE"));
				dict.setDict_name(rs.getString("DICT_NAME"));
				dict.setAbr(rs.getString("ABR"));
				dict.setHlp(rs.getString("HLP"));
				dict.setSeq_num(rs.getString("SEQ_NUM"));
				dict.setDict_level(rs.getString("DICT_LEVEL"));
				dict.setStatus(rs.getString("STATUS"));
				dictList.add(dict);
			}
			DictUtils.updateDictMap(dictList);
			Log.info("数据字典初始化完成！");
		} catch (Exception e) {
			// A failure before updateDictMap returns -1 and leaves DictUtils as it was, even if
			// some rows were already read.
			Log.error(e, "InitDictInf出现错误！");
			iRes = -1;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
				if (db != null)
					db.close();
			} catch (Exception e) {
				Log.error(e, "关闭连接出错！");
				// A close failure returns -1 from finally, replacing the result even after a
				// successful load.
				return -1;
			}
		}
		return iRes;
	}
	
	/**
	 * 创建数据字典
	 * 
	 * @param dictCodes
	 * @param dictSuff
	 * @param isAddSpace
	 * @return 0
	 */
	@Named("CreateDictOption")
	public static int createDictOption(@Named("DictCodes") String dictCodes,
			@Optional @Named("DictSuff") String dictSuff,
			@Optional @Named("IsAddSpace") String isAddSpace) {
		int iRes = 0;
		// Space adding defaults to true here. Boolean.valueOf yields false for any text other than
		// "true" in any case, so "yes" turns it off.
		Boolean bAddSpace = true;
		if (StringUtils.isEmpty(dictSuff)) {
			dictSuff = "";
		}
		if (StringUtils.isNotEmpty(isAddSpace)) {
			bAddSpace = Boolean.valueOf(isAddSpace);
		}
		Map<String, String> optionMap = DictUtils.getDictOptionMap(dictCodes,
				dictSuff, bAddSpace);
		Iterator<String> it = optionMap.keySet().iterator();
		String sKey = null, sVal = null;
		while (it.hasNext()) {
			sKey = it.next();
			sVal = optionMap.get(sKey);
			// Keys are upper-cased before being written, so a key sex_opt lands in Etf as SEX_OPT.
			Etf.setChildValue(sKey.toUpperCase(), sVal);
			Log.info("Set name %s = %s", sKey.toUpperCase(), sVal);
		}
		return iRes;
	}
	
	/**
	 * 通过多个字典名称和字典值来获取字典名称
	 * 
	 * @param dictCodes
	 * @param dictSuff
	 * @return 0
	 */
	@Named("GetDictCh")
	public static int getDictCh(@Named("DictCodes") String dictCodes,
			@Optional @Named("DictSuff") String dictSuff) {
		int iRes = 0;
		Map<String, String> map = DictUtils.getViewCidMap(dictCodes);
		Iterator<String> it = map.keySet().iterator();
		String sKey = "";
		String sVal = "";
		String sName = "";
		String sText = "";
		while (it.hasNext()) {
			sName = "DICT_CH_";
			sText = "";
			sKey = it.next();
			sVal = map.get(sKey);
			// An empty value skips the lookup and writes an empty string, so every code in the map
			// still gets a DICT_CH_ entry.
			if (StringUtils.isNotEmpty(sVal)) {
				sText = DictUtils.getDictNameChildVal(sKey, sVal);
			}
			// For code SEX and suffix A the child is named DICT_CH_SEX_A; without a suffix it is
			// DICT_CH_SEX.
			if (StringUtils.isEmpty(dictSuff)) {
				sName += sKey;
			} else {
				sName += sKey + "_" + dictSuff;
			}
			Etf.setChildValue(sName, sText);
		}
		return iRes;
	}
	

	/**
	 * 格式化流水数据字典
	 * 
	 * @param sRecNam
	 *            交易流水记录集节点
	 * @return 0
	 */
	@Named("FormatDict2Etf")
	public static int formatDict2Etf(@Optional @Named("RecNam") String sRecNam) {
		int iRes = 0;
		Element el = Etf.peek();
		if (el == null) {
			return iRes;
		}
		if (StringUtils.isEmpty(sRecNam)) {
			sRecNam = "GRP";
		}
		// The first node of this name supplies the field list, and every record is checked against
		// those field names. A field that appears only in later records is therefore skipped.
		Node recNode = el.selectSingleNode(sRecNam);
		if (recNode == null) {
			return iRes;
		}
		// 记录集下节点对象
		List<Node> childNode = recNode.selectNodes("*");
		List<Element> etfList = Etf.childs(sRecNam);
		String sNodeName = null;
		String sName = null;
		String sCol = null;
		String sVal = null;
		String sCn = null;
		for (Element etf : etfList) {
			// 遍历每条记录的字段
			for (Node node : childNode) {
				sNodeName = node.getName();
				// A field such as sex_cc_gender counts as coded: getColName gives SEX and
				// getDictName gives GENDER. A found name is added as SEX_CH and also overwrites
				// the original code text.
				if (sNodeName != null
						&& sNodeName.toUpperCase().indexOf("_CC_") != -1) {
					if (etf.selectSingleNode(sNodeName) != null) {
						sCol = getColName(sNodeName);
						sName = getDictName(sNodeName);
						sVal = etf.selectSingleNode(sNodeName).getText();
						sCn = DictUtils.getDictNameChildVal(sName, sVal); // 根据数据字典代码获取中文名称
						// A null name leaves the record unchanged.
						if (sCn != null) {
							etf.addElement(sCol + "_CH").setText(sCn);
							etf.selectSingleNode(sNodeName).setText(sCn);
						}
					}
				}
			}
		}
		return iRes;
	}

	/**
	 * 根据字段名称获取数据字典代码
	 * 
	 * @param sColName
	 *            字段名称
	 * @return sRes
	 */
	private static String getDictName(String sColName) {
		String sRes = "";
		if (sColName == null)
			return sRes;
		if (sColName.toUpperCase().indexOf("_CC_") != -1) {
			// With several markers, as in A_CC_B_CC_C, the code is the last part, C, while
			// getColName takes the first part, A. Both results are upper case.
			String[] arr = sColName.toUpperCase().split("_CC_");
			sRes = arr[arr.length - 1].trim();
		}
		return sRes;
	}

	/**
	 * 获取字段名称
	 * 
	 * @param sColName
	 *            字段名称
	 * @return sRes
	 */
	private static String getColName(String sColName) {
		String sRes = "";
		if (sColName == null)
			return sRes;
		if (sColName.toUpperCase().indexOf("_CC_") != -1) {
			String[] arr = sColName.toUpperCase().split("_CC_");
			sRes = arr[0].trim();
		}
		return sRes;
	}
	
}
