package com.dortevia.entity.product;

// Stands in for the ERP server's product repository, reading the product table.

import com.dortevia.fbdata.product.ProductFpo;
import com.evnt.eve.modules.BaseModule;
import com.evnt.util.Money;

import java.math.BigDecimal;

public class ProductRepository
{
	private BaseModule module;

	public ProductRepository(BaseModule module)
	{
		this.module = module;
	}

	public ProductFpo findById(int id)
	{
		for(Object[] row : module.query("SELECT listPrice FROM product WHERE id = ?", id))
			return new ProductFpo(id, new Money((BigDecimal)row[0]));
		return null;
	}
}
