package com.mirevel.production.tdbase;

import java.sql.Connection;
import java.sql.Statement;

import javax.sql.DataSource;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

import mirevel.context.Context;

/** 测试用内存数据字典表：建表脚本加测试数据 */
public class TestDb {
	private static boolean bLoaded = false;

	public static synchronized void load() throws Exception {
		if (bLoaded)
			return;
		String sSql = IOUtils.toString(TestDb.class.getResource("/pub_dict.sql"), "UTF-8")
				+ IOUtils.toString(TestDb.class.getResource("/dict_data.sql"), "UTF-8");
		try (Connection conn = Context.getInstance(DataSource.class).getConnection();
				Statement stmt = conn.createStatement()) {
			for (String sStmt : sSql.split(";")) {
				if (StringUtils.isNotBlank(sStmt))
					stmt.execute(sStmt);
			}
		}
		bLoaded = true;
	}
}
