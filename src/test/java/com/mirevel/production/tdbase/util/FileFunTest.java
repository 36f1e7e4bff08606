/*
 * Checks FileFun.moveFile, which takes a source folder, a comma list of file names in which
 * "name:newName" renames, and a target folder, and returns 0 or -1; TemporaryFolder gives each
 * test fresh folders.
 */
package com.mirevel.production.tdbase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileFunTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void moveFileRenames() throws Exception {
		File src = tmp.newFolder("src");
		File tar = tmp.newFolder("tar");
		FileUtils.writeStringToFile(new File(src, "a.txt"), "a", "UTF-8");
		FileUtils.writeStringToFile(new File(src, "b.txt"), "b", "UTF-8");
		// "b.txt:c.txt" moves b.txt under the new name c.txt while a.txt keeps its name, and
		// afterwards the source folder must be empty.
		assertEquals(0, FileFun.moveFile(src + "/", "a.txt,b.txt:c.txt", tar + "/"));
		assertEquals("b", FileUtils.readFileToString(new File(tar, "c.txt"), "UTF-8"));
		assertTrue(new File(tar, "a.txt").exists());
		assertEquals(0, src.list().length);
	}

	@Test
	public void moveFileRefusesPathAndMissingFile() throws Exception {
		File src = tmp.newFolder("src");
		FileUtils.writeStringToFile(new File(tmp.getRoot(), "x.txt"), "x", "UTF-8");
		// A name that climbs out of the source folder with "../" gives -1 and leaves the file in
		// place; a missing source file also gives -1 and creates nothing in the target.
		assertEquals(-1, FileFun.moveFile(src + "/", "../x.txt", tmp.getRoot() + "/"));
		assertTrue(new File(tmp.getRoot(), "x.txt").exists());
		assertEquals(-1, FileFun.moveFile(src + "/", "none.txt", tmp.getRoot() + "/"));
		assertFalse(new File(tmp.getRoot(), "none.txt").exists());
	}
}
