package com.dortevia.fbdata.product;

// Stands in for the ERP server's product record.

import com.evnt.util.Money;

public class ProductFpo
{
	private int id;
	private Money listPrice;

	public ProductFpo(int id, Money listPrice)
	{
		this.id = id;
		this.listPrice = listPrice;
	}

	public int getId()
	{
		return id;
	}

	public Money getListPrice()
	{
		return listPrice;
	}
}
