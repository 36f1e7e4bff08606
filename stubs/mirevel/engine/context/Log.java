package mirevel.engine.context;

/** mirevel 平台的替身：日志写到控制台 */
public class Log {
	public static void info(String sFormat, Object... args) {
		System.out.println(String.format(sFormat, args));
	}

	public static void error(Throwable e, String sMsg) {
		System.err.println(sMsg);
		e.printStackTrace();
	}
}
