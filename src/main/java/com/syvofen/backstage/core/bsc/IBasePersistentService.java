/*
 * Declares the persistence contract. Writes (insert, delete, update and their batch forms) take a
 * PO subclass, and reads take a VO subclass. Raw SQL strings with bound arguments are accepted
 * alongside these. Filter conditions come in as Where terms, orderings as Sort terms, update
 * assignments as Uset terms, and paging as start and limit ints. Most read methods also have an
 * overload that takes a second joinVOClass of the same type T. Service, which this interface
 * extends, declares no methods.
 */
package com.syvofen.backstage.core.bsc;

import com.syvofen.backstage.core.PO;
import com.syvofen.backstage.core.Sort;
import com.syvofen.backstage.core.Uset;
import com.syvofen.backstage.core.VO;
import com.syvofen.backstage.core.Where;

import java.util.List;

import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * Service is empty, so a Service-typed reference must be cast to this interface to reach these
 * operations.
 */
public interface IBasePersistentService extends Service {

	/**
	 * Raw SQL arguments here are an array, not varargs. Unlike update(String, Object...), callers
	 * must wrap values in new Object[]{...}.
	 */
	void insert(String sql, Object[] args);

	/**
	 * Takes values with no column list; the column set is left to the implementation.
	 */
	void insert(Class<? extends PO> poClass, Object[] args);

	/**
	 * Adds an explicit array of column names next to the values.
	 */
	void insert(Class<? extends PO> poClass, String[] cols, Object[] args);
	
	/**
	 * Each element of the list is one Object[] row. The final modifiers on these interface
	 * parameters have no effect on callers.
	 */
	void insertBatch(final Class<? extends PO> poClass, final List<Object[]> args) ;
	
	void insertBatch(final Class<? extends PO> poClass,final String[] cols, final List<Object[]> args);

	/**
	 * When no Where is passed, wheres arrives as a zero-length array, not null.
	 */
	int delete(Class<? extends PO> poClass, Where... wheres);

	/**
	 * delete and exists take raw SQL arguments as Object[], while update and getCount take
	 * Object..., so calls to them are written differently.
	 */
	int delete(String sql, Object[] args);

	/**
	 * The id is typed String here, while get accepts an Object id.
	 */
	int deleteById(Class<? extends PO> poClass, String id);

	int deleteAll(Class<? extends PO> poClass);

	/**
	 * Because usets is the varargs parameter, no Where can be passed here; filtering needs the
	 * overload that takes Uset[] and Where....
	 */
	int update(Class<? extends PO> poClass, Uset... usets);

	/**
	 * When nothing follows the SQL string, args is an empty array.
	 */
	int update(String sql, Object... args);

	/**
	 * The set terms go in an explicit Uset[] so the trailing Where varargs can carry the filter.
	 */
	int update(Class<? extends PO> poClass, Uset[] usets, Where... wheres);

	/**
	 * The batch update returns an int[], and each list entry is one Object[] argument row.
	 */
	int[] updateBatch(Class<? extends PO> poClass, Uset[] usets, List<Object[]> args);

	int[] updateBatch(Class<? extends PO> poClass, Uset[] usets, Where[] wheres, List<Object[]> args);

	<T extends VO> T get(Class<T> voClass, Object id);

	<T extends VO> T getUnique(Class<T> voClass, Where... wheres);

	<T extends VO> T getUnique(Class<T> voClass, int start, Where... wheres);

	<T extends VO> T getUnique(Class<T> voClass, Sort[] sort, int start, Where... wheres);

	<T extends VO> T getUnique(Class<T> voClass, String[] props, Where... wheres);

	<T extends VO> T getUnique(Class<T> voClass, String[] props, int start, Where... wheres);
	
	<T extends VO> T getUnique(Class<T> voClass, String[] props, Sort[] sort, int start, Where... wheres);

	/**
	 * Like the reads, exists takes a VO class rather than a PO class.
	 */
	boolean exists(Class<? extends VO> voClass);

	boolean exists(Class<? extends VO> voClass, Where... wheres);

	boolean exists(String sql, Object[] args);
	
	<T extends VO> List<T> findAll(Class<T> voClass);

	<T extends VO> List<T> findAll(Class<T> voClass, Sort... orderbys);

	<T extends VO> int getCount(Class<T> voClass);

	<T extends VO> int getCount(Class<T> voClass, Where... wheres);

	<T extends VO> int getCount(String sql, Object... args);

	<T extends VO> List<T> findPropsList(Class<T> voClass, String... prop);
	
	<T extends VO> List<T> findPropsList(Class<T> voClass, String[] props, Where... wheres);
	
	<T extends VO> List<T> findPropsList(Class<T> voClass, String[] props, Sort[] sort);
	
	<T extends VO> List<T> findPropsList(Class<T> voClass, String[] props, Sort[] sort, Where... wheres);
	
	<T extends VO> List<T> findPropsList(Class<T> voClass, String[] props,int start, int limit, Where... wheres);

	<T extends VO> List<T> findPropsList(Class<T> voClass, String[] props, int start, int limit, Sort[] sort,Where... wheres);

	<T extends VO> List<T> findList(Class<T> voClass, Where... wheres);

	<T extends VO> List<T> findList(Class<T> voClass, Sort[] sort,Where... wheres);

	<T extends VO> List<T> findList(Class<T> voClass, int start, int limit, Sort[] sort, Where... wheres);

	<T extends VO> List<T> findList(Class<T> voClass, String sql, Object... args);

	<T extends VO> List<T> findList(Class<T> voClass, String sql, int start, int limit, Object... args);

	<T extends VO> T getUnique(Class<T> voClass, Class<T> joinVOClass, Where... wheres);

	<T extends VO> T getUnique(Class<T> voClass, Class<T> joinVOClass, int start, Where... wheres);

	<T extends VO> T getUnique(Class<T> voClass, Class<T> joinVOClass, Sort[] sort, int start, Where... wheres);

	<T extends VO> T getUnique(Class<T> voClass, Class<T> joinVOClass, String[] props, Where... wheres);

	<T extends VO> T getUnique(Class<T> voClass, Class<T> joinVOClass, String[] props, int start, Where... wheres);

	<T extends VO> T getUnique(Class<T> voClass, Class<T> joinVOClass, String[] props, Sort[] sort, int start, Where... wheres);

	<T extends VO> List<T> findAll(Class<T> voClass, Class<T> joinVOClass);

	<T extends VO> List<T> findAll(Class<T> voClass, Class<T> joinVOClass, Sort... orderbys);

	<T extends VO> List<T> findPropsList(Class<T> voClass, Class<T> joinVOClass, String... prop);
	
	<T extends VO> List<T> findPropsList(Class<T> voClass, Class<T> joinVOClass, String[] props, Where... wheres);
	
	<T extends VO> List<T> findPropsList(Class<T> voClass, Class<T> joinVOClass, String[] props, Sort[] sort);
	
	<T extends VO> List<T> findPropsList(Class<T> voClass, Class<T> joinVOClass, String[] props, Sort[] sort, Where... wheres);

	<T extends VO> List<T> findPropsList(Class<T> voClass, Class<T> joinVOClass, String[] props, int start, int limit, Where... wheres);

	<T extends VO> List<T> findPropsList(Class<T> voClass, Class<T> joinVOClass, String[] props, int start, int limit, Sort[] sort,Where... wheres);

	<T extends VO> List<T> findList(Class<T> voClass, Class<T> joinVOClass, Where... wheres);

	<T extends VO> List<T> findList(Class<T> voClass, Class<T> joinVOClass, Sort[] sort, Where... wheres);

	<T extends VO> List<T> findList(Class<T> voClass, Class<T> joinVOClass, int start, int limit, Sort[] sort, Where... wheres);
	
	/**
	 * Has the same signature as the static AnnoTationUtil.getTableName, which reads the MyTable
	 * annotation.
	 */
	String getTableName(Class<?> clazz);
	
	/**
	 * The caller's ResultSetExtractor<Object> turns the Spring JDBC ResultSet into an Object,
	 * which matches this untyped return type.
	 */
	Object findList(ResultSetExtractor<Object> extractor,String sql);
	/**
	 * A two-argument call findList(extractor, sql) resolves to the fixed-arity form above, because
	 * Java tries non-varargs overloads first.
	 */
	Object findList(ResultSetExtractor<Object> extractor,String sql,Object... args);
	
	/**
	 * A call such as findList(e, sql, 0, 10) resolves here, not to the varargs overloads, so 0 and
	 * 10 become start and limit.
	 */
	Object findList(ResultSetExtractor<Object> extractor,String sql,int start, int limit);
	
	/**
	 * Two trailing ints with nothing after them bind to the form above. A call only reaches this
	 * one with at least one more argument, for example findList(e, sql, 5, 10, id), which gives
	 * start 5 and limit 10.
	 */
	Object findList(ResultSetExtractor<Object> extractor,String sql,int start, int limit,Object... args);
}
