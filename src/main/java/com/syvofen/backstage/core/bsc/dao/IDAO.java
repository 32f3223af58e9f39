package com.syvofen.backstage.core.bsc.dao;

import com.syvofen.backstage.core.PO;
import com.syvofen.backstage.core.Sort;
import com.syvofen.backstage.core.Uset;
import com.syvofen.backstage.core.VO;
import com.syvofen.backstage.core.Where;

import java.util.List;

import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * Data access operations keyed by an entity class. Writes take a class bounded by PO, and reads
 * take a class bounded by VO. Overloads that take a String run that SQL directly, with positional
 * values. Where, Sort and Uset arrays carry conditions, ordering and assignments. A call that
 * passes no Where gets an empty array, not null. In the join overloads, clazz and joinClass share
 * the type parameter T, so both must be exactly Class<T>; a subclass literal such as Class<Sub>
 * does not fit. The ResultSetExtractor overloads take a ResultSetExtractor<Object>, so the caller
 * must cast the returned Object to whatever its extractor builds. Because several overloads differ
 * only in their leading arrays or ints, pass Sort[] and String[] explicitly. Otherwise a String in
 * the varargs position may pick the raw SQL form instead of the property form.
 */
public interface IDAO {
	/**
	 * 通过sql插入一条记录
	 * @param insertSql
	 * @param params
	 */
	public void insert(String insertSql, Object[] params);
	/**
	 * 插入一条记录
	 * @param clazz
	 * @param params 插入的值
	 */
	public void insert(Class<? extends PO> clazz, Object[] params) ;
	/**
	 * 插入指定字段value值
	 * @param clazz
	 * @param properties
	 * @param params
	 */
	public void insert(Class<? extends PO> clazz, String[] properties, Object[] params) ;
	/**
	 * 批量插入
	 * @param clazz
	 * @param paramsList
	 */
	public void insertBatch(Class<? extends PO> clazz, List<Object[]> paramsList) ;
	
	/**
	 * Batch form of the property-list insert. Each Object[] in paramsList is one row's values,
	 * given against the same properties array.
	 */
	public void insertBatch(Class<? extends PO> clazz, String[] properties, List<Object[]> paramsList);
	/**
	 * 删除相应的数据库记录
	 * @param clazz pojo类
	 * @param wheres 删除条件
	 */
	public int delete(Class<? extends PO> clazz, Where ...wheres) ;
	/**
	 * 自定义删除sql
	 * @param sql
	 * @param values
	 */
	public int delete(String sql, Object[] values);
	/**
	 * 根据id删除
	 * @param clazz
	 * @param id
	 */
	public int deleteById(Class<? extends PO> clazz,String id) ;
	/**
	 * 删除全部
	 * @param clazz
	 */
	public int deleteAll(Class<? extends PO> clazz) ;
	/**
	 * 修改方法
	 * @param clazz
	 * @param uvals
	 */
	public int update(Class<? extends PO> clazz, Uset ...uvals) ;
	/**
	 * 更新
	 * @param sql sql语句
	 * @param values 更新的值
	 */
	public int update(String sql,Object ...values);
	/**
	 * 修改方法
	 * @param clazz
	 * @param uvals
	 * @param wheres
	 */
	public int update(Class<? extends PO> clazz,Uset[] uvals, Where ...wheres) ;
	
	/**
	 * 批量更新
	 * @param clazz
	 * @param uSets
	 * @param uvalsList
	 */
	public int[] updateBatch(Class<? extends PO> clazz,Uset[] uSets, List<Object[]> uvalsList) ;
	
	/**
	 * @param clazz
	 * @param uSets
	 * @param conditions
	 * @param uvalsList
	 * @return
	 */
	public int[] updateBatch(Class<? extends PO> clazz,Uset[] uSets,Where[] conditions, List<Object[]> uvalsList);
	/**
	 * 获取实体对象
	 * @param clazz
	 * @param property 唯一确定的条件字段值
	 * @return
	 */
	public <T extends VO> T get(Class<T> clazz, Object property);
	/**
	 * 获取唯一
	 * @param clazz
	 * @param wheres 条件
	 */
	public <T extends VO> T getUnique(Class<T> clazz,Where ...wheres);
	/**
	 * 获取唯一
	 * @param clazz
	 * @param index 索引
	 * @param wheres 条件
	 */
	public <T extends VO> T getUnique(Class<T> clazz, int index, Where ...wheres);
	/**
	 * 获取唯一
	 * @param clazz
	 * @param sorts
	 * @param index
	 * @param wheres
	 * @return
	 */
	public <T extends VO> T getUnique(Class<T> clazz, Sort[] sorts, int index, Where ...wheres);
	/**
	 * 获取唯一
	 * @param clazz
	 * @param properties 指定字段
	 * @param wheres     查询条件
	 */
	public <T extends VO> T getUnique(Class<T> clazz, String[] properties, Where ...wheres);
	/**
	 * 获取唯一
	 * @param clazz
	 * @param properties 指定字段
	 * @param index      索引
	 * @param wheres     查询条件
	 */
	public <T extends VO> T getUnique(Class<T> clazz, String[] properties, int index, Where ...wheres);
	/**
	 * 获取唯一
	 * @param clazz
	 * @param properties 指定字段
	 * @param sorts 排序
	 * @param index 索引
	 * @param wheres 查询条件
	 */
	public <T extends VO> T getUnique(Class<T> clazz, String []properties,Sort[] sorts, int index, Where ...wheres);
	/**
	 * 判断dao中是否存在某条记录
	 * @param clazz
	 * @return
	 */
	public boolean exists(Class<? extends VO> clazz);
	/**
	 * 查询条件下是否存在记录
	 * @param clazz
	 * @param wheres 査询条件
	 * @return
	 */
	public boolean exists(Class<? extends VO> clazz,Where ...wheres);
	
	/**
	 * 查询sql语句是否存在记录
	 * @param sql: sql语句
	 * @param values：参数值
	 * @return
	 */
	public boolean exists(final String sql, final Object []values);
	/**
	 * 查询全部
	 * @param clazz
	 * @return
	 */
	public <T extends VO> List<T> findAll(Class<T> clazz);
	/**
	 * 查询全部并进行排序
	 * @param clazz
	 * @param sort
	 * @return
	 */
	public <T extends VO> List<T> findAll(Class<T> clazz,Sort ...sort);
	/**
	 * 得到某个pojo类在数据库中的总记录数
	 * @param bean
	 * @return
	 */
	public <T extends VO> int getCount(Class<T> bean);
	/**
	 * 获取满足查询条件的记录数
	 * @param bean pojo类
	 * @param wheres 复合查询条件
	 * @return 满足条件的记录数
	 */
	public <T extends VO> int getCount(Class<T> bean,Where ...wheres);
	/**
	 * 根据sql查询总数
	 * @param sql
	 * @param params
	 * @return
	 */
	public <T extends VO> int getCount(String sql, Object ...params);
	/**
	 * 获取指定字段的vo集合
	 * @param clazz
	 * @param properties
	 * @return
	 */
	public <T extends VO> List<T> findPropsList(Class<T> clazz, String ...properties);
	/**
	 * 获取指定字段的vo集合
	 * @param clazz
	 * @param properties
	 * @param wheres
	 * @return
	 */
	public <T extends VO> List<T> findPropsList(Class<T> clazz, String []properties, Where ...wheres);
	/**
	 * 获取指定字段的vo集合
	 * @param clazz
	 * @param properties
	 * @param sorts
	 * @return
	 */
	public <T extends VO> List<T> findPropsList(Class<T> clazz, String []properties, Sort[] sorts);
	
	/**
	 * 获取指定字段的vo集合
	 * @param clazz
	 * @param properties
	 * @param sorts
	 * @param wheres
	 * @return
	 */
	public <T extends VO> List<T> findPropsList(Class<T> clazz, String []properties, Sort[] sorts, Where ...wheres);
	
	/**
	 * 获取指定字段的vo集合
	 * @param clazz
	 * @param properties
	 * @param start
	 * @param pageSize
	 * @param wheres
	 * @return
	 */
	public <T extends VO> List<T> findPropsList(Class<T> clazz, String []properties,int start,int pageSize, Where ...wheres);
	/**
	 * @param clazz
	 * @param properties
	 * @param start
	 * @param pageSize
	 * @param sorts
	 * @param wheres
	 * @return
	 */
	public <T extends VO> List<T> findPropsList(Class<T> clazz, String []properties,int start,int pageSize, Sort[] sorts, Where ...wheres);
	/** 
	 * 查询数据
	 * @param clazz pojo类
	 * @param wheres 复合查询条件
	 * @return 满足条件的一组对象
	 */
	public <T extends VO> List<T> findList(Class<T> clazz,Where ...wheres);
	
	/**
	 * Same as findList(clazz, wheres), with ordering by sorts and no paging. Sorts is a plain
	 * array because the Where varargs must come last.
	 */
	public <T extends VO> List<T> findList(Class<T> clazz,Sort[] sorts, Where ...wheres);
	/**
	 * 带排序的分页查询
	 * @param clazz  pojo类
	 * @param start  起始位置
	 * @param pageSize 记录数
	 * @param sorts  排序
	 * @param wheres 复合查询条件
	 * @return 满足条件的一组对象
	 */
	public <T extends VO> List<T> findList(Class<T> clazz,int start,int pageSize,Sort[] sorts, Where... wheres);
	/**
	 * 查询数据
	 * @param clazz pojo类
	 * @param sql    直接写查询语句 参数为null或new Object[0]
	 * @param values 值
	 * @return 满足条件的一组对象
	 */
	public <T extends VO> List<T> findList(Class<T> clazz,String sql,Object ...values);
	/**
	 * 分页查询
	 * @param clazz pojo类
	 * @param sql    直接写查询语句 参数为null或new Object[0]
	 * @param start  起始位置
	 * @param pageSize 记录数
	 * @param values 值
	 * @return 满足条件的一组对象
	 */
	public <T extends VO> List<T> findList(Class<T> clazz,String sql,int start,int pageSize,Object ...values);
	/**
	 * 多表关联获取唯一对象
	 * @param  clazz      主表pojo类
	 * @param  joinClass  关联表pojo类
	 * @param  wheres     查询条件
	 * @return 按照指定条件返回一条记录
	 */
	public <T extends VO> T getUnique(Class<T> clazz,Class<T> joinClass,Where ...wheres);
	/**
	 * 多表关联获取唯一对象
	 * @param  clazz      主表pojo类
	 * @param  joinClass  关联表pojo类
	 * @param  index      索引值
	 * @param  wheres     查询条件
	 * @return 按照指定条件返回一条记录
	 */
	public <T extends VO> T getUnique(Class<T> clazz,Class<T> joinClass,int index,Where ...wheres);
	/**
	 * 多表关联获取唯一对象
	 * @param  clazz      主表pojo类
	 * @param  joinClass  关联表pojo类
	 * @param  sorts      排序
	 * @param  index      索引值
	 * @param  wheres     查询条件
	 * @return 按照指定条件返回一条记录
	 */
	public <T extends VO> T getUnique(Class<T> clazz, Class<T> joinClass, Sort[] sorts, int index, Where ...wheres);
	/**
	 * 多表关联获取唯一对象
	 * @param  clazz      主表pojo类
	 * @param  joinClass  关联表pojo类
	 * @param  properties 查询指定列
	 * @param  wheres     查询条件
	 * @return 按照指定条件返回一条记录
	 */
	public <T extends VO> T getUnique(Class<T> clazz, Class<T> joinClass, String[] properties, Where ...wheres);
	/**
	 * 多表关联获取唯一对象
	 * @param  clazz      主表pojo类
	 * @param  joinClass  关联表pojo类
	 * @param  properties 查询指定列
	 * @param  index      索引值
	 * @param  wheres     查询条件
	 * @return 按照指定条件返回一条记录
	 */
	public <T extends VO> T getUnique(Class<T> clazz, Class<T> joinClass, String[] properties, int index, Where ...wheres);
	/**
	 * 多表关联获取唯一对象
	 * @param  clazz      主表pojo类
	 * @param  joinClass  关联表pojo类
	 * @param  properties 查询指定列
	 * @param  sorts      排序
	 * @param  index      索引值
	 * @param  wheres     查询条件
	 * @return 按照指定条件返回一条记录
	 */
	public <T extends VO> T getUnique(Class<T> clazz, Class<T> joinClass, String[] properties, Sort[] sorts, int index, Where ...wheres);
	/**
	 * 多表关联获取所有记录
	 * @param  clazz      主表pojo类
	 * @param  joinClass  关联表pojo类
	 * @return 返回所有记录
	 */
	public <T extends VO> List<T> findAll(Class<T> clazz, Class<T> joinClass);
	/**
	 * 多表关联获取所有记录
	 * @param  clazz      主表pojo类
	 * @param  joinClass  关联表pojo类
	 * @param  sorts      排序
	 * @return 返回所有记录
	 */
	public <T extends VO> List<T> findAll(Class<T> clazz, Class<T> joinClass, Sort ...sorts);
	/**
	 * 多表关联获取指定几列记录
	 * @param  clazz      主表pojo类
	 * @param  joinClass  关联表pojo类
	 * @param  properties 获取指定列属性
	 * @return 返回指定列记录
	 */
	public <T extends VO> List<T> findPropsList(Class<T> clazz, Class<T> joinClass, String ...properties);
	/**
	 * 多表关联获取指定几列记录
	 * @param  clazz      主表pojo类
	 * @param  joinClass  关联表pojo类
	 * @param  properties 获取指定列属性
	 * @param  wheres     查询条件
	 * @return 返回指定列记录
	 */
	public <T extends VO> List<T> findPropsList(Class<T> clazz, Class<T> joinClass, String[] properties, Where ...wheres);
	/**
	 * 多表关联获取指定几列记录
	 * @param  clazz      主表pojo类
	 * @param  joinClass  关联表pojo类
	 * @param  properties 获取指定列属性
	 * @param  sorts      排序
	 * @return 返回指定列记录
	 */
	public <T extends VO> List<T> findPropsList(Class<T> clazz, Class<T> joinClass, String[] properties, Sort[] sorts);
	/**
	 * 多表关联获取指定几列记录
	 * @param  clazz      主表pojo类
	 * @param  joinClass  关联表pojo类
	 * @param  properties 获取指定列属性
	 * @param  sorts      排序
	 * @param  wheres     查询条件
	 * @return 返回指定列记录
	 */
	public <T extends VO> List<T> findPropsList(Class<T> clazz, Class<T> joinClass, String[] properties, Sort[] sorts, Where ...wheres);
	/**
	 * 多表关联获取指定几列记录
	 * @param  clazz      主表pojo类
	 * @param  joinClass  关联表pojo类
	 * @param  properties 获取指定列属性
	 * @param  start      起始页
	 * @param  pageSize   每页记录数
	 * @param  wheres     查询条件
	 * @return 返回指定列记录
	 */
	public <T extends VO> List<T> findPropsList(Class<T> clazz, Class<T> joinClass, String[] properties, int start,int pageSize, Where ...wheres);
	/**
	 * 多表关联获取指定几列记录
	 * @param  clazz      主表pojo类
	 * @param  joinClass  关联表pojo类
	 * @param  properties 获取指定列属性
	 * @param  start      起始页
	 * @param  pageSize   每页记录数
	 * @param  sorts      排序
	 * @param  wheres     查询条件
	 * @return 返回指定列记录
	 */
	public <T extends VO> List<T> findPropsList(Class<T> clazz, Class<T> joinClass, String[] properties, int start,int pageSize, Sort[] sorts, Where ...wheres);
	/**
	 * 多表关联获取记录
	 * @param clazz      主表pojo类
	 * @param joinClass  关联表pojo类
	 * @param wheres     查询条件
	 * @return 返回多表关联记录
	 */
	public <T extends VO> List<T> findList(Class<T> clazz, Class<T> joinClass, Where ...wheres);
	/**
	 * 多表关联获取记录
	 * @param clazz      主表pojo类
	 * @param joinClass  关联表pojo类
	 * @param sort       排序
	 * @param wheres     查询条件
	 * @return 返回多表关联记录
	 */
	public <T extends VO> List<T> findList(Class<T> clazz, Class<T> joinClass,Sort[] sort, Where... wheres);
	/**
	 * 分页查询
	 * @param clazz      主表pojo类
	 * @param joinClass  关联表pojo类
	 * @param start      起始页
	 * @param pageSize   每页记录数
	 * @param sort       排序
	 * @param wheres     查询条件
	 * @return 返回多表关联记录
	 */
	public <T extends VO> List<T> findList(Class<T> clazz, Class<T> joinClass, int start,int pageSize, Sort[] sort, Where... wheres);
	
	/**
	 * 查询返回的不确定类型
	 * @param extractor
	 * @param sql
	 */
	public Object findList(ResultSetExtractor<Object> extractor, String sql);
	/**
	 * 查询上与findList方法相同
	 * @param extractor
	 * @param sql
	 * @param params
	 * @return
	 */
	public Object findList(ResultSetExtractor<Object> extractor, String sql, Object ...params);
	/**
	 * 分页查询，返回类型由extractor决定
	 * @param extractor
	 * @param sql
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public Object findList(ResultSetExtractor<Object> extractor, String sql, int pageIndex, int pageSize);
	/**
	 * 带参数的分页查询，返回类型由extractor决定
	 * @param extractor
	 * @param sql
	 * @param pageIndex
	 * @param pageSize
	 * @param params
	 * @return
	 */
	public Object findList(ResultSetExtractor<Object> extractor, String sql, int pageIndex, int pageSize, Object ...params);
}
