package com.evnt.eve.modules;

// Stands in for the ERP server's module: its logic classes read the ERP's data over one connection.

import com.dortevia.entity.manufacturing.BomRepository;
import com.dortevia.entity.product.ProductRepository;
import com.evnt.eve.modules.logic.accounts.LogicCompany;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BaseModule
{
	// The server's static utilities, such as UOMUtil, read through the module last created.
	private static BaseModule current;
	private Connection connection;

	public BaseModule(Connection connection)
	{
		this.connection = connection;
		current = this;
	}

	public static BaseModule getCurrent()
	{
		return current;
	}

	public <T> T getInstance(Class<T> type)
	{
		try
		{
			return type.getConstructor(BaseModule.class).newInstance(this);
		}
		catch(ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public LogicCompany getCompanyRepository()
	{
		return getInstance(LogicCompany.class);
	}

	public BomRepository getBomRepository()
	{
		return getInstance(BomRepository.class);
	}

	public ProductRepository getProductRepository()
	{
		return getInstance(ProductRepository.class);
	}

	/**
	 * Runs sql with values bound to its parameters and returns its rows.
	 */
	public List<Object[]> query(String sql, Object... values)
	{
		try(PreparedStatement statement = connection.prepareStatement(sql))
		{
			for(int i = 0; i < values.length; i++)
				statement.setObject(i + 1, values[i]);
			ResultSet rs = statement.executeQuery();
			List<Object[]> rows = new ArrayList<>();
			while(rs.next())
			{
				Object[] row = new Object[rs.getMetaData().getColumnCount()];
				for(int i = 0; i < row.length; i++)
					row[i] = rs.getObject(i + 1);
				rows.add(row);
			}
			return rows;
		}
		catch(SQLException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
