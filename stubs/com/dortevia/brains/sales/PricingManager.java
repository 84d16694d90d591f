package com.dortevia.brains.sales;

// Stands in for the ERP server's pricing of one product for one customer.

import com.evnt.util.Money;
import com.evnt.util.Quantity;

import java.util.Date;

public class PricingManager
{
	private Money listPrice;
	private Money price;

	public PricingManager(Money listPrice, Money price)
	{
		this.listPrice = listPrice;
		this.price = price;
	}

	public Money getListPrice(Quantity qty, Date date)
	{
		return listPrice.multiply(qty);
	}

	public Money getPrice(Quantity qty, Date date)
	{
		return price.multiply(qty);
	}
}
