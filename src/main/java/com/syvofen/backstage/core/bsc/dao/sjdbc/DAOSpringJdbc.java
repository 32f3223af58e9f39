/*
 * Builds SQL fragments for the DAO layer: the static appenders add SET assignments, sort items and
 * WHERE conditions to a caller-owned StringBuilder, writing "?" placeholders and adding bind
 * values to a list in the same order, so the list lines up with the placeholders. The caller
 * writes the SET, WHERE and ORDER BY keywords itself. relation turns each Where.C constant into
 * operator text. The instance only carries the injected JdbcTemplate and resolves table names
 * through AnnoTationUtil.
 */
package com.syvofen.backstage.core.bsc.dao.sjdbc;

import com.cars.omd.common.util.ValidateUtil;
import com.syvofen.backstage.core.AnnoTationUtil;
import com.syvofen.backstage.core.Sort;
import com.syvofen.backstage.core.Uset;
import com.syvofen.backstage.core.Where;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 内部方法存放模板
 */
public class DAOSpringJdbc {
	
	/**
	 * Filled by Spring field injection; the setter lets tests or manual wiring replace it.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	public JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	/**
	 * 追加set子句
	 * @param sql
	 * @param valList
	 * @param sets
	 */
	public static void appendUset(StringBuilder sql, List<Object> valList, Uset... sets){
		// Null or empty input leaves both sql and valList untouched.
		if(sets == null || sets.length == 0){
			return; 
		}
		for (int i = 0; i < sets.length; i++) {
			// Example: property "name", Eq, value "x" appends " name = ?" and adds "x" to valList.
			sql.append(" ").append(sets[i].getProperty()).append(relation(sets[i].getC())).append("?");
			if(i+1 < sets.length){
				sql.append(", ");
			}
			valList.add(sets[i].getValue());
		}
	}
	/**
	 * 追加sort
	 * @param sql
	 * @param sorts
	 */
	public static void appendSort(StringBuilder sql, Sort... sorts){
		if(sorts == null || sorts.length == 0) return; 
		for (int i = 0; i < sorts.length; i++) {
			// The direction from getS is appended as is, so sorts (a ASC, b DESC) give " a ASC,  b
			// DESC".
			sql.append(" ").append(sorts[i].getProperty()).append(" ").append(sorts[i].getS());
			if(i+1 < sorts.length){
				sql.append(", ");
			}
		}
	}
	/**
	 * 追加where条件
	 * @param sql
	 * @param valList
	 * @param wheres
	 */
	public static void appendWhere(StringBuilder sql, List<Object> valList, Where... wheres){
		if(wheres == null || wheres.length == 0) return; 
		List<Object> values=null;
		for (int i = 0; i < wheres.length; i++) {
			sql.append(" ");
			// In and NotIn are matched by enum name, and their value must be a List, or the cast
			// below fails.
			if(ValidateUtil.isEquals(Where.C.In.toString(), wheres[i].getC().toString()) || ValidateUtil.isEquals(Where.C.NotIn.toString(), wheres[i].getC().toString())){
				sql.append(wheres[i].getProperty()).append(relation(wheres[i].getC())).append("(");
				values =(List<Object>)wheres[i].getValue();
				if(values != null && values.size()>0){
					for (int j = 0; j < values.size(); j++) {
						if(j == 0){
							sql.append("?");
						} else {
							sql.append(", ?");
						}
						valList.add(values.get(j));
					}	
				} else {
					// An empty or null list becomes a subquery with no rows, so the SQL stays
					// valid: IN matches nothing and NOT IN matches every row.
					sql.append("SELECT NULL FROM DUAL WHERE 1 = 0");
				}
				sql.append(")");
			}else if(ValidateUtil.isEquals(Where.C.Between.toString(), wheres[i].getC().toString())) {
				// Two placeholders are written, so the list should hold exactly two values, e.g.
				// [1, 10] binds 1 then 10.
				sql.append(wheres[i].getProperty()).append(relation(wheres[i].getC())).append(" ? AND ?");
				values =(List<Object>)wheres[i].getValue();
				if(values != null && values.size()>0){
					for (int j = 0; j < values.size(); j++) {
						valList.add(values.get(j));
					}	
				}
			}else if(ValidateUtil.isEquals(Where.C.Null.toString(), wheres[i].getC().toString()) || ValidateUtil.isEquals(Where.C.NotNull.toString(), wheres[i].getC().toString())) {
				// IS NULL and IS NOT NULL bind no value.
				sql.append(wheres[i].getProperty()).append(relation(wheres[i].getC()));
			}else {
				sql.append(wheres[i].getProperty()).append(relation(wheres[i].getC())).append(" ?");
				valList.add(wheres[i].getValue());
			}
			// Lc links this condition to the next one, e.g. And gives " a = ? AND  b > ?". A null
			// Lc appends nothing, so every condition but the last needs an Lc.
			sql.append(" ").append(wheres[i].getLc() != null ? relation(wheres[i].getLc()) : "").append(" ");
		}
	}
	/**
	 * 转换relation，未列出的关系返回其名称本身
	 */
	public static String relation(Where.C c){
		// Constants not listed below fall back to their enum name.
		String result = c.toString();
		switch (c) {
		case Eq:
			result = " = ";
			break;
		case Ne:
			result = " != ";
			break;
		case Ge:
			result = " >= ";
			break;
		case Gt:
			result = " > ";
			break;
		case Le:
			result = " <= ";
			break;
		case Lt:
			result = " < ";
			break;
		case Like:
			result = " LIKE ";
			break;
		case And:
			result = " AND ";
			break;
		case Or:
			result = " OR ";
			break;
		case Between:
			result = " BETWEEN ";
			break;
		case In:
			result = " IN ";
			break;
		case NotIn:
			result = " NOT IN ";
			break;
		case Sql:
			result = " #SQL(##)SQL# ";
			break;
		case Null:
			result = " IS NULL ";
			break;
		case NotNull:
			result = " IS NOT NULL ";
			break;
		default:
			break;
		}
		return result;
	}
	
	/**
	 * 获取表名
	 */
	public String getTableName(Class<?> clazz) {
		return AnnoTationUtil.getTableName(clazz);
	}
}
