package mirevel.db;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import mirevel.context.Context;

/** mirevel 平台的替身：从平台数据源取连接并持有，close() 关闭 */
public class DBUtil {
	private Connection conn = null;

	public Connection getConnection() throws SQLException {
		conn = Context.getInstance(DataSource.class).getConnection();
		return conn;
	}

	public void close() throws SQLException {
		if (conn != null)
			conn.close();
	}
}
