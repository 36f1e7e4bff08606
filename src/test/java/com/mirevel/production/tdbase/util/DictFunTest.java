/*
 * Exercises DictFun functions that read the dictionary cache and write results into the current
 * Etf element. setUp loads the test data, empties the DictUtils cache and pushes a fresh ROOT
 * holding two GRP groups, so the tests call initDictInf first to refill the cache.
 */
package com.mirevel.production.tdbase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mirevel.production.tdbase.TestDb;
import com.mirevel.production.tdbase.domain.Dict;

import java.util.ArrayList;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Before;
import org.junit.Test;

import mirevel.engine.context.Etf;

public class DictFunTest {
	private Element root;

	@Before
	public void setUp() throws Exception {
		TestDb.load();
		DictUtils.updateDictMap(new ArrayList<Dict>());
		root = DocumentHelper.parseText("<ROOT><GRP><SEX_CC_SEX>1</SEX_CC_SEX><NAME>张三</NAME></GRP>"
				+ "<GRP><SEX_CC_SEX>2</SEX_CC_SEX><NAME>李四</NAME></GRP></ROOT>").getRootElement();
		Etf.push(root);
	}

	@Test
	public void initDictInfLoadsActiveRows() {
		// A return of 0 means success, after which DictUtils answers lookups directly.
		assertEquals(0, DictFun.initDictInf());
		assertEquals("男", DictUtils.getDictNameChildVal("SEX", "1"));
		assertNull(DictUtils.getDictNameChildVal("SEX", "9"));
	}

	@Test
	public void initDictInfFailsWithoutTable() {
		// Points the data source at a separate in-memory database in which no script has run, so
		// initDictInf returns -1; the finally block clears the property so later tests use the
		// default database again.
		System.setProperty("mirevel.db.url", "jdbc:hsqldb:mem:nodict");
		try {
			assertEquals(-1, DictFun.initDictInf());
		} finally {
			System.clearProperty("mirevel.db.url");
		}
	}

	@Test
	public void createDictOption() {
		DictFun.initDictInf();
		// The suffix "_s" produces the element SEX_S, and the unknown code NONE produces no
		// element; a null third argument still gives the blank first option.
		assertEquals(0, DictFun.createDictOption("SEX,NONE", "_s", null));
		// "false" leaves out the blank option, and a null suffix names the element after the bare
		// code.
		assertEquals(0, DictFun.createDictOption("IDTYPE", null, "false"));
		assertEquals("<option value=\"\"></option><option value=\"1\">男</option><option value=\"2\">女</option>",
				root.elementText("SEX_S"));
		assertNull(root.element("NONE_S"));
		assertEquals("<option value=\"01\">身份证</option>", root.elementText("IDTYPE"));
	}

	@Test
	public void getDictCh() {
		DictFun.initDictInf();
		// IDTYPE without a value still gets a DICT_CH_IDTYPE_A element, with empty text.
		assertEquals(0, DictFun.getDictCh("SEX:2,IDTYPE", "A"));
		assertEquals("女", root.elementText("DICT_CH_SEX_A"));
		assertEquals("", root.elementText("DICT_CH_IDTYPE_A"));
	}

	@Test
	public void formatDict2Etf() {
		DictFun.initDictInf();
		// With a null argument, the second GRP's SEX_CC_SEX value 2 must become 女, and a SEX_CH
		// element holding 女 must appear beside it.
		assertEquals(0, DictFun.formatDict2Etf(null));
		Element grp = (Element) root.elements("GRP").get(1);
		assertEquals("女", grp.elementText("SEX_CC_SEX"));
		assertEquals("女", grp.elementText("SEX_CH"));
	}

	@Test
	public void dictServiceLoadsDict() {
		// Constructing DictService alone must refill the cache that setUp emptied.
		new DictService();
		assertEquals("身份证", DictUtils.getDictNameChildVal("IDTYPE", "01"));
	}
}
