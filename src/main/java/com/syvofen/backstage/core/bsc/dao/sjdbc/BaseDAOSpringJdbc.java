/*
 * Builds SQL text at run time for one table per persistent class and runs it through a Spring
 * JdbcTemplate, covering insert, delete, update, lookup, count and list reads. Each method follows
 * the same path: it starts the statement with the table name from getTableName, lets appendUset,
 * appendWhere and appendSort write the SET, WHERE and ORDER BY parts, and collects bind values
 * into lists. It then lays those values out in the order their placeholders appear in the text
 * before calling update, batchUpdate, query or queryForObject. The paging and batch-insert
 * statements use Oracle syntax (ROWNUM, INSERT ALL ... FROM DUAL). Rows are mapped into the
 * requested class by column name with BeanPropertyRowMapper, or handed to a caller's
 * ResultSetExtractor.
 */
package com.syvofen.backstage.core.bsc.dao.sjdbc;

import com.syvofen.backstage.core.PO;
import com.syvofen.backstage.core.Sort;
import com.syvofen.backstage.core.Uset;
import com.syvofen.backstage.core.VO;
import com.syvofen.backstage.core.Where;
import com.syvofen.backstage.core.bsc.dao.IDAO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.stereotype.Repository;

/**
 * Spring repository bean that implements IDAO with generated SQL. Most overloads come in pairs:
 * one maps rows into the class whose table is read, and a returnVoc twin reads voc's table but
 * maps rows into returnVoc. The class keeps no state of its own, and each call builds a fresh
 * StringBuilder and parameter array.
 */
@Repository
public class BaseDAOSpringJdbc extends DAOSpringJdbc implements IDAO {

	/**
	 * Runs the caller's SQL as given, binding params by position; the affected-row count returned
	 * by update is dropped.
	 */
	@Override
	public void insert(String sql, Object[] params) {
		this.getJdbcTemplate().update(sql, params);
	}
	
	/**
	 * Writes no column list, so the values must follow the table's own column order. For example,
	 * three values give "INSERT INTO <table> VALUES (?, ?, ?)".
	 */
	@Override
	public void insert(Class<? extends PO> poc, Object[] params) {
		StringBuilder sql = new StringBuilder();
		StringBuilder valSql = new StringBuilder();
		
		for (int i = 0; params != null && i < params.length; i++) {
			valSql.append(i == 0 ? "?" : ", ?");
		}
		
		sql.append("INSERT INTO ").append(this.getTableName(poc)).append(" VALUES (");
		sql.append(valSql);
		sql.append(")");
		
		this.getJdbcTemplate().update(sql.toString(), params);
	}

	/**
	 * Column names and placeholders are appended in the same pass, so the two lists stay aligned.
	 * params must match propNames in length and order. For example, {"NAME","AGE"} gives "INSERT
	 * INTO <table>(NAME, AGE) VALUES (?, ?)".
	 */
	@Override
	public void insert(Class<? extends PO> poc, String[] propNames, Object[] params) {
		StringBuilder sql = new StringBuilder();
		StringBuilder valSql = new StringBuilder();
		
		sql.append("INSERT INTO ").append(this.getTableName(poc)).append("(");
		
		for (int i = 0; i < propNames.length; i++) {
			if(i==0){
				sql.append(propNames[i]);
				valSql.append("?");
			}else{
				sql.append(", ").append(propNames[i]);
				valSql.append(", ?");
			}
		}
		sql.append(") VALUES (");
		sql.append(valSql);
		sql.append(")");
		
		this.getJdbcTemplate().update(sql.toString(), params);
	}
	
	/*
	 * Builds one Oracle "INSERT ALL ... SELECT 1 FROM DUAL" statement for all rows.
	 */
	@Override
	public void insertBatch(Class<? extends PO> poc,
			List<Object[]> batchArgs) {

		String tableName = this.getTableName(poc);
		StringBuilder sql = new StringBuilder();
		StringBuilder valSql = new StringBuilder();
		
		sql.append("INSERT ALL ");
		
		// Writes one "INTO <table> VALUES (...)" clause per row, so a single statement carries
		// every row.
		int i = 0;
		for (i = 0; i < batchArgs.size(); i++) {
			// Resets the placeholder buffer for each row; without this, each INTO clause would
			// also repeat the placeholders of all earlier rows.
			valSql = new StringBuilder();
			sql.append("INTO ").append(tableName);
			
			// The placeholder count follows each row's own length, so a row of 4 values gets four
			// "?" marks.
			for (int j = 0; j < batchArgs.get(i).length; j++) {
				if(j==0){
					valSql.append("?");
				}else{
					valSql.append(", ?");
				}
			}
			sql.append(" VALUES (");
			sql.append(valSql);
			sql.append(") ");
		}
		// Oracle's INSERT ALL must end in a subquery. Selecting one row from DUAL makes each INTO
		// clause run exactly once.
		sql.append(" SELECT 1 FROM DUAL");
		
		int count = 0;
		// The flat array is sized from the first row times the row count, so every row is expected
		// to have the first row's length. An empty batchArgs makes get(0) throw
		// IndexOutOfBoundsException. For example, 3 rows of 2 values give 6 slots.
		Object[] params = new Object[batchArgs.get(0).length* batchArgs.size()];
		// Flattens the rows in list order, so row 0 fills slots 0..n-1, row 1 fills the next n,
		// and so on. This matches the order of the INTO clauses in the text.
		for (i = 0; i < batchArgs.size(); i++) {
			
			for (int j = 0; j < batchArgs.get(i).length; j++) {
				params[count] = batchArgs.get(i)[j];
				count++;
			}
		}
		
		this.getJdbcTemplate().update(sql.toString(), params);
	}

	/**
	 * Same Oracle INSERT ALL form as the overload above, but it repeats the column list inside
	 * every INTO clause. The placeholder count comes from propNames while the flat array is sized
	 * from row lengths, so each row should hold exactly propNames.length values.
	 */
	@Override
	public void insertBatch(Class<? extends PO> poc,
			String[] propNames, List<Object[]> batchArgs) {
		String tableName = this.getTableName(poc);
		StringBuilder sql = new StringBuilder();
		StringBuilder valSql = new StringBuilder();
		
		sql.append("INSERT ALL ");		
		
		int i = 0;
		for (i = 0; i < batchArgs.size(); i++) {
			valSql = new StringBuilder();
			sql.append("INTO ").append(tableName).append("(");
			
			for (int j = 0; j < propNames.length; j++) {
				if(j==0){
					sql.append(propNames[j]);
					valSql.append("?");
				}else{
					sql.append(", ").append(propNames[j]);
					valSql.append(", ?");
				}
			}
			sql.append(") VALUES (");
			sql.append(valSql);
			sql.append(") ");
		}
		sql.append(" SELECT 1 FROM DUAL");
		
		int count = 0;
		// Sized from the first row and the row count, as in the overload above; 2 rows of 3 values
		// give 6 slots, bound in row order.
		Object[] params = new Object[batchArgs.get(0).length* batchArgs.size()];
		for (i = 0; i < batchArgs.size(); i++) {
			
			for (int j = 0; j < batchArgs.get(i).length; j++) {
				params[count] = batchArgs.get(i)[j];
				count++;
			}
		}
		
		this.getJdbcTemplate().update(sql.toString(), params);
	}
	
	/**
	 * Deletes the rows that match the conditions and returns how many were removed.
	 */
	@Override
	public int delete(Class<? extends PO> poc, Where... wheres) {
		
		StringBuilder sql = new StringBuilder();
		sql.append("DELETE FROM ").append(this.getTableName(poc)).append(" WHERE ");
		List<Object> valList = new ArrayList<Object>();
		// valList gathers the values for the conditions that appendWhere writes, and they are
		// bound in the order collected.
		appendWhere(sql, valList, wheres);
		
		Object[] params = valList.toArray();
		return this.getJdbcTemplate().update(sql.toString(), params);
	}
	
	@Override
	public int delete(String sql, Object[] params) {
		return this.getJdbcTemplate().update(sql, params);
	}

	/**
	 * Deletes by the id column with the single id bound; returns 0 when no row has that id.
	 */
	@Override
	public int deleteById(Class<? extends PO> poc, String id) {
		
		StringBuilder sql = new StringBuilder();
		Object[] params = new Object[]{id};
		
		sql.append("DELETE FROM ").append(this.getTableName(poc)).append(" WHERE ").append("id = ?");
		
		return this.getJdbcTemplate().update(sql.toString(), params);
	}
	
	/**
	 * No WHERE clause is written, so every row of the table is removed; the return value is the
	 * number deleted.
	 */
	@Override
	public int deleteAll(Class<? extends PO> poc) {
		
		StringBuilder sql = new StringBuilder();
		
		sql.append("DELETE FROM ").append(this.getTableName(poc));
		
		return this.getJdbcTemplate().update(sql.toString());
	}
	
	/**
	 * The SET placeholders come before the WHERE placeholders in the text, so the bind array is
	 * the SET values followed by the WHERE values.
	 */
	@Override
	public int update(Class<? extends PO> poc,Uset[] sets, Where ... wheres) {
		List<Object> uParams = new ArrayList<Object>();
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("UPDATE ").append(this.getTableName(poc)).append(" SET ");
		appendUset(sql, uParams, sets);
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		
		// For example, 2 SET values and 1 WHERE value give a 3-slot array: indexes 0 and 1 hold
		// the SET values and index 2 holds the WHERE value.
		Object[] params = new Object[uParams.size() + wParams.size()];
		
		int i = 0;
		for (; i < uParams.size(); i++) {
			params[i] = uParams.get(i);			
		}
		// i restarts at 0 here, and each WHERE value is offset by uParams.size() so it lands after
		// the SET values.
		for (i=0; i < wParams.size(); i++) {
			params[uParams.size() + i] = wParams.get(i);
		}
		
		return this.getJdbcTemplate().update(sql.toString(), params);
	}
	
	/**
	 * Builds one UPDATE with no WHERE, and batchUpdate runs it once per array in batchArgs. Each
	 * array must supply a value for every SET placeholder. The result holds one affected-row count
	 * per array.
	 */
	@Override
	public int[] updateBatch(Class<? extends PO> poc, Uset[] sets, List<Object[]> batchArgs) {
		List<Object> uParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("UPDATE ").append(this.getTableName(poc)).append(" SET ");
		appendUset(sql, uParams, sets);
		
		return this.getJdbcTemplate().batchUpdate(sql.toString(), batchArgs);
	}
	
	/**
	 * Same as the overload above but with a WHERE clause. Each array in batchArgs supplies the SET
	 * values first and then the WHERE values, following placeholder order.
	 */
	@Override
	public int[] updateBatch(Class<? extends PO> poc, Uset[] sets, Where[] wheres, List<Object[]> batchArgs) {
		
		List<Object> uParams = new ArrayList<Object>();
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("UPDATE ").append(this.getTableName(poc)).append(" SET ");
		appendUset(sql, uParams, sets);
		
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		
		return this.getJdbcTemplate().batchUpdate(sql.toString(), batchArgs);
	}
	
	/**
	 * No WHERE clause is written, so the SET values apply to every row of the table.
	 */
	@Override
	public int update(Class<? extends PO> poc, Uset ... sets) {
		
		List<Object> uParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("UPDATE ").append(this.getTableName(poc)).append(" SET ");
		appendUset(sql, uParams, sets);

		Object[] params = uParams.toArray();
		
		return this.getJdbcTemplate().update(sql.toString(), params);
	}
	
	/**
	 * Runs the caller's SQL with params bound by position and returns the affected-row count.
	 */
	@Override
	public int update(String sql, Object ... params) {
		return this.getJdbcTemplate().update(sql, params);
	}
	
	/**
	 * Looks up by the ID column and maps the row into voc by matching column names to bean
	 * properties.
	 */
	@Override
	public <T extends VO> T get(Class<T> voc, Object id) {		
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM ").append(this.getTableName(voc)).append(" WHERE ID = ?");
		
		Object[] params = new Object[]{id};
		
		List<T> pos = this.getJdbcTemplate().query(sql.toString(), params, new BeanPropertyRowMapper<T>(voc));
		// An empty result gives null; when several rows match, only the first returned is kept.
		if(pos != null && pos.size() > 0){
			return pos.get(0);
		}
		
		return null;
	}

	/**
	 * Returns the first matching row, or null when none match. With no ORDER BY, which row comes
	 * first among several matches is up to the database.
	 */
	@Override
	public <T extends VO> T getUnique(Class<T> voc, Where... wheres) {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM ").append(this.getTableName(voc)).append(" WHERE ");
		
		List<Object> wParams = new ArrayList<Object>();
		appendWhere(sql, wParams, wheres);
		Object[] params = wParams.toArray();
		
		List<T> pos = this.getJdbcTemplate().query(sql.toString(),params, new BeanPropertyRowMapper<T>(voc));
		if(pos != null && pos.size() > 0){
			return pos.get(0);
		}
		
		return null;
	}
	
	/**
	 * Returns the row at position first (1-based) after sorting. For example, first=3 yields the
	 * third row in sort order, and first=0 matches nothing, which gives null.
	 */
	@Override
	public <T extends VO> T getUnique(Class<T> voc, Sort[] sorts, int first, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM (");
		// The sort is placed in the innermost query because Oracle assigns ROWNUM before applying
		// an ORDER BY in the same block; numbering one level up makes r follow the sorted order.
		sql.append("SELECT t.*, ROWNUM r FROM (SELECT * FROM ").append(this.getTableName(voc)).append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		sql.append(" ORDER BY ");
		appendSort(sql,sorts);
		// r is tested one level further out because a ROWNUM = n test in the block that assigns
		// ROWNUM finds nothing for n greater than 1.
		sql.append(") t) WHERE r = ? ");
		
		Object[] params = new Object[wParams.size()+1];
		for (int i = 0; i < wParams.size(); i++) {
			params[i]= wParams.get(i);
		}
		// first goes in the last slot because its placeholder comes after all the WHERE
		// placeholders in the text.
		params[wParams.size()] = first;
		
		List<T> pos = this.getJdbcTemplate().query(sql.toString(),params, new BeanPropertyRowMapper<T>(voc));
		if(pos != null && pos.size() > 0){
			return pos.get(0);
		}
		
		return null;
	}
	
	/**
	 * Selects only the listed columns, so properties of the returned object without a selected
	 * column keep the values its constructor gave them.
	 */
	@Override
	public <T extends VO> T getUnique(Class<T> voc, String[] propNames, Where... wheres) {
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT ");

		for (int i = 0; i < propNames.length; i++) {
			if(i==0){
				sql.append(propNames[i]);
			}else{
				sql.append(", ").append(propNames[i]);
			}
		}
		sql.append(" FROM ").append(this.getTableName(voc)).append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		
		Object[] params = wParams.toArray();
		
		List<T> pos = this.getJdbcTemplate().query(sql.toString(),params, new BeanPropertyRowMapper<T>(voc));
		if(pos != null && pos.size() > 0){
			return pos.get(0);
		}
		
		return null;
	}
	
	/**
	 * ROWNUM is assigned in the same block as the WHERE filter, with no ORDER BY, so r follows the
	 * order in which Oracle returns the filtered rows. The outer query then picks position first.
	 */
	@Override
	public <T extends VO> T getUnique(Class<T> voc, int first, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM (");
		// The extra r column is mapped only if voc has a matching property; BeanPropertyRowMapper
		// skips columns it cannot map.
		sql.append("SELECT ROWNUM r, t.* ");
		sql.append(" FROM ").append(this.getTableName(voc)).append(" t WHERE ");
		appendWhere(sql, wParams, wheres);
		sql.append(") WHERE r = ? ");
		
		Object[] params = new Object[wParams.size()+1];
		for (int i = 0; i < wParams.size(); i++) {
			params[i]= wParams.get(i);
		}
		params[wParams.size()] = first;
		
		List<T> pos = this.getJdbcTemplate().query(sql.toString(),params, new BeanPropertyRowMapper<T>(voc));
		if(pos != null && pos.size() > 0){
			return pos.get(0);
		}
		
		return null;
	}
	
	/**
	 * Like the overload above but selects only the listed columns, each qualified with the alias
	 * t, next to the row number r.
	 */
	@Override
	public <T extends VO> T getUnique(Class<T> voc, String[] propNames, int first, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM (");
		sql.append("SELECT ROWNUM r ");
		for (int i = 0; i < propNames.length; i++) {
			sql.append(", t.").append(propNames[i]);
		}
		
		sql.append(" FROM ").append(this.getTableName(voc)).append(" t WHERE ");
		appendWhere(sql, wParams, wheres);
		sql.append(") WHERE r = ? ");
		
		Object[] params = new Object[wParams.size()+1];
		for (int i = 0; i < wParams.size(); i++) {
			params[i]= wParams.get(i);
		}
		params[wParams.size()] = first;
		
		List<T> pos = this.getJdbcTemplate().query(sql.toString(),params, new BeanPropertyRowMapper<T>(voc));
		if(pos != null && pos.size() > 0){
			return pos.get(0);
		}
		
		return null;
	}
	
	/**
	 * The innermost query selects every column, filters and sorts. The middle query numbers the
	 * sorted rows and keeps only the listed columns, and the outer query picks row number first.
	 */
	@Override
	public <T extends VO> T getUnique(Class<T> voc, String[] propNames, Sort[] sorts, int first, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM (");
		sql.append("SELECT ROWNUM r ");
		for (int i = 0; i < propNames.length; i++) {
			sql.append(", t.").append(propNames[i]);
		}
		
		sql.append(" FROM (SELECT * FROM ").append(this.getTableName(voc)).append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		sql.append(" ORDER BY ");
		appendSort(sql,sorts);
		
		sql.append(") t) WHERE r = ? ");
		
		Object[] params = new Object[wParams.size()+1];
		for (int i = 0; i < wParams.size(); i++) {
			params[i]= wParams.get(i);
		}
		params[wParams.size()] = first;
		
		List<T> pos = this.getJdbcTemplate().query(sql.toString(),params, new BeanPropertyRowMapper<T>(voc));
		if(pos != null && pos.size() > 0){
			return pos.get(0);
		}
		
		return null;
	}
	
	/**
	 * Counts every row of the table; true when the count is at least 1.
	 */
	@Override
	public boolean exists(Class<? extends VO> voc) {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT COUNT(*) FROM ").append(this.getTableName(voc));
		
		return this.getJdbcTemplate().queryForObject(sql.toString(), Integer.class) > 0;
	}

	/**
	 * Counts the rows that match the conditions; true when at least one matches.
	 */
	@Override
	public boolean exists(Class<? extends VO> voc, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT COUNT(*) FROM ").append(this.getTableName(voc));
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		Object[] params = wParams.toArray();
		
		return this.getJdbcTemplate().queryForObject(sql.toString(), params, Integer.class) > 0;
	}
	
	/**
	 * The caller's SQL must return a single numeric value, such as a COUNT(*), which is then
	 * compared with zero.
	 */
	@Override
	public boolean exists(String sql, Object[] params) {
		return this.getJdbcTemplate().queryForObject(sql, params, Integer.class) > 0;
	}
	
	/**
	 * Returns the number of rows that match the conditions, as an int unboxed from the Integer
	 * result.
	 */
	@Override
	public <T extends VO> int getCount(Class<T> voc, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT COUNT(*) FROM ").append(this.getTableName(voc));
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		Object[] params = wParams.toArray();
		
		return this.getJdbcTemplate().queryForObject(sql.toString(), params, Integer.class);
	}

	/**
	 * Returns the total row count of the table.
	 */
	@Override
	public <T extends VO> int getCount(Class<T> voc) {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT COUNT(*) FROM ").append(this.getTableName(voc));
		
		return this.getJdbcTemplate().queryForObject(sql.toString(), Integer.class);
	}

	/**
	 * The caller's SQL must return exactly one row with one column; queryForObject throws
	 * otherwise.
	 */
	@Override
	public <T extends VO> int getCount(String sql, Object... params) {
		return this.getJdbcTemplate().queryForObject(sql, params, Integer.class);
	}
	
	/**
	 * Returns every row of the table mapped into voc, or an empty list when the table has no rows.
	 */
	@Override
	public <T extends VO> List<T> findAll(Class<T> voc) {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM ").append(this.getTableName(voc));

		return this.getJdbcTemplate().query(sql.toString(), new BeanPropertyRowMapper<T>(voc));
	}

	/**
	 * Every row, ordered by the sorts that appendSort writes after ORDER BY.
	 */
	@Override
	public <T extends VO> List<T> findAll(Class<T> voc, Sort... sorts) {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM ").append(this.getTableName(voc)).append(" ORDER BY ");
		appendSort(sql,sorts);

		return this.getJdbcTemplate().query(sql.toString(), new BeanPropertyRowMapper<T>(voc));
	}
	
	/**
	 * Selects only the named columns from every row; properties with no selected column keep their
	 * defaults.
	 */
	@Override
	public <T extends VO> List<T> findPropsList(Class<T> voc, String ... propNames) {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT ");

		for (int i = 0; i < propNames.length; i++) {
			if(i==0){
				sql.append(propNames[i]);
			}else{
				sql.append(", ").append(propNames[i]);
			}
		}
		sql.append(" FROM ").append(this.getTableName(voc));

		return this.getJdbcTemplate().query(sql.toString(), new BeanPropertyRowMapper<T>(voc));
	}

	/**
	 * Named columns of the matching rows; the WHERE values are bound in the order appendWhere
	 * collected them.
	 */
	@Override
	public <T extends VO> List<T> findPropsList(Class<T> voc, String[] propNames, Where... wheres) {
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT ");

		for (int i = 0; i < propNames.length; i++) {
			if(i==0){
				sql.append(propNames[i]);
			}else{
				sql.append(", ").append(propNames[i]);
			}
		}
		sql.append(" FROM ").append(this.getTableName(voc));
		
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		Object[] params = wParams.toArray();
		
		return this.getJdbcTemplate().query(sql.toString(), params, new BeanPropertyRowMapper<T>(voc));
	}

	/**
	 * Named columns of every row, in sort order; no parameters are bound.
	 */
	@Override
	public <T extends VO> List<T> findPropsList(Class<T> voc, String[] propNames, Sort[] sorts) {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT ");

		for (int i = 0; i < propNames.length; i++) {
			if(i==0){
				sql.append(propNames[i]);
			}else{
				sql.append(", ").append(propNames[i]);
			}
		}
		sql.append(" FROM ").append(this.getTableName(voc));
		sql.append(" ORDER BY ");
		appendSort(sql, sorts);

		return this.getJdbcTemplate().query(sql.toString(), new BeanPropertyRowMapper<T>(voc));
	}

	/**
	 * Named columns of the matching rows in sort order. Only the WHERE values are bound, because
	 * the sorts add no placeholders.
	 */
	@Override
	public <T extends VO> List<T> findPropsList(Class<T> voc, String[] propNames, Sort[] sorts, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT ");

		for (int i = 0; i < propNames.length; i++) {
			if(i==0){
				sql.append(propNames[i]);
			}else{
				sql.append(", ").append(propNames[i]);
			}
		}
		sql.append(" FROM ").append(this.getTableName(voc));
		
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		
		sql.append("ORDER BY ");
		appendSort(sql, sorts);
		
		Object[] params = wParams.toArray();

		return this.getJdbcTemplate().query(sql.toString(), params, new BeanPropertyRowMapper<T>(voc));
	}

	/*
	 * Oracle ROWNUM paging: rows up to "size" are kept, then those from "first" on.
	 */
	@Override
	public <T extends VO> List<T> findPropsList(Class<T> voc, String[] propNames, int first, int size, Where... wheres) {
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		// ROWNUM is aliased as rowno in the middle block so the outer block can filter on it with
		// >=, which a direct ROWNUM >= n test with n above 1 cannot do.
		sql.append("SELECT * FROM (SELECT tt.*, ROWNUM AS rowno ");
		sql.append("FROM ( SELECT ");
		
		for (int i = 0; i < propNames.length; i++) {
			if(i==0){
				sql.append(propNames[i]);
			}else{
				sql.append(", ").append(propNames[i]);
			}
		}
		sql.append(" FROM ").append(this.getTableName(voc));
	
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);  
		sql.append(" ) tt ");
		sql.append("WHERE ROWNUM <= ?) table_alias ");
		sql.append("WHERE table_alias.rowno >= ?");

		// The bind order follows the text: the WHERE values, then size for "ROWNUM <= ?", then
		// first for "rowno >= ?". For example, first=11 and size=20 return rows 11 through 20,
		// which is ten rows.
		Object[] params = new Object[wParams.size()+2];
		
		int i = 0;
		for (; i < wParams.size(); i++) {
			params[i] = wParams.get(i);
		}
		
		params[wParams.size()] = size;
		params[wParams.size()+1] = first;
		
		return this.getJdbcTemplate().query(sql.toString(), params, new BeanPropertyRowMapper<T>(voc));
	}
	
	/**
	 * Same paging as the overload above, but the sort sits in the innermost query so rowno numbers
	 * rows in sorted order.
	 */
	@Override
	public <T extends VO> List<T> findPropsList(Class<T> voc, String[] propNames,
			int first, int size, Sort[] sorts, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM (SELECT tt.*, ROWNUM AS rowno ");
		sql.append("FROM ( SELECT ");
		
		for (int i = 0; i < propNames.length; i++) {
			if(i==0){
				sql.append(propNames[i]);
			}else{
				sql.append(", ").append(propNames[i]);
			}
		}
		sql.append(" FROM ").append(this.getTableName(voc));
	
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		
		sql.append("ORDER BY ");
		appendSort(sql,sorts);
		
		sql.append(" ) tt ");
		sql.append("WHERE ROWNUM <= ?) table_alias ");
		sql.append("WHERE table_alias.rowno >= ?");
		
		Object[] params = new Object[wParams.size()+2];
		
		int i = 0;
		for (; i < wParams.size(); i++) {
			params[i] = wParams.get(i);
		}
		
		// size is the last row number kept, not a row count; first=21 with size=30 yields rows 21
		// to 30.
		params[wParams.size()] = size;
		params[wParams.size()+1] = first;
		
		return this.getJdbcTemplate().query(sql.toString(), params, new BeanPropertyRowMapper<T>(voc));
	}
	
	@Override
	public <T extends VO> List<T> findList(Class<T> voc, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM ").append(this.getTableName(voc));
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		Object[] params = wParams.toArray();
		
		return this.getJdbcTemplate().query(sql.toString(), params, new BeanPropertyRowMapper<T>(voc));
	}

	@Override
	public <T extends VO> List<T> findList(Class<T> voc, Sort[] sorts, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM ").append(this.getTableName(voc));
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		
		sql.append(" ORDER BY ");
		appendSort(sql,sorts);
				
		Object[] params = wParams.toArray();
		
		return this.getJdbcTemplate().query(sql.toString(), params, new BeanPropertyRowMapper<T>(voc));
	}

	/**
	 * Pages through every column of the matching rows in sort order. For example, first=1 and
	 * size=10 give rows 1 to 10; first=11 and size=10 give only row 10 and up to 10, which is
	 * none, because size is an upper row number.
	 */
	@Override
	public <T extends VO> List<T> findList(Class<T> voc, int first, int size, Sort[] sorts, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT * FROM (SELECT tt.*, ROWNUM AS rowno ");
		sql.append("FROM ( SELECT * FROM ").append(this.getTableName(voc));
	
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		
		sql.append(" ORDER BY ");
		appendSort(sql,sorts);
		
		sql.append(" ) tt ");
		sql.append("WHERE ROWNUM <= ?) table_alias ");
		sql.append("WHERE table_alias.rowno >= ?");
		
		Object[] params = new Object[wParams.size()+2];
		
		for (int i = 0; i < wParams.size(); i++) {
			params[i] = wParams.get(i);
		}
		
		params[wParams.size()] = size;
		params[wParams.size()+1] = first;
		
		return this.getJdbcTemplate().query(sql.toString(), params, new BeanPropertyRowMapper<T>(voc));
	}
	
	/**
	 * Wraps the caller's SQL as subquery tt. Its own placeholders come first in the text, so its
	 * params are bound first, then size, then first. For example, two params give [p0, p1, size,
	 * first].
	 */
	@Override
	public <T extends VO> List<T> findList(Class<T> voc, String sql, int first, int size, Object ... params) {

		StringBuilder pagedSql = new StringBuilder();
		
		pagedSql.append("SELECT * FROM (SELECT tt.*, ROWNUM AS rowno ");
		pagedSql.append("FROM (").append(sql).append(") tt ");
		pagedSql.append("WHERE ROWNUM <= ?) table_alias ");
		pagedSql.append("WHERE table_alias.rowno >= ?");
		
		// Two slots are added for the paging bounds, so a caller passing no params gets a 2-slot
		// array.
		Object[] pagedParams = new Object[params.length+2];
		
		for (int i = 0; i < params.length; i++) {
			pagedParams[i] = params[i];
		}
		
		pagedParams[params.length] = size;
		pagedParams[params.length+1] = first;
		
		return this.getJdbcTemplate().query(pagedSql.toString(), pagedParams, new BeanPropertyRowMapper<T>(voc));
	}
	
	/**
	 * Runs the caller's SQL and maps each row into voc by column name.
	 */
	@Override
	public <T extends VO> List<T> findList(Class<T> voc, String sql, Object ... params) {
		return this.getJdbcTemplate().query(sql, params, new BeanPropertyRowMapper<T>(voc));
	}

	/**
	 * Reads voc's table but maps the first matching row into returnVoc; returns null when nothing
	 * matches.
	 */
	@Override
	public <T extends VO> T getUnique(Class<T> voc, Class<T> returnVoc, Where... wheres) {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM ").append(this.getTableName(voc)).append(" WHERE ");
		
		List<Object> wParams = new ArrayList<Object>();
		appendWhere(sql, wParams, wheres);
		Object[] params = wParams.toArray();
		
		List<T> pos = this.getJdbcTemplate().query(sql.toString(),params, new BeanPropertyRowMapper<T>(returnVoc));
		if(pos != null && pos.size() > 0){
			return pos.get(0);
		}
		
		return null;
	}
	
	/**
	 * Sorted nth-row lookup as in the voc-only version, with the result mapped into returnVoc;
	 * first is 1-based.
	 */
	@Override
	public <T extends VO> T getUnique(Class<T> voc, Class<T> returnVoc, Sort[] sorts, int first, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM (");
		sql.append("SELECT t.*, ROWNUM r FROM (SELECT * FROM ").append(this.getTableName(voc)).append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		sql.append(" ORDER BY ");
		appendSort(sql,sorts);
		sql.append(") t) WHERE r = ? ");
		
		Object[] params = new Object[wParams.size()+1];
		for (int i = 0; i < wParams.size(); i++) {
			params[i]= wParams.get(i);
		}
		params[wParams.size()] = first;
		
		List<T> pos = this.getJdbcTemplate().query(sql.toString(),params, new BeanPropertyRowMapper<T>(returnVoc));
		if(pos != null && pos.size() > 0){
			return pos.get(0);
		}
		
		return null;
	}
	
	/**
	 * Named columns of the first matching row, mapped into returnVoc.
	 */
	@Override
	public <T extends VO> T getUnique(Class<T> voc, Class<T> returnVoc, String[] propNames, Where... wheres) {
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT ");

		for (int i = 0; i < propNames.length; i++) {
			if(i==0){
				sql.append(propNames[i]);
			}else{
				sql.append(", ").append(propNames[i]);
			}
		}
		sql.append(" FROM ").append(this.getTableName(voc)).append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		
		Object[] params = wParams.toArray();
		
		List<T> pos = this.getJdbcTemplate().query(sql.toString(),params, new BeanPropertyRowMapper<T>(returnVoc));
		if(pos != null && pos.size() > 0){
			return pos.get(0);
		}
		
		return null;
	}
	
	/**
	 * Picks position first among the matching rows with no ORDER BY, mapping into returnVoc.
	 */
	@Override
	public <T extends VO> T getUnique(Class<T> voc, Class<T> returnVoc, int first, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM (");
		sql.append("SELECT ROWNUM r, t.* ");
		sql.append(" FROM ").append(this.getTableName(voc)).append(" t WHERE ");
		appendWhere(sql, wParams, wheres);
		sql.append(") WHERE r = ? ");
		
		Object[] params = new Object[wParams.size()+1];
		for (int i = 0; i < wParams.size(); i++) {
			params[i]= wParams.get(i);
		}
		params[wParams.size()] = first;
		
		List<T> pos = this.getJdbcTemplate().query(sql.toString(),params, new BeanPropertyRowMapper<T>(returnVoc));
		if(pos != null && pos.size() > 0){
			return pos.get(0);
		}
		
		return null;
	}
	
	/**
	 * Named columns, qualified with t, of the row at position first among unsorted matches, mapped
	 * into returnVoc.
	 */
	@Override
	public <T extends VO> T getUnique(Class<T> voc, Class<T> returnVoc, String[] propNames, int first, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM (");
		sql.append("SELECT ROWNUM r ");
		for (int i = 0; i < propNames.length; i++) {
			sql.append(", t.").append(propNames[i]);
		}
		
		sql.append(" FROM ").append(this.getTableName(voc)).append(" t WHERE ");
		appendWhere(sql, wParams, wheres);
		sql.append(") WHERE r = ? ");
		
		Object[] params = new Object[wParams.size()+1];
		for (int i = 0; i < wParams.size(); i++) {
			params[i]= wParams.get(i);
		}
		params[wParams.size()] = first;
		
		List<T> pos = this.getJdbcTemplate().query(sql.toString(),params, new BeanPropertyRowMapper<T>(returnVoc));
		if(pos != null && pos.size() > 0){
			return pos.get(0);
		}
		
		return null;
	}
	
	/**
	 * Sorts in the innermost query, numbers the rows in the middle one and keeps the listed
	 * columns, then picks row number first; the result is mapped into returnVoc.
	 */
	@Override
	public <T extends VO> T getUnique(Class<T> voc, Class<T> returnVoc, String[] propNames, Sort[] sorts, int first, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM (");
		sql.append("SELECT ROWNUM r ");
		for (int i = 0; i < propNames.length; i++) {
			sql.append(", t.").append(propNames[i]);
		}
		
		sql.append(" FROM (SELECT * FROM ").append(this.getTableName(voc)).append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		sql.append(" ORDER BY ");
		appendSort(sql,sorts);
		
		sql.append(") t) WHERE r = ? ");
		
		Object[] params = new Object[wParams.size()+1];
		for (int i = 0; i < wParams.size(); i++) {
			params[i]= wParams.get(i);
		}
		params[wParams.size()] = first;
		
		List<T> pos = this.getJdbcTemplate().query(sql.toString(),params, new BeanPropertyRowMapper<T>(returnVoc));
		if(pos != null && pos.size() > 0){
			return pos.get(0);
		}
		
		return null;
	}

	/**
	 * Every row of voc's table mapped into returnVoc.
	 */
	@Override
	public <T extends VO> List<T> findAll(Class<T> voc, Class<T> returnVoc) {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM ").append(this.getTableName(voc));

		return this.getJdbcTemplate().query(sql.toString(), new BeanPropertyRowMapper<T>(returnVoc));
	}

	/**
	 * Every row of voc's table in sort order, mapped into returnVoc.
	 */
	@Override
	public <T extends VO> List<T> findAll(Class<T> voc, Class<T> returnVoc, Sort... sorts) {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM ").append(this.getTableName(voc)).append(" ORDER BY ");
		appendSort(sql,sorts);

		return this.getJdbcTemplate().query(sql.toString(), new BeanPropertyRowMapper<T>(returnVoc));
	}
	
	/**
	 * Named columns of every row of voc's table, mapped into returnVoc.
	 */
	@Override
	public <T extends VO> List<T> findPropsList(Class<T> voc, Class<T> returnVoc, String ... propNames) {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT ");

		for (int i = 0; i < propNames.length; i++) {
			if(i==0){
				sql.append(propNames[i]);
			}else{
				sql.append(", ").append(propNames[i]);
			}
		}
		sql.append(" FROM ").append(this.getTableName(voc));

		return this.getJdbcTemplate().query(sql.toString(), new BeanPropertyRowMapper<T>(returnVoc));
	}

	/**
	 * Named columns of the matching rows, mapped into returnVoc with the WHERE values bound in
	 * order.
	 */
	@Override
	public <T extends VO> List<T> findPropsList(Class<T> voc, Class<T> returnVoc, String[] propNames, Where... wheres) {
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT ");

		for (int i = 0; i < propNames.length; i++) {
			if(i==0){
				sql.append(propNames[i]);
			}else{
				sql.append(", ").append(propNames[i]);
			}
		}
		sql.append(" FROM ").append(this.getTableName(voc));
		
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		Object[] params = wParams.toArray();
		
		return this.getJdbcTemplate().query(sql.toString(), params, new BeanPropertyRowMapper<T>(returnVoc));
	}

	/**
	 * Named columns of every row in sort order, mapped into returnVoc.
	 */
	@Override
	public <T extends VO> List<T> findPropsList(Class<T> voc, Class<T> returnVoc, String[] propNames, Sort[] sorts) {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT ");

		for (int i = 0; i < propNames.length; i++) {
			if(i==0){
				sql.append(propNames[i]);
			}else{
				sql.append(", ").append(propNames[i]);
			}
		}
		sql.append(" FROM ").append(this.getTableName(voc));
		sql.append(" ORDER BY ");
		appendSort(sql, sorts);

		return this.getJdbcTemplate().query(sql.toString(), new BeanPropertyRowMapper<T>(returnVoc));
	}

	/**
	 * Named columns of the matching rows in sort order, mapped into returnVoc; only the WHERE
	 * values are bound.
	 */
	@Override
	public <T extends VO> List<T> findPropsList(Class<T> voc, Class<T> returnVoc, String[] propNames, Sort[] sorts, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT ");

		for (int i = 0; i < propNames.length; i++) {
			if(i==0){
				sql.append(propNames[i]);
			}else{
				sql.append(", ").append(propNames[i]);
			}
		}
		sql.append(" FROM ").append(this.getTableName(voc));
		
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		
		sql.append("ORDER BY ");
		appendSort(sql, sorts);
		
		Object[] params = wParams.toArray();

		return this.getJdbcTemplate().query(sql.toString(), params, new BeanPropertyRowMapper<T>(returnVoc));
	}

	/**
	 * Unsorted ROWNUM paging over the named columns: the WHERE values are bound, then size as the
	 * upper row number, then first as the lower one.
	 */
	@Override
	public <T extends VO> List<T> findPropsList(Class<T> voc, Class<T> returnVoc, String[] propNames, int first, int size, Where... wheres) {
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM (SELECT tt.*, ROWNUM AS rowno ");
		sql.append("FROM ( SELECT ");
		
		for (int i = 0; i < propNames.length; i++) {
			if(i==0){
				sql.append(propNames[i]);
			}else{
				sql.append(", ").append(propNames[i]);
			}
		}
		sql.append(" FROM ").append(this.getTableName(voc));
	
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);  
		sql.append(" ) tt ");
		sql.append("WHERE ROWNUM <= ?) table_alias ");
		sql.append("WHERE table_alias.rowno >= ?");

		Object[] params = new Object[wParams.size()+2];
		
		int i = 0;
		for (; i < wParams.size(); i++) {
			params[i] = wParams.get(i);
		}
		
		params[wParams.size()] = size;
		params[wParams.size()+1] = first;
		
		return this.getJdbcTemplate().query(sql.toString(), params, new BeanPropertyRowMapper<T>(returnVoc));
	}
	
	/**
	 * Sorted ROWNUM paging over the named columns, mapped into returnVoc. The bind order is the
	 * WHERE values, then size, then first.
	 */
	@Override
	public <T extends VO> List<T> findPropsList(Class<T> voc, Class<T> returnVoc, String[] propNames,
			int first, int size, Sort[] sorts, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM (SELECT tt.*, ROWNUM AS rowno ");
		sql.append("FROM ( SELECT ");
		
		for (int i = 0; i < propNames.length; i++) {
			if(i==0){
				sql.append(propNames[i]);
			}else{
				sql.append(", ").append(propNames[i]);
			}
		}
		sql.append(" FROM ").append(this.getTableName(voc));
	
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		
		sql.append("ORDER BY ");
		appendSort(sql,sorts);
		
		sql.append(" ) tt ");
		sql.append("WHERE ROWNUM <= ?) table_alias ");
		sql.append("WHERE table_alias.rowno >= ?");
		
		Object[] params = new Object[wParams.size()+2];
		
		int i = 0;
		for (; i < wParams.size(); i++) {
			params[i] = wParams.get(i);
		}
		
		params[wParams.size()] = size;
		params[wParams.size()+1] = first;
		
		return this.getJdbcTemplate().query(sql.toString(), params, new BeanPropertyRowMapper<T>(returnVoc));
	}
	
	/**
	 * Every column of the matching rows, mapped into returnVoc.
	 */
	@Override
	public <T extends VO> List<T> findList(Class<T> voc, Class<T> returnVoc, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM ").append(this.getTableName(voc));
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		Object[] params = wParams.toArray();
		
		return this.getJdbcTemplate().query(sql.toString(), params, new BeanPropertyRowMapper<T>(returnVoc));
	}

	/**
	 * Every column of the matching rows in sort order, mapped into returnVoc.
	 */
	@Override
	public <T extends VO> List<T> findList(Class<T> voc, Class<T> returnVoc, Sort[] sorts, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT * FROM ").append(this.getTableName(voc));
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		
		sql.append(" ORDER BY ");
		appendSort(sql,sorts);
				
		Object[] params = wParams.toArray();
		
		return this.getJdbcTemplate().query(sql.toString(), params, new BeanPropertyRowMapper<T>(returnVoc));
	}

	/**
	 * Sorted paging over every column, mapped into returnVoc. For example, first=5 and size=8 give
	 * rows 5 through 8.
	 */
	@Override
	public <T extends VO> List<T> findList(Class<T> voc, Class<T> returnVoc, int first, int size, Sort[] sorts, Where... wheres) {
		
		List<Object> wParams = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM (SELECT tt.*, ROWNUM AS rowno ");
		sql.append("FROM ( SELECT * FROM ").append(this.getTableName(voc));
	
		sql.append(" WHERE ");
		appendWhere(sql, wParams, wheres);
		
		sql.append(" ORDER BY ");
		appendSort(sql,sorts);
		
		sql.append(" ) tt ");
		sql.append("WHERE ROWNUM <= ?) table_alias ");
		sql.append("WHERE table_alias.rowno >= ?");
		
		Object[] params = new Object[wParams.size()+2];

		for (int i = 0; i < wParams.size(); i++) {
			params[i] = wParams.get(i);
		}
		
		params[wParams.size()] = size;
		params[wParams.size()+1] = first;
		
		return this.getJdbcTemplate().query(sql.toString(), params, new BeanPropertyRowMapper<T>(returnVoc));
	}

	/**
	 * The extractor reads the whole ResultSet itself, and whatever it returns is passed back
	 * unchanged.
	 */
	@Override
	public Object findList(ResultSetExtractor<Object> rse, String sql) {
		return this.getJdbcTemplate().query(sql, rse);
	}
	
	/**
	 * Binds params by position and hands the full ResultSet to the extractor.
	 */
	@Override
	public Object findList(ResultSetExtractor<Object> rse, String sql, Object ... params) {
		return this.getJdbcTemplate().query(sql, params, rse);
	}

	/**
	 * Only size and first are bound, so the caller's SQL must contain no placeholders of its own.
	 * The extractor also sees the added rowno column.
	 */
	@Override
	public Object findList(ResultSetExtractor<Object> rse, String sql, int first, int size) {
		
		StringBuilder pagedSql = new StringBuilder();
		
		pagedSql.append("SELECT * FROM (SELECT tt.*, ROWNUM AS rowno ");
		pagedSql.append("FROM (").append(sql).append(") tt ");
		pagedSql.append("WHERE ROWNUM <= ?) table_alias ");
		pagedSql.append("WHERE table_alias.rowno >= ?");
		
		Object[] params = new Object[2];
		params[0] = size;
		params[1] = first;
		
		return this.getJdbcTemplate().query(pagedSql.toString(), params, rse);
	}

	/**
	 * The caller's params fill the first slots because its SQL sits before the paging
	 * placeholders, and size and first take the last two slots.
	 */
	@Override
	public Object findList(ResultSetExtractor<Object> rse, String sql, int first, int size,
			Object... params) {
		
		StringBuilder pagedSql = new StringBuilder();
		
		pagedSql.append("SELECT * FROM (SELECT tt.*, ROWNUM AS rowno ");
		pagedSql.append("FROM (").append(sql).append(") tt ");
		pagedSql.append("WHERE ROWNUM <= ?) table_alias ");
		pagedSql.append("WHERE table_alias.rowno >= ?");
		
		Object[] pagedParams = new Object[params.length+2];
		
		for (int i = 0; i < params.length; i++) {
			pagedParams[i] = params[i];
		}
		
		pagedParams[params.length] = size;
		pagedParams[params.length+1] = first;
		
		return this.getJdbcTemplate().query(pagedSql.toString(), pagedParams, rse);
	}

}
