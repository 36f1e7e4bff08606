/*
 * Moves files between folders by copying each one and then deleting its source.
 */
package com.mirevel.production.tdbase.util;

import java.io.File;
import java.io.IOException;

import javax.inject.Named;

import org.apache.commons.io.FileUtils;

/**
 * 文件操作
 *
 */
public class FileFun {
	/**
	 * 移动文件,支持单个文件和多个文件,可用"源文件名:目标文件名"指定目标文件名。
	 * @param sSrcDir 需要移动的文件所在的文件夹地址。包括:D:\pic\  ,D:\test\
	 * @param sSrcFil 需要移动的文件列表,逗号分隔。只能是文件名。包括:a.jpg,b.jpg:c.jpg
	 * @param sTarDir 目标文件夹地址。包括:D:\\a\\aa\\
	 * @return 0:成功, -1:失败
	 */
	@Named("MoveFile")
	public static int moveFile(@Named("srcDir") String sSrcDir,
			@Named("srcFil") String sSrcFil,
			@Named("tarDir") String sTarDir) {
		int iRes = 0;
		
		File srcFile = null;
		File tarFile = null;
		
		try{
			// For "a.jpg,b.jpg:c.jpg", a.jpg keeps its name and b.jpg is saved as c.jpg. Only the
			// first two parts around a colon are used.
			String[] files = sSrcFil.split(",");

			String srcName = "";
			String tarName = "";
			
			for(String tempFile:files){
				srcName = tempFile;
				tarName = tempFile;
				
				if(tempFile.indexOf(":")!=-1){
					srcName = tempFile.split(":")[0];
					tarName = tempFile.split(":")[1];
				}
					
				// Folder and name are joined with no separator, so each folder must end in one.
				srcFile = new File(sSrcDir + checkFileName(srcName));
				tarFile = new File(sTarDir + checkFileName(tarName));
				FileUtils.copyFile(srcFile, tarFile);
				if(srcFile.exists()){
					srcFile.delete();
				}
			}
		}catch (IOException e) {
			e.printStackTrace();
			iRes = -1;
		}
	
		return iRes;
	}

	/**
	 * 校验文件名,只能是文件名,不能包含路径。
	 * @param sName 文件名
	 * @return 文件名
	 * @throws IOException 文件名包含路径时
	 */
	private static String checkFileName(String sName) throws IOException {
		// A name fails if File.getName would strip anything from it, which rejects any path such
		// as sub/a.jpg.
		if (sName == null || sName.equals(".") || sName.equals("..")
				|| !new File(sName).getName().equals(sName)) {
			throw new IOException("文件名不合法: " + sName);
		}
		return sName;
	}
}
