package com.evnt.fb.inventory;

// Stands in for the ERP server's part cost: the unit cost under each costing method.

import com.dortevia.fbdata.inventory.PartSearchImpl;
import com.dortevia.sdk.constants.CostingMethodConst;
import com.evnt.util.Money;

import java.util.List;

public class PartCost
{
	private Money avgCost;
	private Money stdCost;
	private Money fifoCost;
	private Money lifoCost;

	public PartCost(Money avgCost, Money stdCost, Money fifoCost, Money lifoCost)
	{
		this.avgCost = avgCost;
		this.stdCost = stdCost;
		this.fifoCost = fifoCost;
		this.lifoCost = lifoCost;
	}

	/**
	 * For a part without a cost record: the standard cost given answers for every method.
	 */
	public PartCost(Object context, PartSearchImpl partSearch, Object location, List<?> layers, Money standardCost, CostingMethodConst costingMethod)
	{
		this(standardCost, standardCost, standardCost, standardCost);
	}

	public Money getAvgCost()
	{
		return avgCost;
	}

	public Money getStdCost()
	{
		return stdCost;
	}

	public Money getFIFOCost()
	{
		return fifoCost;
	}

	public Money getLIFOCost()
	{
		return lifoCost;
	}
}
