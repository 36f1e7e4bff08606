/*
 * Checks DictServiceImpl against the test dictionary data: option and JSON text with and without a
 * leading blank entry and with a key suffix, rendering of a hand-built list, name lookup, and the
 * number of rows returned.
 */
package com.mirevel.production.tdbase.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mirevel.production.tdbase.TestDb;
import com.mirevel.production.tdbase.domain.Dict;
import com.mirevel.production.tdbase.util.DictUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class DictServiceImplTest {
	private DictServiceImpl service = new DictServiceImpl();

	@Before
	public void setUp() throws Exception {
		TestDb.load();
		// Emptying the DictUtils cache means no test starts from entries left behind by another
		// test.
		DictUtils.updateDictMap(new ArrayList<Dict>());
	}

	@Test
	public void optionMapReloadsWithSpaceAndSuffix() throws Exception {
		// The blank option comes first, then the SEX children 1 男 and 2 女 in that order, under the
		// key code plus suffix.
		assertEquals("{SEX_S=<option value=\"\"></option><option value=\"1\">男</option><option value=\"2\">女</option>}",
				service.getOptionTextMapSpace("SEX", "_S").toString());
	}

	@Test
	public void jsonMapKeepsSuffix() throws Exception {
		// In the space variant the blank object leads; IDTYPE has the single child 01 身份证 in the
		// test data.
		assertEquals("[{\"value\":\"\",\"text\":\"\"},{\"value\":\"01\",\"text\":\"身份证\"}]",
				service.getJsonTextMapSpace("IDTYPE", "_J").get("IDTYPE_J"));
		assertEquals("[{\"value\":\"1\",\"text\":\"男\"},{\"value\":\"2\",\"text\":\"女\"}]",
				service.getJsonTextMap("SEX", "_J").get("SEX_J"));
	}

	@Test
	public void textFromList() throws Exception {
		// The list is built by hand without the database, so this test fixes only the rendering
		// format.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (String sVal : new String[] { "1", "2" }) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("DICT_VALUE", sVal);
			map.put("DICT_NAME", "N" + sVal);
			list.add(map);
		}
		assertEquals("<option value=\"1\">N1</option><option value=\"2\">N2</option>", service.getOptionTextFromList(list));
		assertEquals("[{\"value\":\"1\",\"text\":\"N1\"},{\"value\":\"2\",\"text\":\"N2\"}]",
				service.getJsonTextFromList(list));
	}

	@Test
	public void getDictName() throws Exception {
		assertEquals("女", service.getDictName("SEX", "2"));
		// An unknown value gives null, not an empty string.
		assertNull(service.getDictName("SEX", "7"));
	}

	@Test
	public void getListReturnsActiveRows() throws Exception {
		// Expects five rows from the loaded test data.
		assertEquals(5, service.getList().size());
	}
}
