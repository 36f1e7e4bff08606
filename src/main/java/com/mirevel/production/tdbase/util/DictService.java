/*
 * Loads all active PUB_DICT rows into Dict objects when constructed and pushes them into
 * DictUtils, keeping its own list for getDictList. The constructor fetches the data source and log
 * from Context, replacing any injected values.
 */
package com.mirevel.production.tdbase.util;

import com.mirevel.production.tdbase.domain.Dict;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.sql.DataSource;

import mirevel.context.Context;
import mirevel.log.ILog;

/**
 * 数据字典服务类
 */
public class DictService {
	@Inject private DataSource ds = null;
	@Inject private ILog log = null;
	/** 读出的数据字典 */
	private List<Dict> dictList = new ArrayList<Dict>();
	
	public DictService(){
		this.log = Context.getInstance(ILog.class);
		this.ds = Context.getInstance(DataSource.class);
		this.log.info("获取默认的数据源为DictService的数据源!");
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {			
			conn = ds.getConnection();
			stmt = conn.createStatement();
			this.log.info("DictService数据字典初始化开始！");
			String sQryDict = "SELECT * FROM PUB_DICT " +
					"WHERE STATUS = '1' " +
					"ORDER BY PARENT_ID,DICT_LEVEL,TO_NUMBER(SEQ_NUM) ASC";
			rs = stmt.executeQuery(sQryDict);
			while (rs.next()){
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
			this.log.info("DictService数据字典初始化完成！");
		} catch (Exception e) {
			// Errors are logged and not thrown. The object is still built, and getDictList returns
			// whatever rows were read before the failure, possibly none.
			this.log.error(e, "InitDictInf出现错误！");
		}finally{
			try {
				if(rs!=null) rs.close();
				if(stmt!=null) stmt.close();
				// Resources close in reverse order of opening. A failure closing one skips the
				// rest and is only logged.
				if(conn!=null) conn.close();
			} catch (Exception e) {
				this.log.error(e, "关闭连接出错！");
			}
		}
	}

	public List<Dict> getDictList() {
		return dictList;
	}
}
