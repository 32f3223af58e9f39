/*
 * Wires a caller of the library: component scanning of the core and example packages picks up the
 * library's beans and UserService, and the JdbcTemplate bean runs on an in-memory H2 database
 * named example in Oracle mode. UserPO is passed to writes and UserVO to reads, and both name
 * T_USER. main creates the table, then inserts, reads, updates and deletes rows in that order,
 * printing each result.
 */
package com.syvofen.backstage.example;

import com.syvofen.backstage.core.PO;
import com.syvofen.backstage.core.Sort;
import com.syvofen.backstage.core.Uset;
import com.syvofen.backstage.core.VO;
import com.syvofen.backstage.core.Where;
import com.syvofen.backstage.core.bsc.dao.MyTable;
import com.syvofen.backstage.core.bsc.impl.BasePersistentServiceImpl;
import com.syvofen.backstage.stubs.H2OracleDataSource;

import java.util.Arrays;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * A caller of the library: a Spring context that scans com.syvofen.backstage.core, a JdbcTemplate
 * on the Oracle stand-in, one table with its PO and VO classes, and a service on it.
 */
@Configuration
@ComponentScan({ "com.syvofen.backstage.core", "com.syvofen.backstage.example" })
public class Example {

	// Uses Oracle column types, which are accepted because the H2 URL sets MODE=Oracle; the test
	// creates its table from this same string.
	public static final String CREATE_TABLE = "CREATE TABLE T_USER (ID VARCHAR2(32) PRIMARY KEY, NAME VARCHAR2(64), AGE NUMBER(3))";

	@Bean
	public JdbcTemplate jdbcTemplate() {
		// The H2 URL keeps the database open after its last connection closes, so rows survive
		// between statements.
		return new JdbcTemplate(new H2OracleDataSource("example"));
	}

	// Has no fields, because PO writes take their values as Object arrays in the table's column
	// order and only the table name is needed.
	@MyTable(name = "T_USER")
	public static class UserPO extends PO {
	}

	// Its properties receive the ID, NAME and AGE columns of each row that is read.
	@MyTable(name = "T_USER")
	public static class UserVO extends VO {

		private String id;

		private String name;

		private Integer age;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Integer getAge() {
			return age;
		}

		public void setAge(Integer age) {
			this.age = age;
		}

		/**
		 * Null properties print as "null", so a row read without AGE shows, for example, "2 bob
		 * null".
		 */
		@Override
		public String toString() {
			return id + " " + name + " " + age;
		}
	}

	@Service
	public static class UserService extends BasePersistentServiceImpl {
	}

	public static void main(String[] args) {
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Example.class);
		UserService users = context.getBean(UserService.class);
		// The table must exist before any insert; update runs plain DDL as well.
		users.update(CREATE_TABLE);

		users.insert(UserPO.class, new Object[] { "1", "ann", 31 });
		users.insert(UserPO.class, new String[] { "ID", "NAME" }, new Object[] { "2", "bob" });
		users.insertBatch(UserPO.class, Arrays.asList(new Object[] { "3", "cy", 25 }, new Object[] { "4", "dee", 40 }));
		System.out.println("all rows: " + users.findAll(UserVO.class));
		System.out.println("by id 3: " + users.get(UserVO.class, "3"));
		System.out.println("AGE > 30: " + users.findList(UserVO.class, Where.create("AGE", Where.C.Gt, 30)));
		System.out.println("sorted by NAME DESC: " + users.findAll(UserVO.class, Sort.create("NAME", Sort.S.DESC)));
		// Sorted by ID, rownums 2 to 3 are bob and cy.
		System.out.println("ROWNUM 2 to 3, by ID: " + users.findList(UserVO.class, 2, 3,
				new Sort[] { Sort.create("ID", Sort.S.ASC) }, Where.create("ID", Where.C.NotNull, null)));
		// Prints the count of changed rows, 1 here, since only ID 2 matches.
		System.out.println("rows updated, AGE = 26 where ID = 2: " + users.update(UserPO.class,
				new Uset[] { Uset.create("AGE", Where.C.Eq, 26) }, Where.create("ID", Where.C.Eq, "2")));
		System.out.println("rows deleted, ID 4: " + users.deleteById(UserPO.class, "4"));
		// Three rows remain once ID 4 is removed.
		System.out.println("rows left: " + users.getCount(UserVO.class) + " " + users.findAll(UserVO.class));
		context.close();
	}
}
