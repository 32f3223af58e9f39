/*
 * Stand-in for the Oracle database, which can't be had here: an in-memory H2 database in
 * MODE=Oracle, named by the caller. H2 does the storing and querying; the one Oracle form it
 * lacks, "INSERT ALL INTO t ... VALUES (...) ... SELECT 1 FROM DUAL" as insertBatch builds it,
 * is rewritten into H2's multi-row "INSERT INTO t ... VALUES (...), (...)". Every other
 * statement goes to H2 as it is.
 */
package com.syvofen.backstage.stubs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.jdbc.datasource.DelegatingDataSource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class H2OracleDataSource extends DelegatingDataSource {

	private static final Pattern INSERT_ALL = Pattern.compile(
			"\\s*INSERT\\s+ALL\\s+(.*?)\\s*SELECT\\s+1\\s+FROM\\s+DUAL\\s*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private static final Pattern INTO = Pattern.compile(
			"INTO\\s+(.+?)\\s*VALUES\\s*(\\([^)]*\\))", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	public H2OracleDataSource(String name) {
		super(new DriverManagerDataSource("jdbc:h2:mem:" + name + ";MODE=Oracle;DB_CLOSE_DELAY=-1"));
	}

	@Override
	public Connection getConnection() throws SQLException {
		final Connection target = super.getConnection();
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
				new Class<?>[] { Connection.class }, (proxy, method, args) -> {
					if ("prepareStatement".equals(method.getName())) {
						args[0] = rewrite((String) args[0]);
					}
					try {
						return method.invoke(target, args);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				});
	}

	private static String rewrite(String sql) {
		Matcher all = INSERT_ALL.matcher(sql);
		if (!all.matches()) {
			return sql;
		}
		StringBuilder rows = new StringBuilder();
		Matcher into = INTO.matcher(all.group(1));
		while (into.find()) {
			// Oracle lets each INTO of INSERT ALL name its own table and columns; here all rows
			// take the first INTO's.
			rows.append(rows.length() == 0 ? "INSERT INTO " + into.group(1) + " VALUES " : ", ").append(into.group(2));
		}
		return rows.toString();
	}
}
