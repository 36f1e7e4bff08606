/*
 * Runs the table script and then the test data on each call until one call succeeds, so every
 * test's setUp can call load without loading the data twice.
 */
package com.mirevel.production.tdbase;

import mirevel.engine.Engine;

/** 测试用内存数据字典表：建表脚本加测试数据 */
public class TestDb {
	private static boolean bLoaded = false;

	public static synchronized void load() throws Exception {
		if (!bLoaded) {
			Engine.runScript("src/main/resources/pub_dict.sql");
			Engine.runScript("src/test/resources/dict_data.sql");
		}
		bLoaded = true;
	}
}
