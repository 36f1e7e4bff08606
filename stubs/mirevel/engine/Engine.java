package mirevel.engine;

import com.mirevel.production.tdbase.util.DictFun;
import com.mirevel.production.tdbase.util.FileFun;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Named;
import javax.sql.DataSource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.dom4j.io.SAXReader;

import mirevel.annotations.Optional;
import mirevel.context.Context;
import mirevel.engine.context.Etf;

/**
 * mirevel 引擎的替身：参数为请求报文文件和 SQL 脚本文件；执行脚本，把报文根元素压入 Etf，
 * 再从标准输入逐行读取"函数名 参数=值 ..."，调用 @Named 的函数，打印返回值和当前 Etf 元素。
 */
public class Engine {
	public static void main(String[] args) throws Exception {
		for (int i = 1; i < args.length; i++)
			runScript(args[i]);
		Etf.push(new SAXReader().read(new File(args[0])).getRootElement());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String sLine = null;
		while ((sLine = in.readLine()) != null) {
			String[] arr = StringUtils.split(sLine);
			if (arr.length > 0)
				call(arr);
		}
	}

	/** 执行 SQL 脚本，语句以分号分隔 */
	public static void runScript(String sFile) throws Exception {
		try (Connection conn = Context.getInstance(DataSource.class).getConnection();
				Statement stmt = conn.createStatement()) {
			for (String sSql : FileUtils.readFileToString(new File(sFile), "UTF-8").split(";")) {
				if (StringUtils.isNotBlank(sSql))
					stmt.execute(sSql);
			}
		}
	}

	/** 按 @Named 名称调用函数 */
	private static void call(String[] arr) throws Exception {
		Map<String, String> paramMap = new HashMap<String, String>();
		for (int i = 1; i < arr.length; i++)
			paramMap.put(StringUtils.substringBefore(arr[i], "="), StringUtils.substringAfter(arr[i], "="));
		for (Class<?> cls : new Class<?>[] { DictFun.class, FileFun.class }) {
			for (Method method : cls.getMethods()) {
				Named named = method.getAnnotation(Named.class);
				if (named == null || !named.value().equals(arr[0]))
					continue;
				Parameter[] params = method.getParameters();
				Object[] values = new Object[params.length];
				for (int i = 0; i < params.length; i++) {
					String sName = params[i].getAnnotation(Named.class).value();
					values[i] = paramMap.get(sName);
					if (values[i] == null && !params[i].isAnnotationPresent(Optional.class)) {
						System.out.println(arr[0] + " 缺少参数 " + sName);
						return;
					}
				}
				System.out.println(arr[0] + " 返回 " + method.invoke(null, values));
				System.out.println(Etf.peek().asXML());
				return;
			}
		}
		System.out.println("未知函数 " + arr[0]);
	}
}
