package com.dortevia.reporthelpers;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRQueryChunk;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperReport;

/**
 * Gives the report helpers the rows of their report's own query and its declared fields.
 */
public class ReportHelperDataSourceFactory
{
	/**
	 * Runs the report's query on the server's REPORT_CONNECTION. Each $P{name} is bound as a
	 * statement parameter, so no value is pasted into the SQL.
	 */
	public static JRDataSource getQueryDataSource(JasperReport jr, Map<String,Object> params) throws Exception
	{
		StringBuilder sql = new StringBuilder();
		List<Object> values = new ArrayList<>();
		for(JRQueryChunk chunk : jr.getQuery().getChunks())
		{
			if(chunk.getType() == JRQueryChunk.TYPE_PARAMETER)
			{
				sql.append('?');
				values.add(params.get(chunk.getText()));
			}
			else
				sql.append(chunk.getText());
		}
		Connection connection = (Connection)params.get(JRParameter.REPORT_CONNECTION);
		// Left open: the rows are read after this returns.
		PreparedStatement statement = connection.prepareStatement(sql.toString());
		for(int i = 0; i < values.size(); i++)
			statement.setObject(i + 1, values.get(i));
		return new JRResultSetDataSource(statement.executeQuery());
	}

	/**
	 * The report's declared field of that name, or null.
	 */
	public static JRField findField(JasperReport jr, String name)
	{
		for(JRField field : jr.getFields())
		{
			if(field.getName().equals(name))
				return field;
		}
		return null;
	}
}
