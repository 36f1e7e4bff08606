package mirevel.log;

/** mirevel 平台的替身：日志接口 */
public interface ILog {
	void info(String sMsg);

	void error(Throwable e, String sMsg);
}
