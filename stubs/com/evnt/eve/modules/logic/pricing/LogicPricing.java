package com.evnt.eve.modules.logic.pricing;

// Stands in for the ERP server's pricing logic, reading the customerprice table.

import com.dortevia.brains.sales.PricingManager;
import com.dortevia.fbdata.product.ProductFpo;
import com.evnt.eve.modules.BaseModule;
import com.evnt.util.Money;

import java.math.BigDecimal;

import javax.swing.tree.DefaultTreeModel;

public class LogicPricing
{
	private BaseModule module;

	public LogicPricing(BaseModule module)
	{
		this.module = module;
	}

	/**
	 * Prices the product for the customer: its own price where the database holds one, else the
	 * list price. The product tree is taken and left alone.
	 */
	public PricingManager getPricingManager(ProductFpo product, int customerID, DefaultTreeModel productTree)
	{
		Money price = product.getListPrice();
		for(Object[] row : module.query("SELECT price FROM customerprice WHERE customerId = ? AND productId = ?", customerID, product.getId()))
			price = new Money((BigDecimal)row[0]);
		return new PricingManager(product.getListPrice(), price);
	}
}
