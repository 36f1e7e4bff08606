package mirevel.context;

import javax.sql.DataSource;

import org.hsqldb.jdbc.JDBCDataSource;

import mirevel.db.DBUtil;
import mirevel.engine.context.Log;
import mirevel.log.ILog;

/** mirevel 平台的替身：提供数据源(HSQLDB，地址取自系统属性 mirevel.db.url)、DBUtil 和 ILog */
public class Context {
	public static <T> T getInstance(Class<T> type) {
		Object obj = null;
		if (type == DataSource.class) {
			JDBCDataSource ds = new JDBCDataSource();
			ds.setUrl(System.getProperty("mirevel.db.url", "jdbc:hsqldb:mem:mirevel"));
			ds.setUser("SA");
			ds.setPassword("");
			obj = ds;
		} else if (type == DBUtil.class) {
			obj = new DBUtil();
		} else if (type == ILog.class) {
			obj = new ILog() {
				public void info(String sMsg) {
					Log.info("%s", sMsg);
				}

				public void error(Throwable e, String sMsg) {
					Log.error(e, sMsg);
				}
			};
		}
		return type.cast(obj);
	}
}
