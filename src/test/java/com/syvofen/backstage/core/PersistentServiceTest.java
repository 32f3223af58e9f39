/*
 * Runs each persistence operation of UserService against a real table and checks the resulting
 * rows by their string form. start builds the Spring context once, takes the service and its
 * JdbcTemplate, and creates T_USER. Before every test, rows wipes the table and inserts ann 31,
 * bob 25 and cy 40 with IDs 1 to 3, so each test starts from the same three rows. Results are
 * compared through UserVO.toString ("id name age") or NameVO.toString, and table, by and find give
 * fixed-order reads and one-key sorts. stop drops the table and closes the context after all
 * tests.
 */
package com.syvofen.backstage.core;

import static com.syvofen.backstage.core.Sort.S.ASC;
import static com.syvofen.backstage.core.Sort.S.DESC;
import static com.syvofen.backstage.core.Where.C.*;
import static org.junit.Assert.*;

import com.syvofen.backstage.example.Example;
import com.syvofen.backstage.example.Example.UserPO;
import com.syvofen.backstage.example.Example.UserService;
import com.syvofen.backstage.example.Example.UserVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * The jobs of the library, each called on the example's service in the example's Spring context.
 */
public class PersistentServiceTest {

	/** Another VO class that reads are mapped into: it shows as the name alone. */
	public static class NameVO extends VO {

		/**
		 * The only property, so rows mapped into NameVO carry and print the NAME column alone.
		 */
		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/** Raw, as a caller passes two different VO classes to the forms that take Class<T> twice. */
	@SuppressWarnings("rawtypes")
	private static final Class USERS = UserVO.class, NAMES = NameVO.class;

	/**
	 * Built once for the class and shared by every test; the service and JdbcTemplate below both
	 * come from it.
	 */
	private static AnnotationConfigApplicationContext context;

	private static UserService users;

	/**
	 * Sets up and reads rows directly, bypassing the service, so the expected state does not
	 * depend on the code under test.
	 */
	private static JdbcTemplate jdbc;

	/**
	 * Runs once before all tests; the table must exist before rows() runs for the first test.
	 */
	@BeforeClass
	public static void start() {
		context = new AnnotationConfigApplicationContext(Example.class);
		users = context.getBean(UserService.class);
		jdbc = context.getBean(JdbcTemplate.class);
		jdbc.execute(Example.CREATE_TABLE);
	}

	@AfterClass
	public static void stop() {
		// The H2 URL keeps the database alive after its connections close (DB_CLOSE_DELAY=-1), so
		// the table is dropped first; otherwise a second CREATE_TABLE in the same JVM would meet
		// the existing table.
		jdbc.execute("DROP TABLE T_USER");
		context.close();
	}

	@Before
	public void rows() {
		// Clears whatever earlier tests left, so every test sees exactly these three rows; a test
		// may also call rows() itself to reseed.
		jdbc.update("DELETE FROM T_USER");
		jdbc.batchUpdate("INSERT INTO T_USER VALUES (?, ?, ?)", Arrays.asList(new Object[] { "1", "ann", 31 },
				new Object[] { "2", "bob", 25 }, new Object[] { "3", "cy", 40 }));
	}

	private static String table() {
		// Reads with plain JDBC ordered by ID, so the string shows stored state independent of the
		// service's read order; after seeding it yields "[1 ann 31, 2 bob 25, 3 cy 40]".
		return jdbc.query("SELECT * FROM T_USER ORDER BY ID", new BeanPropertyRowMapper<UserVO>(UserVO.class)).toString();
	}

	/**
	 * Wraps one key and direction in the Sort array that the sorted reads take.
	 */
	private static Sort[] by(String property, Sort.S s) {
		return new Sort[] { Sort.create(property, s) };
	}

	private static String find(Where... wheres) {
		// Sorting by ID fixes the order, so only the conditions decide which rows appear.
		return users.findList(UserVO.class, by("ID", ASC), wheres).toString();
	}

	@Test
	public void insertsOneRowBySqlAllColumnsAndNamedColumns() {
		// Three forms: raw SQL with parameters, all columns of the PO's table in order, and named
		// columns only, which leaves fay's AGE null.
		users.insert("INSERT INTO T_USER VALUES (?, ?, ?)", new Object[] { "4", "dee", 50 });
		users.insert(UserPO.class, new Object[] { "5", "eve", 22 });
		users.insert(UserPO.class, new String[] { "ID", "NAME" }, new Object[] { "6", "fay" });
		assertEquals("[1 ann 31, 2 bob 25, 3 cy 40, 4 dee 50, 5 eve 22, 6 fay null]", table());
	}

	@Test
	public void insertsBatchAllColumnsAndNamedColumns() {
		// Each Object[] is one row; the named-column batch leaves AGE null for fay and gus.
		users.insertBatch(UserPO.class, Arrays.asList(new Object[] { "4", "dee", 50 }, new Object[] { "5", "eve", 22 }));
		users.insertBatch(UserPO.class, new String[] { "ID", "NAME" },
				Arrays.asList(new Object[] { "6", "fay" }, new Object[] { "7", "gus" }));
		assertEquals("[1 ann 31, 2 bob 25, 3 cy 40, 4 dee 50, 5 eve 22, 6 fay null, 7 gus null]", table());
	}

	@Test
	public void deletesByConditionsBySqlByIdAndAll() {
		// Only cy is older than 35, so one row goes; then ann goes by SQL, and ID 9 matches
		// nothing and returns 0, leaving bob.
		assertEquals(1, users.delete(UserPO.class, Where.create("AGE", Gt, 35)));
		assertEquals(1, users.delete("DELETE FROM T_USER WHERE NAME = ?", new Object[] { "ann" }));
		assertEquals(0, users.deleteById(UserPO.class, "9"));
		assertEquals("[2 bob 25]", table());
		assertEquals(1, users.deleteById(UserPO.class, "2"));
		assertEquals("[]", table());
		// Reseeds the three rows so that deleteAll's count of 3 shows it removes every row.
		rows();
		assertEquals(3, users.deleteAll(UserPO.class));
		assertEquals("[]", table());
	}

	@Test
	public void updatesAllRowsBySqlAndWithConditions() {
		// With no condition the Uset applies to all three rows; the third call names the operator
		// by the string "Eq" instead of the enum.
		assertEquals(3, users.update(UserPO.class, Uset.create("AGE", Eq, 20)));
		assertEquals(1, users.update("UPDATE T_USER SET NAME = ? WHERE ID = ?", "bo", "2"));
		assertEquals(1, users.update(UserPO.class, new Uset[] { Uset.create("AGE", "Eq", 33) }, Where.create("ID", Eq, "3")));
		assertEquals("[1 ann 20, 2 bo 20, 3 cy 33]", table());
	}

	@Test
	public void updatesInBatchWithoutAndWithConditions() {
		// The null value is only a slot that each Object[] in the batch list fills.
		Uset[] age = { Uset.create("AGE", Eq, null) };
		// One parameter set whose update touched all three rows gives the single count 3.
		assertArrayEquals(new int[] { 3 }, users.updateBatch(UserPO.class, age, Arrays.asList(new Object[][] { { 50 } })));
		assertEquals("[1 ann 50, 2 bob 50, 3 cy 50]", table());
		// Parameters fill the Uset values first and then the Where values: {7, "1"} sets AGE 7
		// where ID is 1, giving one count per set.
		assertArrayEquals(new int[] { 1, 1 }, users.updateBatch(UserPO.class, age, new Where[] { Where.create("ID", Eq, null) },
				Arrays.asList(new Object[] { 7, "1" }, new Object[] { 8, "3" })));
		assertEquals("[1 ann 7, 2 bob 50, 3 cy 8]", table());
	}

	@Test
	public void getsOneRowByIdUniqueAndNthByRownum() {
		// A condition every seeded row meets, used where a form needs at least one Where.
		Where aged = Where.create("AGE", NotNull, null);
		String[] name = { "NAME" };
		assertEquals("2 bob 25", String.valueOf(users.get(UserVO.class, "2")));
		assertEquals("3 cy 40", String.valueOf(users.getUnique(UserVO.class, Where.create("NAME", Eq, "cy"))));
		// The int picks the row by ROWNUM: the 2nd of ann, bob, cy is bob, and when sorted by AGE
		// DESC (cy 40, ann 31, bob 25) the 2nd is ann.
		assertEquals("2 bob 25", String.valueOf(users.getUnique(UserVO.class, 2, aged)));
		assertEquals("1 ann 31", String.valueOf(users.getUnique(UserVO.class, by("AGE", DESC), 2, aged)));
		// Selecting only NAME leaves id and age null in the VO.
		assertEquals("null cy null", String.valueOf(users.getUnique(UserVO.class, name, Where.create("ID", Eq, "3"))));
		assertEquals("null bob null", String.valueOf(users.getUnique(UserVO.class, name, 2, aged)));
		assertEquals("null ann null", String.valueOf(users.getUnique(UserVO.class, name, by("AGE", DESC), 2, aged)));
		assertNull(users.get(UserVO.class, "9"));
		assertNull(users.getUnique(UserVO.class, Where.create("NAME", Eq, "zed")));
		// Rownum 4 of three rows finds nothing, which gives null rather than an exception.
		assertNull(users.getUnique(UserVO.class, 4, aged));
		assertNull(users.getUnique(UserVO.class, name, by("NAME", DESC), 4, aged));
	}

	@Test
	public void existsAnyRowByConditionsAndBySql() {
		assertTrue(users.exists(UserVO.class));
		assertTrue(users.exists(UserVO.class, Where.create("NAME", Eq, "ann")));
		assertFalse(users.exists(UserVO.class, Where.create("NAME", Eq, "zed")));
		// The SQL form takes a COUNT(*) query: bob at 25 is one match below 30, and no row is
		// below 20.
		assertTrue(users.exists("SELECT COUNT(*) FROM T_USER WHERE AGE < ?", new Object[] { 30 }));
		assertFalse(users.exists("SELECT COUNT(*) FROM T_USER WHERE AGE < ?", new Object[] { 20 }));
		// Deletes outside the service to show that exists without conditions turns false on an
		// empty table.
		jdbc.update("DELETE FROM T_USER");
		assertFalse(users.exists(UserVO.class));
	}

	@Test
	public void countsAllRowsByConditionsAndBySql() {
		assertEquals(3, users.getCount(UserVO.class));
		// AGE >= 31 counts ann (31) and cy (40), so the bound is inclusive.
		assertEquals(2, users.getCount(UserVO.class, Where.create("AGE", Ge, 31)));
		// The trailing values are the SQL's parameters; only bob starts with b.
		assertEquals(1, users.getCount("SELECT COUNT(*) FROM T_USER WHERE NAME LIKE ?", "b%"));
		assertEquals(0, users.getCount(UserVO.class, Where.create("AGE", Gt, 99)));
	}

	@Test
	public void listsAllRowsPlainAndSorted() {
		assertEquals("[1 ann 31, 2 bob 25, 3 cy 40]", users.findAll(UserVO.class).toString());
		// The direction can be passed by its name "DESC" as well as by enum.
		assertEquals("[3 cy 40, 1 ann 31, 2 bob 25]", users.findAll(UserVO.class, Sort.create("AGE", "DESC")).toString());
	}

	@Test
	public void listsChosenColumns() {
		String[] idName = { "ID", "NAME" };
		Where notAnn = Where.create("NAME", Ne, "ann"), aged = Where.create("AGE", NotNull, null);
		// Columns that are not chosen stay null in every VO.
		assertEquals("[1 ann null, 2 bob null, 3 cy null]", users.findPropsList(UserVO.class, "ID", "NAME").toString());
		assertEquals("[2 bob null, 3 cy null]", users.findPropsList(UserVO.class, idName, notAnn).toString());
		assertEquals("[3 cy null, 2 bob null, 1 ann null]", users.findPropsList(UserVO.class, idName, by("NAME", DESC)).toString());
		assertEquals("[3 cy null, 2 bob null]", users.findPropsList(UserVO.class, idName, by("NAME", DESC), notAnn).toString());
		// The two ints give the first and last rownum: rows 2 to 3 of ann, bob, cy are bob and cy,
		// and after sorting by NAME DESC (cy, bob, ann) they are bob and ann.
		assertEquals("[2 bob null, 3 cy null]", users.findPropsList(UserVO.class, idName, 2, 3, aged).toString());
		assertEquals("[2 bob null, 1 ann null]", users.findPropsList(UserVO.class, idName, 2, 3, by("NAME", DESC), aged).toString());
	}

	@Test
	public void listsRowsByConditionsSortedPagedAndBySql() {
		Where young = Where.create("AGE", Lt, 35);
		assertEquals("[1 ann 31, 2 bob 25]", users.findList(UserVO.class, young).toString());
		assertEquals("[2 bob 25, 1 ann 31]", users.findList(UserVO.class, by("AGE", ASC), young).toString());
		// Sorted by AGE the rows are bob 25, ann 31, cy 40, so rownums 2 to 3 give ann and cy;
		// paging applies after the sort.
		assertEquals("[1 ann 31, 3 cy 40]", users.findList(UserVO.class, 2, 3, by("AGE", ASC), Where.create("AGE", Gt, 0)).toString());
		assertEquals("[3 cy 40]", users.findList(UserVO.class, "SELECT * FROM T_USER WHERE AGE > ?", 35).toString());
		// Paging wraps the caller's SQL too: rows 2 to 2 of the age order (bob, ann, cy) give ann,
		// and the empty array passes no parameters.
		assertEquals("[1 ann 31]", users.findList(UserVO.class, "SELECT * FROM T_USER ORDER BY AGE", 2, 2, new Object[0]).toString());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void readsMappedIntoAnotherVO() {
		Where ann = Where.create("NAME", Eq, "ann"), aged = Where.create("AGE", NotNull, null);
		Sort[] desc = by("NAME", DESC), older = by("AGE", DESC);
		String[] name = { "NAME" };
		// The first class gives the table through its annotation and the second receives each row,
		// so only names print; the other arguments keep the order of the single-class forms.
		assertEquals("ann", String.valueOf(users.getUnique(USERS, NAMES, ann)));
		assertEquals("bob", String.valueOf(users.getUnique(USERS, NAMES, 2, aged)));
		assertEquals("ann", String.valueOf(users.getUnique(USERS, NAMES, older, 2, aged)));
		assertEquals("ann", String.valueOf(users.getUnique(USERS, NAMES, name, ann)));
		assertEquals("bob", String.valueOf(users.getUnique(USERS, NAMES, name, 2, aged)));
		assertEquals("ann", String.valueOf(users.getUnique(USERS, NAMES, name, older, 2, aged)));
		assertEquals("[ann, bob, cy]", String.valueOf(users.findAll(USERS, NAMES)));
		assertEquals("[cy, bob, ann]", String.valueOf(users.findAll(USERS, NAMES, desc)));
		assertEquals("[ann, bob, cy]", String.valueOf(users.findPropsList(USERS, NAMES, "NAME")));
		assertEquals("[ann]", String.valueOf(users.findPropsList(USERS, NAMES, name, ann)));
		assertEquals("[cy, bob, ann]", String.valueOf(users.findPropsList(USERS, NAMES, name, desc)));
		assertEquals("[cy, bob, ann]", String.valueOf(users.findPropsList(USERS, NAMES, name, desc, aged)));
		assertEquals("[bob, cy]", String.valueOf(users.findPropsList(USERS, NAMES, name, 2, 3, aged)));
		assertEquals("[bob, ann]", String.valueOf(users.findPropsList(USERS, NAMES, name, 2, 3, desc, aged)));
		assertEquals("[ann]", String.valueOf(users.findList(USERS, NAMES, ann)));
		assertEquals("[cy, bob, ann]", String.valueOf(users.findList(USERS, NAMES, desc, aged)));
		assertEquals("[bob, ann]", String.valueOf(users.findList(USERS, NAMES, 2, 3, desc, aged)));
	}

	@Test
	public void readsThroughCallersExtractor() {
		// The extractor receives the whole result set and builds the returned value itself, here
		// the NAME of each row in order.
		ResultSetExtractor<Object> names = rs -> {
			List<String> found = new ArrayList<String>();
			while (rs.next()) {
				found.add(rs.getString("NAME"));
			}
			return found;
		};
		String sorted = "SELECT NAME FROM T_USER ORDER BY NAME";
		assertEquals("[ann, bob, cy]", String.valueOf(users.findList(names, sorted)));
		assertEquals("[cy]", String.valueOf(users.findList(names, "SELECT NAME FROM T_USER WHERE AGE > ?", 35)));
		// Rows 2 to 3 of ann, bob, cy are bob and cy.
		assertEquals("[bob, cy]", String.valueOf(users.findList(names, sorted, 2, 3)));
		// Ages below 35 are ann and bob; row 2 to 2 of the name order is bob, and the trailing
		// array holds the parameter.
		assertEquals("[bob]", String.valueOf(users.findList(names, "SELECT NAME FROM T_USER WHERE AGE < ? ORDER BY NAME", 2, 2, new Object[] { 35 })));
	}

	@Test
	public void conditionsFromEnumOrName() {
		// An operator given by its enum name works like the enum itself.
		assertEquals("[3 cy 40]", find(Where.create("AGE", "Gt", 35)));
		// A name that matches no operator yields the shared NULL_WHERE instance, not an exception,
		// and Uset and Sort behave the same way.
		assertSame(Where.NULL_WHERE, Where.create("AGE", "Above", 35));
		assertSame(Uset.NULL_WHERE, Uset.create("AGE", "Set", 35));
		assertSame(Sort.NULL_WHERE, Sort.create("AGE", "Up"));
	}

	@Test
	public void eachOperatorAndConnectorAsAppendWhereWritesThem() {
		// A row with a NULL AGE shows how each operator treats nulls: the AGE comparisons and
		// BETWEEN leave dee out, while Ne on NAME and NotIn on ID keep it.
		jdbc.update("INSERT INTO T_USER VALUES ('4', 'dee', NULL)");
		assertEquals("[1 ann 31]", find(Where.create("NAME", Eq, "ann")));
		assertEquals("[2 bob 25, 3 cy 40, 4 dee null]", find(Where.create("NAME", Ne, "ann")));
		assertEquals("[1 ann 31, 3 cy 40]", find(Where.create("AGE", Ge, 31)));
		assertEquals("[3 cy 40]", find(Where.create("AGE", Gt, 31)));
		assertEquals("[1 ann 31, 2 bob 25]", find(Where.create("AGE", Le, 31)));
		assertEquals("[2 bob 25]", find(Where.create("AGE", Lt, 31)));
		assertEquals("[1 ann 31]", find(Where.create("NAME", Like, "%n%")));
		assertEquals("[1 ann 31, 3 cy 40]", find(Where.create("ID", In, Arrays.asList("1", "3"))));
		assertEquals("[2 bob 25, 4 dee null]", find(Where.create("ID", NotIn, Arrays.asList("1", "3"))));
		// BETWEEN includes both ends, so 25 and 31 both match.
		assertEquals("[1 ann 31, 2 bob 25]", find(Where.create("AGE", Between, Arrays.asList(25, 31))));
		assertEquals("[4 dee null]", find(Where.create("AGE", Null, null)));
		assertEquals("[1 ann 31, 2 bob 25, 3 cy 40]", find(Where.create("AGE", NotNull, null)));
		// With And, only rows meeting both conditions remain; bob fails Ne "bob".
		assertEquals("[1 ann 31, 3 cy 40]", find(Where.create("AGE", Gt, 20, And), Where.create("NAME", Ne, "bob")));
		// With Or, any one condition is enough: ann by name, cy by an age over 35, dee by its null
		// AGE.
		assertEquals("[1 ann 31, 3 cy 40, 4 dee null]", find(Where.create("NAME", Eq, "ann", Or), Where.create("AGE", Gt, 35, Or),
				Where.create("AGE", Null, null)));
	}

	@Test
	public void pagesKeepRownumUpToSizeThenFromFirstOn() {
		Sort[] byAge = by("AGE", ASC);
		Where any = Where.create("AGE", NotNull, null);
		// By age the rows are bob, ann, cy; from rownum 3 up to 9 gives only cy, since rownums
		// beyond the row count find nothing.
		assertEquals("[3 cy 40]", users.findList(UserVO.class, 3, 9, byAge, any).toString());
		// A last rownum below the first gives an empty list, as does a first rownum past the three
		// rows.
		assertEquals("[]", users.findList(UserVO.class, 3, 2, byAge, any).toString());
		assertEquals("[]", users.findList(UserVO.class, 4, 9, byAge, any).toString());
	}

	@Test
	public void tableNameFromMyTable() {
		// Both read the name from @MyTable, on the PO through the service and on the VO through
		// AnnoTationUtil directly.
		assertEquals("T_USER", users.getTableName(UserPO.class));
		assertEquals("T_USER", AnnoTationUtil.getTableName(UserVO.class));
	}

	@Test
	public void object2MapGivesFieldNamesAndTypes() {
		// The TreeMap sorts the keys so the string is stable; the values are each field's declared
		// type.
		assertEquals("{age=class java.lang.Integer, id=class java.lang.String, name=class java.lang.String}",
				new TreeMap<String, String>(PojoTrunMap.object2Map(new UserVO())).toString());
		// A null object gives an empty map, not an exception.
		assertTrue(PojoTrunMap.object2Map(null).isEmpty());
	}
}
