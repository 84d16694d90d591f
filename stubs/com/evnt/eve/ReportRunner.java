package com.evnt.eve;

// Stands in for the ERP server's report run: joins a database, a report, its parameters and a data
// source, and prints the rows as a fill reads them.

import com.evnt.eve.modules.BaseModule;

import java.io.FileReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;

import org.h2.tools.RunScript;

public class ReportRunner
{
	/**
	 * Usage: ReportRunner database-script report.jrxml data-source-class name=value ...
	 */
	public static void main(String[] args) throws Exception
	{
		Map<String, List<Object>> columns = run(open(args[0]), args[1], args[2], Arrays.copyOfRange(args, 3, args.length));
		System.out.println(String.join("\t", columns.keySet()));
		int rows = columns.isEmpty() ? 0 : columns.values().iterator().next().size();
		for(int i = 0; i < rows; i++)
		{
			List<String> line = new ArrayList<>();
			for(List<Object> column : columns.values())
				line.add(String.valueOf(column.get(i)));
			System.out.println(String.join("\t", line));
		}
	}

	/**
	 * A new in-memory database holding what the script makes.
	 */
	public static Connection open(String script) throws Exception
	{
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:");
		try(Reader reader = new FileReader(script))
		{
			RunScript.execute(connection, reader);
		}
		return connection;
	}

	/**
	 * Compiles the report, turns each name=value into the class its parameter declares, creates the
	 * data source as the server does and reads every field of every row, column by column.
	 */
	public static Map<String, List<Object>> run(Connection connection, String report, String dataSource, String... args) throws Exception
	{
		JasperReport jr = JasperCompileManager.compileReport(report);
		Map<String, Object> params = new HashMap<>();
		for(String arg : args)
		{
			String name = arg.substring(0, arg.indexOf('='));
			String value = arg.substring(arg.indexOf('=') + 1);
			Class<?> type = Arrays.stream(jr.getParameters()).filter(p -> p.getName().equals(name)).findFirst().get().getValueClass();
			if(type == Boolean.class)
				params.put(name, Boolean.valueOf(value));
			else if(type == Integer.class)
				params.put(name, Integer.valueOf(value));
			else if(type == java.util.Date.class)
				params.put(name, new SimpleDateFormat("yyyy-MM-dd").parse(value));
			else
				params.put(name, value);
		}
		params.put(JRParameter.REPORT_CONNECTION, connection);
		JRDataSource ds = (JRDataSource)Class.forName(dataSource).getConstructor(JasperReport.class, Map.class, BaseModule.class)
				.newInstance(jr, params, new BaseModule(connection));
		Map<String, List<Object>> columns = new LinkedHashMap<>();
		for(JRField field : jr.getFields())
			columns.put(field.getName(), new ArrayList<>());
		while(ds.next())
		{
			for(JRField field : jr.getFields())
				columns.get(field.getName()).add(ds.getFieldValue(field));
		}
		return columns;
	}
}
