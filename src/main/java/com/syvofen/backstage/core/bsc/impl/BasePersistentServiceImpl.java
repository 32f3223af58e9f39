/*
 * Abstract service base that offers insert, delete, update and query operations by passing each
 * call to a single IDAO held in the dao field, with the same arguments in the same order. Callers
 * name the target in one of two ways: a PO/VO class plus Uset, Where and Sort objects, or raw SQL
 * with positional params. Neither form is checked or changed here, so the handling of empty
 * arrays, nulls and paging values belongs to the DAO. The only shared state is the dao reference,
 * which Spring fills by type through @Autowired or a caller sets through setDao; every data method
 * dereferences it, so it must be set before the first such call. getTableName is the one operation
 * that does not use dao. Concrete subclasses can use the protected dao directly for calls these
 * wrappers do not cover.
 */
package com.syvofen.backstage.core.bsc.impl;

import com.syvofen.backstage.core.AnnoTationUtil;
import com.syvofen.backstage.core.PO;
import com.syvofen.backstage.core.Sort;
import com.syvofen.backstage.core.Uset;
import com.syvofen.backstage.core.VO;
import com.syvofen.backstage.core.Where;
import com.syvofen.backstage.core.bsc.IBasePersistentService;
import com.syvofen.backstage.core.bsc.dao.IDAO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * IBasePersistentService基本实现体
 */
public abstract class BasePersistentServiceImpl implements
		IBasePersistentService {

	/**
	 * Spring injects this by type when the bean is created; with the default required setting,
	 * startup fails if no matching IDAO bean exists.
	 */
	@Autowired
	protected IDAO dao;

	/**
	 * Returns the live reference, so the caller works with the same DAO this service uses.
	 */
	public IDAO getDao() {
		return dao;
	}

	/**
	 * Replaces the DAO for all later calls on this instance; setting null makes each forwarding
	 * method throw NullPointerException on its next call.
	 */
	public void setDao(IDAO dao) {
		this.dao = dao;
	}

	// *****************************************************************************************//
	// 增
	// *****************************************************************************************//

	/**
	 * @see IBasePersistentService#insert(String,Object[])
	 */
	public void insert(String sql, Object[] params) {
		// Raw-SQL form. Since nothing is returned, a caller learns of a failure only through an
		// exception from the DAO.
		dao.insert(sql, params);
	}

	/**
	 * @see IBasePersistentService#insert(Class,Object[])
	 */
	public void insert(Class<? extends PO> poc, Object[] params) {
		dao.insert(poc, params);
	}

	
	/**
	 * @see IBasePersistentService#insert(Class<? extends PO>, String[],Object[])
	 */
	public void insert(Class<? extends PO> poc,String[] propNames,Object[] params){
		// propNames and params travel as two separate arrays; this method does not check that
		// their lengths match.
		dao.insert(poc, propNames, params);
	}
	/**
	 * @see IBasePersistentService#insertBatch(Class<? extends PO>, List)
	 */
	public void insertBatch(Class<? extends PO> poc, List<Object[]> batchArgs) {
		// The list is forwarded as given, without copying or a size check, so an empty list still
		// reaches the DAO.
		dao.insertBatch(poc, batchArgs);
	}
	
	/**
	 * @see IBasePersistentService#insertBatch(Class<? extends PO>, String[], List)
	 */
	public void insertBatch(Class<? extends PO> poc,String[] propNames, List<Object[]> batchArgs) {
		// One propNames array accompanies the whole batchArgs list; per-entry names cannot be
		// passed through this method.
		dao.insertBatch(poc, propNames,batchArgs);

	}

	// *****************************************************************************************//
	// 删
	// *****************************************************************************************//

	/**
	 * @see IBasePersistentService#delete(Class,Where)
	 */
	public int delete(Class<? extends PO> poc, Where... factors) {
		// Varargs: delete(SomePo.class) with no conditions forwards a zero-length Where array, not
		// null.
		return dao.delete(poc, factors);
	}
	
	/**
	 * @see IBasePersistentService#delete(String,Object[])
	 */
	public int delete(String sql,Object[] params){
		// params is a plain array here, unlike update(String, Object...), so callers must build
		// new Object[]{...} themselves; the DAO's int comes back unchanged.
		return dao.delete(sql, params);
	}

	/**
	 * @see IBasePersistentService#deleteById(Class,String)
	 */
	public int deleteById(Class<? extends PO> poc, String id) {
		// The id is a String here while get takes an Object id; any conversion is left to the DAO.
		return dao.deleteById(poc, id);
	}

	/**
	 * @see IBasePersistentService#deleteAll(Class)
	 */
	public int deleteAll(Class<? extends PO> poc) {
		return dao.deleteAll(poc);
	}

	// *****************************************************************************************//
	// 改
	// *****************************************************************************************//

	/**
	 * @see IBasePersistentService#update(Class,Uset)
	 */
	public int update(Class<? extends PO> poc, Uset... sets) {
		return dao.update(poc, sets);
	}

	/**
	 * @see IBasePersistentService#update(String,Object[])
	 */
	public int update(String sql,Object ...params){
		// With varargs, update(sql, 3, "a") arrives as Object[]{3, "a"}, while a single Object[]
		// argument is passed through as that array rather than wrapped, per Java varargs rules.
		return dao.update(sql, params);
	}
	
	/**
	 * @see IBasePersistentService#update(Class,Uset[],Where...)
	 */
	public int update(Class<? extends PO> poc, Uset[] sets, Where... wheres) {
		// sets is a fixed array because Java allows only one varargs parameter, and it must be the
		// trailing Where....
		return dao.update(poc, sets, wheres);
	}

	/**
	 * @see IBasePersistentService#updateBatch(Class<? extends PO>, Uset[], List)
	 */
	public int[] updateBatch(Class<? extends PO> poc, Uset[] sets,
			List<Object[]> batchArgs) {
		// The DAO's int[] is returned unchanged; this layer neither sums nor inspects it.
		return dao.updateBatch(poc, sets, batchArgs);
	}
	
	/**
	 * @see IBasePersistentService#updateBatch(Class<? extends PO>, Uset[], Where[], List)
	 */
	public int[] updateBatch(Class<? extends PO> poc, Uset[] sets,
			Where[] wheres, List<Object[]> batchArgs) {
		return dao.updateBatch(poc, sets, wheres, batchArgs);

	}

	// *****************************************************************************************//
	// 查
	// *****************************************************************************************//

	/**
	 * @see IBasePersistentService#get(Class,Object)
	 */
	public <T extends VO> T get(Class<T> voc, Object id) {
		// id is typed Object, so any key type reaches the DAO as is; the result type T is fixed by
		// voc.
		return dao.get(voc, id);
	}

	/**
	 * @see IBasePersistentService#getUnique(Class, Where)
	 */
	public <T extends VO> T getUnique(Class<T> voc, Where... wheres) {
		return dao.getUnique(voc, wheres);
	}
	
	/**
	 * @see IBasePersistentService#getUnique(Class, int, Where)
	 */
	public <T extends VO> T getUnique(Class<T> voc, int first, Where... wheres) {
		// first is forwarded next to the conditions; how it selects the row is decided by the DAO.
		return dao.getUnique(voc, first, wheres);
	}

	/**
	 * @see IBasePersistentService#getUnique(Class,Sort[],int,Where )
	 */
	public <T extends VO> T getUnique(Class<T> voc, Sort[] sorts, int first,
			Where... wheres) {
		// Sort[] comes before first and the varargs conditions, so sort order and first are fixed
		// by position.
		return dao.getUnique(voc, sorts, first, wheres);
	}
	
	/**
	 * @see IBasePersistentService#getUnique(Class, String[], Where...)
	 */
	public <T extends VO> T getUnique(Class<T> voc, String[] propNames,Where ... wheres) {
		return dao.getUnique(voc,propNames, wheres);
	}
	
	/**
	 * @see IBasePersistentService#getUnique(Class, String[], int, Where...)
	 */
	public <T extends VO> T getUnique(Class<T> voc,String[] propNames, int first,Where... wheres) {
		return dao.getUnique(voc, propNames,first, wheres);

	}

	/**
	 * @see IBasePersistentService#getUnique(Class,String[],Sort[],int,Where...)
	 */
	public <T extends VO> T getUnique(Class<T> voc, String[] propNames, Sort[] sorts, int first,
			Where... wheres) {
		return dao.getUnique(voc, propNames, sorts, first, wheres);
	}

	/**
	 * @see IBasePersistentService#exists(Class)
	 */
	public boolean exists(Class<? extends VO> voc) {
		// exists(X.class) binds here rather than to exists(Class, Where...), because Java tries
		// overloads without varargs first.
		return dao.exists(voc);
	}

	/**
	 * @see IBasePersistentService#exists(Class,Where)
	 */
	public boolean exists(Class<? extends VO> voc, Where... wheres) {
		return dao.exists(voc, wheres);
	}
	
	
	/**
	 * @see IBasePersistentService#exists(String , Object[] )
	 */
	public boolean exists(String sql,Object[] params){
		// The raw-SQL check takes params as a plain array, not varargs.
		return dao.exists(sql, params);
	}

	/**
	 * @see IBasePersistentService#findAll(Class)
	 */
	public <T extends VO> List<T> findAll(Class<T> voc) {
		// findAll(X.class) binds here, not to findAll(Class, Sort...), by the same rule that
		// non-varargs overloads are tried first.
		return dao.findAll(voc);
	}

	/**
	 * @see IBasePersistentService#findAll(Class,Sort[])
	 */
	public <T extends VO> List<T> findAll(Class<T> voc, Sort... sorts) {
		return dao.findAll(voc, sorts);
	}

	/**
	 * @see IBasePersistentService#getCount(Class)
	 */
	public <T extends VO> int getCount(Class<T> voc) {
		// getCount(X.class) with no conditions binds here rather than to the Where... overload.
		return dao.getCount(voc);
	}

	/**
	 * @see IBasePersistentService#getCount(Class,Where)
	 */
	public <T extends VO> int getCount(Class<T> voc, Where... wheres) {
		return dao.getCount(voc, wheres);
	}
	/**
	 * @see IBasePersistentService#getCount(String, Object...)
	 */
	public <T extends VO> int getCount(String sql,Object ... params){
		// getCount(sql) with no params forwards a zero-length Object[].
		return dao.getCount(sql, params);
	}

	/**
	 * @see IBasePersistentService#findPropsList(Class, String[])
	 */
	public <T extends VO> List<T> findPropsList(Class<T> voc, String... propNames) {
		// findPropsList(voc, "a", "b") packs the names into String[]{"a", "b"}; an existing
		// String[] as the only extra argument also binds here, in Java's first overload phase,
		// before the (Class, String[], Where...) form.
		return dao.findPropsList(voc, propNames);
	}

	/**
	 * @see IBasePersistentService#findPropsList(Class, String[],Where...)
	 */
	public <T extends VO> List<T> findPropsList(Class<T> voc, String[] propNames,
			Where... wheres) {
		return dao.findPropsList(voc, propNames, wheres);
	}

	/**
	 * @see IBasePersistentService#findPropsList(Class,String[],Sort[])
	 */
	public <T extends VO> List<T> findPropsList(Class<T> voc, String[] propNames,
			Sort[] sorts) {
		// Passing an explicit Sort[] as the third argument selects this overload over the Where...
		// form.
		return dao.findPropsList(voc, propNames, sorts);
	}

	/**
	 * @see IBasePersistentService#findPropsList(Class,String[],Sort[],Where...)
	 */
	public <T extends VO> List<T> findPropsList(Class<T> voc, String[] propNames,
			Sort[] sorts, Where... wheres) {
		return dao.findPropsList(voc, propNames, sorts, wheres);
	}

	/**
	 * @see IBasePersistentService#findPropsList(Class,String[],int,int,Where...)
	 */
	public <T extends VO> List<T> findPropsList(Class<T> voc, String[] propNames,
			int first, int size, Where... wheres) {
		// first and size are forwarded as given; negative or zero values are not rejected here.
		return dao.findPropsList(voc, propNames, first, size,wheres);
	}
	
	/**
	 * @see IBasePersistentService#findPropsList(Class<T>, String[], int, int, Sort[], Where...)
	 */
	public <T extends VO> List<T> findPropsList(Class<T> voc, String[] propNames,
			int first, int size, Sort[] sorts, Where... wheres) {
		return dao.findPropsList(voc, propNames, first, size, sorts, wheres);
	}

	/**
	 * @see IBasePersistentService#findList(Class,Where...)
	 */
	public <T extends VO> List<T> findList(Class<T> voc, Where... wheres) {
		// findList(X.class) with no conditions forwards an empty Where array.
		return dao.findList(voc, wheres);
	}

	/**
	 * @see IBasePersistentService#findList(Class, Sort[], Where...)
	 */
	public <T extends VO> List<T> findList(Class<T> voc, Sort[] sorts,
			Where... wheres) {
		return dao.findList(voc, sorts, wheres);
	}

	/**
	 * @see IBasePersistentService#findList(Class, int, int, Sort[], Where...)
	 */
	public <T extends VO> List<T> findList(Class<T> voc, int first, int size,
			Sort[] sorts, Where... wheres) {
		return dao.findList(voc, first, size,sorts, wheres);
	}
	
	/**
	 * @see IBasePersistentService#findList(Class, String, Object...)
	 */
	public <T extends VO> List<T> findList(Class<T> voc,String sql,Object ... params){
		// A String second argument cannot match Where or Sort[], so findList(voc, "select ...",
		// args) always lands on one of the SQL overloads.
		return dao.findList(voc, sql, params);
	}
	
	/**
	 * @see IBasePersistentService#findList(Class<T>, String, int, int, Object...)
	 */
	public <T extends VO> List<T> findList(Class<T> voc,String sql,int first,int size,Object ...  params) {
		// The paging ints sit between sql and the varargs params, so findList(voc, sql, 0, 20,
		// "x") forwards params as {"x"}.
		return dao.findList(voc, sql, first, size,params);
	}
	
	
	/**
	 * @see IBasePersistentService#getUnique(Class<T>, Class<T>, Where...)
	 */
	public <T extends VO> T getUnique(Class<T> voc,Class<T> returnVoc,Where ... wheres){
		// Because Class<T> is invariant, voc and returnVoc must have the same static type, for
		// example both Class<UserVO>; two different VO classes will not compile without a cast.
		return dao.getUnique(voc, returnVoc, wheres);

	}
	
	/**
	 * @see IBasePersistentService#getUnique(Class<T>, Class<T>, int, Where...)
	 */
	public <T extends VO> T getUnique(Class<T> voc,Class<T> returnVoc,int first,Where... wheres){
		return dao.getUnique(voc, returnVoc, first, wheres);

	}
	
	/**
	 * @see IBasePersistentService#getUnique(Class<T>, Class<T> ,Sort[], int, Where...)
	 */
	public <T extends VO> T getUnique(Class<T> voc,Class<T> returnVoc,Sort[] sorts,int first,Where... wheres){
		return dao.getUnique(voc, returnVoc, sorts, first, wheres);

	}
	
	/**
	 * @see IBasePersistentService#getUnique(Class<T>, Class<T> ,String[], Where...)
	 */
	public <T extends VO> T getUnique(Class<T> voc,Class<T> returnVoc,String[] propNames,Where ... wheres) {
		return dao.getUnique(voc, returnVoc, propNames, wheres);
	}
	
	/**
	 * @see IBasePersistentService#getUnique(Class<T>, Class<T> , String[], int, Where...)
	 */
	public <T extends VO> T getUnique(Class<T> voc,Class<T> returnVoc,String[] propNames,int first,Where ... wheres) {
		return dao.getUnique(voc, returnVoc, propNames, first, wheres);
	}

	/**
	 * @see IBasePersistentService#getUnique(Class<T>, Class<T> , String[] , Sort[] , int, Where...)
	 */
	public <T extends VO> T getUnique(Class<T> voc,Class<T> returnVoc,String[] propNames,Sort[] sorts,int first,Where ... wheres) {
		return dao.getUnique(voc, returnVoc, propNames, sorts, first, wheres);
	}

	/**
	 * @see IBasePersistentService#findAll(Class<T>, Class<T>)
	 */
	public <T extends VO> List<T> findAll(Class<T> voc,Class<T> returnVoc) {
		// findAll(voc, returnVoc) binds here rather than to the Sort... overload, since
		// fixed-arity overloads are tried first.
		return dao.findAll(voc, returnVoc);
	}
	
	/**
	 * @see IBasePersistentService#findAll(Class<T>, Class<T> ,Sort...)
	 */
	public <T extends VO> List<T> findAll(Class<T> voc,Class<T> returnVoc,Sort... sorts) {
		return dao.findAll(voc, returnVoc,sorts);
	}
		
	/**
	 * @see IBasePersistentService#findPropsList(Class<T>, Class<T> , String[])
	 */
	public <T extends VO> List<T> findPropsList(Class<T> voc,Class<T> returnVoc,String... propNames) {
		return dao.findPropsList(voc, returnVoc, propNames);
	}
	
	/**
	 * @see IBasePersistentService#findPropsList(Class<T>, Class<T> , String[] , Where...)
	 */
	public <T extends VO> List<T> findPropsList(Class<T> voc,Class<T> returnVoc,String[] propNames,Where... wheres) {
		return dao.findPropsList(voc, returnVoc,propNames,wheres);
	}
	
	/**
	 * @see IBasePersistentService#findPropsList(Class<T>, Class<T>,String[], Sort[])
	 */
	public <T extends VO> List<T> findPropsList(Class<T> voc,Class<T> returnVoc,String[] propNames,Sort[] sorts) {
		return dao.findPropsList(voc, returnVoc, propNames, sorts);
	}
	
	/**
	 * @see IBasePersistentService#findPropsList(Class<T>, Class<T>,String[], Sort[], Where...)
	 */
	public <T extends VO> List<T> findPropsList(Class<T> voc,Class<T> returnVoc,String[] propNames,Sort[] sorts,Where... wheres) {
		// All query settings (property names, sorts, conditions) pass to the DAO together with
		// returnVoc in a single call.
		return dao.findPropsList(voc, returnVoc, propNames, sorts, wheres);
	}

	/**
	 * @see IBasePersistentService#findPropsList(Class<T>, Class<T>,String[], int, int, Where...)
	 */
	public <T extends VO> List<T> findPropsList(Class<T> voc,Class<T> returnVoc,String[] propNames,int first,int size,Where... wheres) {
		return dao.findPropsList(voc, returnVoc, propNames, first, size, wheres);
	}
	
	/**
	 * @see IBasePersistentService#findPropsList(Class<T>, Class<T>, String[], int, int , Sort[], Where...)
	 */
	public <T extends VO> List<T> findPropsList(Class<T> voc,Class<T> returnVoc,String[] propNames,int first,int size,Sort[] sorts,Where... wheres) {
		return dao.findPropsList(voc, returnVoc, propNames, first, size, sorts, wheres);
	}

	/**
	 * @see IBasePersistentService#findList(Class<T>, Class<T>, Where...)
	 */
	public <T extends VO> List<T> findList(Class<T> voc,Class<T> returnVoc,Where... wheres) {
		// The second argument is a Class, so this cannot be confused with findList(Class,
		// Where...).
		return dao.findList(voc, returnVoc, wheres);
	}

	/**
	 * @see IBasePersistentService#findList(Class<T>, Class<T>, Sort[], Where...)
	 */
	public <T extends VO> List<T> findList(Class<T> voc,Class<T> returnVoc,Sort[] sorts,Where... wheres) {
		return dao.findList(voc, returnVoc,sorts,wheres);
	}

	/**
	 * @see IBasePersistentService#findList(Class<T>, Class<T>, int, int, Sort[], Where...)
	 */
	public <T extends VO> List<T> findList(Class<T> voc,Class<T> returnVoc,int first,int size,Sort[] sorts,Where... wheres) {
		// Most complete returnVoc query; the argument order is first, size, sorts, wheres, the
		// same order as findList(Class, int, int, Sort[], Where...).
		return dao.findList(voc, returnVoc, first, size, sorts, wheres);
	}

	// *****************************************************************************************//
	// 工具
	// *****************************************************************************************//

	/**
	 * @see IBasePersistentService#getTableName(Class)
	 */
	public String getTableName(Class<?> cls) {
		// Reads the name from annotations on cls through AnnoTationUtil, so it works even before
		// dao is set and accepts any class, not only PO or VO.
		return AnnoTationUtil.getTableName(cls);
	}
	
	/**
	 * 执行ResultSetExtractor接口定义的处理方法
	 * @see IBasePersistentService#findList(ResultSetExtractor<Object>,String)
	 */
	public Object findList(ResultSetExtractor<Object> rse, String sql) {
		// The extractor's result comes back as a bare Object; callers cast it to whatever their
		// extractor builds.
		return dao.findList(rse, sql);
	}
	
	/**
	 * 执行ResultSetExtractor接口定义的处理方法
	 * @see IBasePersistentService#findList(ResultSetExtractor<Object>,String,Object...)
	 */
	public Object findList(ResultSetExtractor<Object> rse, String sql,Object ...params) {
		// findList(rse, sql) with no params binds to the two-argument overload above, not to this
		// varargs one.
		return dao.findList(rse, sql,params);
	}



	/**
	 * 执行ResultSetExtractor接口定义的处理方法
	 * @see IBasePersistentService#findList(ResultSetExtractor<Object>,String,int,int)
	 */
	public Object findList(ResultSetExtractor<Object> rse, String sql, int first, int size) {
		// findList(rse, sql, 0, 10) binds here in Java's first overload phase, so the two ints are
		// treated as paging rather than as SQL params.
		return dao.findList(rse, sql,first,size);
	}
	
	/**
	 * 执行ResultSetExtractor接口定义的处理方法
	 * @see IBasePersistentService#findList(ResultSetExtractor<Object>,String,int,int,Object...)
	 */
	public Object findList(ResultSetExtractor<Object> rse, String sql, int first, int size,Object ... params) {
		// Params follow the paging ints; findList(rse, sql, 0, 10, "x") lands here with params
		// {"x"}.
		return dao.findList(rse, sql,first,size,params);
	}

}
