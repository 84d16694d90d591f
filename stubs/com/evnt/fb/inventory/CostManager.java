package com.evnt.fb.inventory;

// Stands in for the ERP server's cost manager, reading the partcost table.

import com.evnt.eve.modules.BaseModule;
import com.evnt.util.Money;

import java.math.BigDecimal;

public class CostManager
{
	private BaseModule module;

	public CostManager(BaseModule module)
	{
		this.module = module;
	}

	/**
	 * The part's cost record, or null when it has none.
	 */
	public PartCost createPartCost(int partId)
	{
		for(Object[] row : module.query("SELECT avgCost, stdCost, fifoCost, lifoCost FROM partcost WHERE partId = ?", partId))
			return new PartCost(new Money((BigDecimal)row[0]), new Money((BigDecimal)row[1]), new Money((BigDecimal)row[2]), new Money((BigDecimal)row[3]));
		return null;
	}
}
