package com.dortevia.fbdata.inventory;

// Stands in for the ERP server's part record: a part table row of id, num, description, typeId, uomId, stdCost.

import com.evnt.util.Money;

import java.math.BigDecimal;

public class PartSearchImpl
{
	private Object[] row;

	public PartSearchImpl(Object[] row)
	{
		this.row = row;
	}

	public int getId()
	{
		return (Integer)row[0];
	}

	public String getNumber()
	{
		return (String)row[1];
	}

	public String getDescription()
	{
		return (String)row[2];
	}

	public int getTypeID()
	{
		return (Integer)row[3];
	}

	public int getUOMId()
	{
		return (Integer)row[4];
	}

	public Money getStandardCost()
	{
		return new Money((BigDecimal)row[5]);
	}
}
