package com.evnt.util;

// Stands in for the ERP server's quantity: a decimal value.

import java.math.BigDecimal;

public class Quantity
{
	public static final Quantity ZERO = new Quantity(0L);
	public static final Quantity ONE = new Quantity(1L);
	private BigDecimal value;

	public Quantity(long value)
	{
		this(BigDecimal.valueOf(value));
	}

	public Quantity(BigDecimal value)
	{
		this.value = value;
	}

	public BigDecimal getValue()
	{
		return value;
	}

	public double doubleValue()
	{
		return value.doubleValue();
	}

	public boolean isPositive()
	{
		return value.signum() > 0;
	}

	public Quantity subtract(Quantity qty)
	{
		return new Quantity(value.subtract(qty.value));
	}

	@Override
	public String toString()
	{
		return value.stripTrailingZeros().toPlainString();
	}
}
